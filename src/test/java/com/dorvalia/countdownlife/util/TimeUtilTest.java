/*
 * Pins down TimeUtil's date arithmetic with fixed calendar dates, so the results do not depend on
 * the current time. Dates are parsed through TimeUtil.getDay itself, in the default zone.
 */
package com.dorvalia.countdownlife.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * Rules: TimeUtil's distances, the expected date of a life's end, and the countdown split.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    private static Date day(String date) {
        return TimeUtil.getDay(date, "yyyy-MM-dd");
    }

    @Test
    public void distances() {
        Date start = day("2000-01-01");
        Date end = day("2001-01-01");
        // 2000 is a leap year: 366 days, and 366 / 7 truncates to 52 weeks. In reverse order every
        // field is clamped to 0 rather than going negative.
        assertArrayEquals(new String[]{"1", "12", "52", "366"}, TimeUtil.getTimeDistance(start, end));
        assertArrayEquals(new String[]{"0", "0", "0", "0"}, TimeUtil.getTimeDistance(end, start));
        assertEquals(366, TimeUtil.getDistanceCountOfTwoDate(start, end));
        assertEquals(-366, TimeUtil.getDistanceCountOfTwoDate(end, start));
        // Only whole days count, so a gap of 23 h 59 min still gives 0.
        assertEquals(0, TimeUtil.getDistanceCountOfTwoDate(start, TimeUtil.getDay("2000-01-01 23:59", "yyyy-MM-dd HH:mm")));

        String pattern = "yyyy-MM-dd HH:mm:ss";
        assertTrue(TimeUtil.isDateOneBigger("2000-01-02 00:00:00", "2000-01-01 23:59:59", pattern) > 0);
        assertTrue(TimeUtil.isDateOneBigger("2000-01-01 23:59:59", "2000-01-02 00:00:00", pattern) < 0);
        assertEquals(0, TimeUtil.isDateOneBigger("2000-01-01 08:00:00", "2000-01-01 08:00:00", pattern));
    }

    @Test
    public void expectedDate() {
        assertEquals(day("2070-05-20"), TimeUtil.getExpectDate("1990-05-20", "80"));
        assertEquals(day("2091-12-31"), TimeUtil.getExpectDate("1991-12-31", "100"));
        assertEquals("2070-05-20", TimeUtil.getLastYear(day("1990-05-20"), "yyyy-MM-dd", 80));
        // A negative year count moves backwards: 1990 - 30 = 1960.
        assertEquals("1960-05-20", TimeUtil.getLastYear(day("1990-05-20"), "yyyy-MM-dd", -30));
    }

    @Test
    public void countdownSplit() {
        // 90061 s = 86400 + 3600 + 60 + 1, exactly one of each unit.
        assertEquals("1天 1小时 1分 1秒", TimeUtil.getDayCountDown(90061));
        assertEquals("0天 23小时 59分 59秒", TimeUtil.getDayCountDown(86399));
        assertEquals("0天 0小时 0分 0秒", TimeUtil.getDayCountDown(0));
        assertArrayEquals(new int[]{1, 1, 1, 1}, TimeUtil.getDayCountDownArray(90061));
        // Days are neither folded into years nor capped: 400 days plus 60 s gives 400, 0, 1, 0.
        assertArrayEquals(new int[]{400, 0, 1, 0}, TimeUtil.getDayCountDownArray(400 * 86400L + 60));
    }
}
