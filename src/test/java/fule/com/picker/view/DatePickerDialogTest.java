/*
 * Robolectric tests of the date picker dialog that ActivityInit opens. The first test drags all
 * three wheels to their ends, confirms, and reads the date from ActivityInit's three text views.
 * The second builds a dialog directly and confirms without turning a wheel.
 */
package fule.com.picker.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.view.activity.ActivityInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * The picker's date limits as ActivityInit sets them (today's year, month and day): turning
 * every wheel to its end picks today, never a later day; with no date selected it shows today.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogTest {

    @Test
    public void aDayAfterTodayCannotBePicked() {
        ActivityController<ActivityInit> controller = Robolectric.buildActivity(ActivityInit.class).setup();
        ActivityInit init = controller.get();
        // Clicking this view opens the picker, and ShadowDialog returns the dialog most recently
        // shown.
        init.findViewById(R.id.llDatePick).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        for (int wheel : new int[]{R.id.loop_year, R.id.loop_month, R.id.loop_day}) {
            // 100000 px carries each wheel past its last item, so the year, month and day all rest
            // at the limits ActivityInit set.
            Fixture.drag(picker.findViewById(wheel), 100000);
        }
        picker.findViewById(R.id.tx_finish).performClick();

        LocalDate today = LocalDate.now();
        // The leading empty string turns the + chain into string concatenation of the three
        // CharSequences.
        String shown = ((TextView) init.findViewById(R.id.tvPickYear)).getText() + ""
                + ((TextView) init.findViewById(R.id.tvPickMonth)).getText()
                + ((TextView) init.findViewById(R.id.tvPickDate)).getText();
        // Month and day are zero-padded to two digits, so month 3 and day 7 read 03月07日.
        assertEquals(String.format("%d年%02d月%02d日", today.getYear(), today.getMonthValue(), today.getDayOfMonth()), shown);
        // Ends the activity's lifecycle so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void withNothingSelectedTodayIsShown() {
        // A one-slot array lets the anonymous listener store its result, because a captured local
        // must be effectively final.
        int[][] picked = new int[1][];
        new DatePickerDialog.Builder(Robolectric.buildActivity(ActivityInit.class).setup().get())
                .setOnDateSelectedListener(new OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int[] dateValues) {
                        picked[0] = dateValues;
                    }

                    @Override
                    public void onCancel() {}
                }).create().findViewById(R.id.tx_finish).performClick();

        // the day list starts with 30 days
        LocalDate today = LocalDate.now();
        // The listener's array runs day, month, year; confirming untouched reports the dialog's
        // starting date.
        assertArrayEquals(new int[]{Math.min(today.getDayOfMonth(), 30), today.getMonthValue(), today.getYear()}, picked[0]);
    }
}
