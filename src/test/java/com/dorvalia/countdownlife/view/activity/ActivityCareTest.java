/*
 * Starts MainActivity on a tab that shows the care list, adds a person through ActivityCare, then
 * reopens that person from the list and edits them. The save helper fills the form, clicks the
 * save button and records the controller in opened, which close destroys after the test. A first
 * save with an empty name is refused with a toast and leaves both the store and the screen
 * unchanged.
 */
package com.dorvalia.countdownlife.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.CareBean;
import com.dorvalia.countdownlife.db.helper.CareQueryHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * People cared about: a person added from the Current tab's care list is stored and
 * listed, but not without a name, and editing the listed person changes the stored one.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCareTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private ActivityCare save(ActivityController<ActivityCare> care, String name, int lifeProgress) {
        // When a refused save is retried, the same controller is saved twice, so it is recorded
        // once and destroyed once.
        if (!opened.contains(care)) {
            opened.add(care);
        }
        ((EditText) care.get().findViewById(R.id.edName)).setText(name);
        ((SeekBar) care.get().findViewById(R.id.vSeekBar)).setProgress(lifeProgress);
        care.get().findViewById(R.id.tvBtn).performClick();
        Fixture.idle(100);
        return care.get();
    }

    @Test
    public void addAndEditAPersonFromTheCareList() {
        Fixture.user("1990-06-01", "80");
        ActivityController<MainActivity> main = Fixture.main(1);
        opened.add(main);
        View tab = main.get().findViewById(R.id.mainContent);

        tab.findViewById(R.id.ivAddCare).performClick();
        ActivityController<ActivityCare> add = Fixture.follow(main.get(), ActivityCare.class);
        assertFalse(save(add, "", 60).isFinishing());
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(CareQueryHelper.getInstance().getCareList().isEmpty());
        // Placed between two clicks on the same save button, since the second save below must go
        // through.
        Fixture.pastDebounce();
        assertTrue(save(add, "妈妈", 60).isFinishing());
        CareBean added = CareQueryHelper.getInstance().getCareList().get(0);
        assertEquals("妈妈", added.getCName());
        // No birthday was entered; the stored 1960-06-01 is 30 years before the user's 1990-06-01.
        assertEquals("1960-06-01", added.getBirthday());
        // Progress 60 plus 20 gives 80.
        assertEquals("80", added.getExpectedLife());
        // Once the adding screen finishes, the tab's title shows the count of stored people.
        assertEquals("你关心的1个人", ((TextView) tab.findViewById(R.id.tvCareTitle)).getText().toString());

        RecyclerView list = tab.findViewById(R.id.rvCare);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) row.findViewById(R.id.tvBattery)).getText().toString().startsWith("妈妈,预计剩余"));
        row.performClick();
        ActivityController<ActivityCare> edit = Fixture.follow(main.get(), ActivityCare.class);
        assertEquals("妈妈", ((TextView) edit.get().findViewById(R.id.edName)).getText().toString());
        save(edit, "老妈", 70);

        List<CareBean> stored = CareQueryHelper.getInstance().getCareList();
        // Saving an opened person updates it in place: there is still one entry, under the new
        // name, and progress 70 gives 90.
        assertEquals(1, stored.size());
        assertEquals("老妈", stored.get(0).getCName());
        assertEquals("90", stored.get(0).getExpectedLife());
    }
}
