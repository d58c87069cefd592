/*
 * Robolectric test that builds a DatePickView in a bare activity and sets a starting selection. It
 * then drags the year and day wheels to their ends and checks both the wheel text and the last
 * array the listener received. It ends by checking that an unselected view shows today.
 */
package fule.com.picker.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvalia.countdownlife.Fixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import fule.com.mydatapicker.R;
import fule.com.picker.looper.LoopView;

/**
 * The picker library: DatePickView shows its year, month and day wheels, the years
 * running from a hundred years ago to this year, today shown when no date is selected, and reports
 * the date shown when a wheel turns.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickViewTest {

    /**
     * Finds the LoopView by id and returns its current item's text; every assertion compares these
     * strings.
     */
    private String shown(DatePickView view, int wheel) {
        return ((LoopView) view.findViewById(wheel)).getCurrentItemValue();
    }

    @Test
    public void showsYearMonthAndDayWheels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePickView view = new DatePickView(activity);
        List<int[]> reported = new ArrayList<>();
        view.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dateValues) {
                reported.add(dateValues);
            }

            @Override
            public void onCancel() {}
        });
        // Setters run before create; the expected text shows year 1989, month 5 and day 0 coming
        // out as 1990, 6 and 1.
        view.setSelectYear(1989).setSelectMonth(5).setSelectDay(0).create();
        activity.setContentView(view);
        assertEquals("1990 6 1", shown(view, R.id.loop_year) + " " + shown(view, R.id.loop_month) + " " + shown(view, R.id.loop_day));

        int thisYear = LocalDate.now().getYear();
        // 100000 px goes far past either end, so the wheel stops on its last year (this year), and
        // the negative drag stops on its first (a hundred years back).
        Fixture.drag(view.findViewById(R.id.loop_year), 100000);
        assertEquals(String.valueOf(thisYear), shown(view, R.id.loop_year));
        Fixture.drag(view.findViewById(R.id.loop_year), -100000);
        assertEquals(String.valueOf(thisYear - 100), shown(view, R.id.loop_year));
        // Arrays run day, month, year, and the year change left month 6 and day 1 as they were.
        assertArrayEquals(new int[]{1, 6, thisYear - 100}, reported.get(reported.size() - 1));
        Fixture.drag(view.findViewById(R.id.loop_day), 300);
        // The day depends on how far 300 px scrolls, so it is read back from the wheel rather than
        // fixed.
        int day = Integer.parseInt(shown(view, R.id.loop_day));
        assertTrue(day > 1);
        assertArrayEquals(new int[]{day, 6, thisYear - 100}, reported.get(reported.size() - 1));

        // with nothing selected the wheels show today (the day list starts with 30 days)
        DatePickView plain = new DatePickView(activity);
        plain.create();
        LocalDate today = LocalDate.now();
        assertEquals(today.getYear() + " " + today.getMonthValue() + " " + Math.min(today.getDayOfMonth(), 30),
                shown(plain, R.id.loop_year) + " " + shown(plain, R.id.loop_month) + " " + shown(plain, R.id.loop_day));
    }
}
