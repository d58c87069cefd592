/*
 * Opens MainActivity through Fixture on the Current tab for a user born 1990-06-01 with an
 * expected life of 80. The figures on screen are checked against values the test computes itself
 * from the same dates. The Before and After pair gives each test its own activity and destroys it
 * afterwards, and tab holds the mainContent view that text reads from. The first test also changes
 * the stored life to 40, then posts EventCare and a time tick so the battery view is redrawn. The
 * second test waits for the character list to load before tapping a row.
 */
package com.dorvalia.countdownlife.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.common.view.activity.ActivityWebView;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.event.EventCare;
import com.dorvalia.countdownlife.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

/**
 * The Current tab: time left, month grid and battery from the stored user; the
 * character list from the stand-in server, a tap opening its web page.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentCurrentTest {

    private ActivityController<MainActivity> main;
    private View tab;

    @Before
    public void openCurrentTab() {
        Fixture.user("1990-06-01", "80");
        main = Fixture.main(1);
        tab = main.get().findViewById(R.id.mainContent);
    }

    @After
    public void close() {
        main.pause().stop().destroy();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /**
     * Start of that day in the default time zone, as epoch milliseconds, so the expected values
     * use the same day boundary the device uses.
     */
    private static long millis(int year, int month, int day) {
        return LocalDate.of(year, month, day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void showsTimeLeftMonthGridAndBatteryOfTheStoredUser() {
        long now = new Date().getTime();
        // The end of life is taken as birth plus 80 years, 2070-06-01; both spans are in whole
        // seconds.
        long left = (millis(2070, 6, 1) - now) / 1000;
        long lived = (now - millis(1990, 6, 1)) / 1000;
        // Each unit has a fixed length: a year is 365 days (31536000 s), a month is 30 days
        // (2592000 s), a day is 86400 s; for example, 946080000 s left divided by 31536000 shows
        // 30 years.
        assertEquals(String.valueOf(left / 31536000), text(R.id.tvY));
        assertEquals(String.valueOf(left / 2592000), text(R.id.tvMonth));
        assertEquals(String.valueOf(left / 86400), text(R.id.tvDay));

        RecyclerView grid = tab.findViewById(R.id.rvLife);
        // The grid has one cell per month of an 80-year life, 960 cells in all; for example, with
        // 400 lived months, cell 399 must be unselected and cell 400 selected.
        int livedMonths = (int) (lived / 2592000);
        assertEquals(80 * 12, grid.getAdapter().getItemCount());
        assertFalse(grid.findViewHolderForAdapterPosition(livedMonths - 1).itemView.findViewById(R.id.vSpan).isSelected());
        assertTrue(grid.findViewHolderForAdapterPosition(livedMonths).itemView.findViewById(R.id.vSpan).isSelected());

        // The percent uses whole days lived over 80×365 days; for example, 12775 days lived gives
        // 1 - 12775/29200 = 0.5625, which rounds to 56.
        long percent = Math.round((1 - (lived / 86400) / (80 * 365.0)) * 100);
        assertEquals("90后，预计剩余" + percent + "%", text(R.id.tvBattery));

        // the user's expected life changes and the minute tick comes: the battery fill follows
        Fixture.user("1990-06-01", "40");
        // The redraw is checked only after both the event and the minute tick, with a wait so the
        // views can lay out again.
        EventBus.getDefault().post(new EventCare());
        main.get().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Fixture.idle(100);
        View battery = tab.findViewById(R.id.vBattery);
        // The usable fill width is the battery width less three x7 margins; the span must equal
        // fraction × usable within one pixel, which allows for rounding.
        int usable = battery.getWidth() - 3 * (int) battery.getResources().getDimension(R.dimen.x7);
        double fill = 1 - (lived / 86400) / (40 * 365.0);
        assertEquals(fill * usable, battery.findViewById(R.id.vSpan).getWidth(), 1);
    }

    @Test
    public void characterListComesFromTheServerAndATapOpensItsPage() {
        RecyclerView list = tab.findViewById(R.id.rvCharacter);
        // The list is filled by a request, so the test polls until rows arrive before counting;
        // six rows are expected from the server's reply.
        Fixture.until(() -> list.getAdapter().getItemCount() > 0);
        Fixture.idle(100);
        assertEquals(6, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("沉稳内敛", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());

        // Tapping a row's rlAll starts ActivityWebView with that row's title and page address in
        // the BUNDLE extra.
        row.findViewById(R.id.rlAll).performClick();
        Intent page = shadowOf(main.get()).getNextStartedActivity();
        Bundle bundle = page.getBundleExtra(Constant.IntentKeys.BUNDLE);
        assertEquals(ActivityWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("沉稳内敛", bundle.getString(Constant.IntentKeys.TITLE));
        assertEquals("https://baike.example.org/xingge/steady", bundle.getString(Constant.IntentKeys.WEB_URL));
    }
}
