/*
 * Walks the profile setup screen: it picks a birthday in the date dialog, sets the life bar and
 * presses the confirm button. The first press, with a life that would end too soon, is refused
 * with a toast and stores nothing. The second press, one year longer, stores the user and the
 * sample plans, finishes the screen and starts MainActivity, whose main container then holds
 * FragmentPast.
 */
package com.dorvalia.countdownlife.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.UserBean;
import com.dorvalia.countdownlife.db.helper.TodoQueryHelper;
import com.dorvalia.countdownlife.view.fragment.FragmentPast;

import fule.com.picker.looper.LoopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * Profile setup: the picked birthday and life expectancy become the user, three sample
 * plans are stored and MainActivity opens on the Past tab; a life ending within a year is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityInitTest {

    @Test
    public void savesUserAndSamplePlansThenOpensPastTab() {
        ActivityInit init = Robolectric.buildActivity(ActivityInit.class).setup().get();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        init.findViewById(R.id.llDatePick).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // the year wheel runs from 100 years ago to this year; months and days from 1
        ((LoopView) picker.findViewById(R.id.loop_year)).setCurrentItem(1);
        ((LoopView) picker.findViewById(R.id.loop_month)).setCurrentItem(2);
        ((LoopView) picker.findViewById(R.id.loop_day)).setCurrentItem(8);
        picker.findViewById(R.id.tx_finish).performClick();
        // Item 1 of a wheel that starts 100 years ago is year - 99.
        assertEquals((year - 99) + "年", ((TextView) init.findViewById(R.id.tvPickYear)).getText().toString());

        SeekBar life = init.findViewById(R.id.vSeekBar);
        life.setProgress(80); // 20 + 80 years from a birthday 99 years ago: ends next year
        init.findViewById(R.id.tvBtn).performClick();
        assertEquals("预期寿命不能早于当前日期1年以内，请重新选择", ShadowToast.getTextOfLatestToast());
        // The refusal leaves no user stored and starts no screen.
        assertNull(UserBean.getUserBean());
        assertNull(shadowOf(init).getNextStartedActivity());

        life.setProgress(81);
        // Placed before a second click on the same confirm button.
        Fixture.pastDebounce();
        init.findViewById(R.id.tvBtn).performClick();
        UserBean user = UserBean.getUserBean();
        // Month item 2 and day item 8 give 03-09.
        assertEquals((year - 99) + "-03-09", user.getBirthday());
        // 81 + 20 = 101 years, so the life ends two years from now, outside the one-year limit.
        assertEquals("101", user.getExpectedLife());
        assertEquals(3, TodoQueryHelper.getInstance().getAllTodo().size());
        assertTrue(init.isFinishing());

        // follow takes the screen that the finishing init activity started, here MainActivity.
        ActivityController<MainActivity> main = Fixture.follow(init, MainActivity.class);
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof FragmentPast);
        main.pause().stop().destroy();
    }
}
