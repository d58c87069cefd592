/*
 * Stores a user and one cared-for person, opens ActivityBirthday and reads the name and birthday
 * shown in each list row. Clicking the user's row opens ActivityCare on the user. Saving there
 * updates the stored UserBean rather than adding a care entry, and the list's first row keeps the
 * user's name and birthday.
 */
package com.dorvalia.countdownlife.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.CareBean;
import com.dorvalia.countdownlife.db.bean.UserBean;
import com.dorvalia.countdownlife.db.helper.CareQueryHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * People cared about: the birthday list shows the user first, then the people; editing
 * the user's own row changes the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityBirthdayTest {

    private String nameAndBirthday(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this helper is called only after the activity has idled.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tvName)).getText() + " " + ((TextView) row.findViewById(R.id.tvBirthday)).getText();
    }

    @Test
    public void listsTheUserFirstAndEditingSelfChangesTheUser() {
        UserBean user = Fixture.user("1990-06-01", "80");
        CareBean dad = new CareBean();
        dad.setCId("dad");
        dad.setUserId(user.getId());
        dad.setCName("爸爸");
        dad.setBirthday("1962-03-09");
        dad.setExpectedLife("85");
        dad.setCreateTime("1700000000000");
        CareQueryHelper.getInstance().insertCare(dad);

        ActivityController<ActivityBirthday> birthday = Robolectric.buildActivity(ActivityBirthday.class).setup();
        Fixture.idle(100);
        RecyclerView list = birthday.get().findViewById(R.id.rvPeople);
        // Two rows come from one stored person, because the user is prepended as row 0.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("自己 1990-06-01", nameAndBirthday(list, 0));
        assertEquals("爸爸 1962-03-09", nameAndBirthday(list, 1));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<ActivityCare> self = Fixture.follow(birthday.get(), ActivityCare.class);
        ((SeekBar) self.get().findViewById(R.id.vSeekBar)).setProgress(75);
        // The progress of 75 set just above becomes an expected life of 95, the bar's value plus
        // 20 years.
        self.get().findViewById(R.id.tvBtn).performClick();
        Fixture.idle(100);

        assertEquals("95", UserBean.getUserBean().getExpectedLife());
        assertEquals("1990-06-01", UserBean.getUserBean().getBirthday());
        // There is still only the one stored person, so editing self inserted no care row.
        assertEquals(1, CareQueryHelper.getInstance().getCareList().size());
        assertEquals("自己 1990-06-01", nameAndBirthday(list, 0));
        // Both controllers are torn down so their activities do not outlive the test.
        self.pause().stop().destroy();
        birthday.pause().stop().destroy();
    }
}
