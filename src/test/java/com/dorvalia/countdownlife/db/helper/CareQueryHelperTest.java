/*
 * Checks that getCareList returns null when no user is stored, and otherwise returns only the
 * current user's people, sorted by createTime with the newest first.
 */
package com.dorvalia.countdownlife.db.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.db.bean.CareBean;
import com.dorvalia.countdownlife.db.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * CareQueryHelper's per-user list: only the stored user's people, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class CareQueryHelperTest {

    private void care(String id, UserBean user, String createTime) {
        CareBean bean = new CareBean();
        bean.setCId(id);
        bean.setUserId(user.getId());
        // The name repeats the id, so the assertions below can tell rows apart by getCName.
        bean.setCName(id);
        bean.setBirthday("1960-01-01");
        bean.setExpectedLife("80");
        bean.setCreateTime(createTime);
        CareQueryHelper.getInstance().insertCare(bean);
    }

    @Test
    public void listsOnlyTheUsersPeopleNewestFirst() {
        assertNull("no user yet", CareQueryHelper.getInstance().getCareList());

        UserBean other = Fixture.user("1985-01-01", "80");
        // The other user's row has a createTime between the current user's times, so it would land
        // mid-list if it were returned.
        care("other's", other, "1700000000500");
        // Fixture.user replaces the stored user, so from here on the current user is this one.
        UserBean user = Fixture.user("1990-06-01", "80");
        care("older", user, "1700000000000");
        care("newer", user, "1700000000900");
        care("middle", user, "1700000000400");

        List<CareBean> list = CareQueryHelper.getInstance().getCareList();
        assertEquals(3, list.size());
        // Expected order by createTime is the value ending in 900, then 400, then 000.
        assertEquals("newer", list.get(0).getCName());
        assertEquals("middle", list.get(1).getCName());
        assertEquals("older", list.get(2).getCName());
    }
}
