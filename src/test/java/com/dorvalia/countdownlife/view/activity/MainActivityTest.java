/*
 * Starts MainActivity for a user born 2000-06-01 expecting 30 years, so the remaining days are
 * positive, and tears it down after each test. Each tab click is followed by reading which
 * fragment sits in the main container. The minute test blanks the Current tab's day count and
 * delivers a TIME_TICK broadcast, expecting the count to be redrawn. It then pauses and resumes
 * the screen to check that the tick receiver stays registered once.
 */
package com.dorvalia.countdownlife.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.view.fragment.FragmentCurrent;
import com.dorvalia.countdownlife.view.fragment.FragmentFuture;
import com.dorvalia.countdownlife.view.fragment.FragmentPast;
import com.dorvalia.countdownlife.view.fragment.FragmentSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Main screen: the tabs switch their fragments and a second back press exits, and the
 * minute tick refreshes the Current tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        Fixture.user("2000-06-01", "30");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Fixture.idle(100);
    }

    @After
    public void finish() {
        controller.pause().stop().destroy();
    }

    private Class<?> shownTab(int tab) {
        // Clicks the tab button, then returns the class of the fragment now in the main container.
        main.findViewById(tab).performClick();
        Fixture.idle(100);
        return main.getSupportFragmentManager().findFragmentById(R.id.mainContent).getClass();
    }

    @Test
    public void tabsSwitchAndSecondBackPressExits() {
        assertEquals(FragmentCurrent.class, shownTab(R.id.mt2));
        assertEquals(FragmentPast.class, shownTab(R.id.mt3));
        assertEquals(FragmentSetting.class, shownTab(R.id.mt4));
        // mt1 to mt4 map to Future, Current, Past and Setting.
        assertEquals(FragmentFuture.class, shownTab(R.id.mt1));

        main.onBackPressed();
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
        // The first press only shows the toast; the second press finishes the activity.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void minuteTickRefreshesCurrentTab() {
        shownTab(R.id.mt2);
        TextView daysLeft = main.findViewById(R.id.tvDay);
        String shown = daysLeft.getText().toString();
        // A whole positive number with no leading zero.
        assertTrue(shown.matches("[1-9][0-9]*"));
        // Blanked so that a restored value proves the tick redrew it.
        daysLeft.setText("");

        main.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Fixture.idle(100);
        assertEquals(shown, daysLeft.getText().toString());

        // back from another screen, the tick is heard by one receiver
        controller.pause().resume();
        // Exactly one receiver remains after a pause and resume, so registering again on resume
        // does not stack a second one.
        assertEquals(1, shadowOf(main.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).size());
    }
}
