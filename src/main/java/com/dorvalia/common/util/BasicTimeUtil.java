package com.dorvalia.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers: parse and format with a pattern, and shift a date by days, months or years.
 */
public class BasicTimeUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * 按格式解析日期
     *
     * @return the date, or null when the text does not match the pattern
     */
    public static Date getDay(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按格式输出日期
     */
    public static String getDay(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * @return today as "yyyy-MM-dd"
     */
    public static String getDay() {
        return getDay(new Date(), "yyyy-MM-dd");
    }

    /**
     * @return the current year, e.g. "2024"
     */
    public static String getYear() {
        return getDay(new Date(), "yyyy");
    }

    /**
     * @return epoch milliseconds
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    public static String formatLong2yyyyMMdd(long millis) {
        return getDay(new Date(millis), "yyyyMMdd");
    }

    /**
     * Both texts are parsed with the same pattern.
     *
     * @return greater than 0 when date1 is later than date2, 0 when equal, less than 0 when earlier
     */
    public static int isDateOneBigger(String date1, String date2, String pattern) {
        return getDay(date1, pattern).compareTo(getDay(date2, pattern));
    }

    /**
     * @return whole days from one date to the other, negative when to is earlier
     */
    public static int getDistanceCountOfTwoDate(Date from, Date to) {
        return (int) ((to.getTime() - from.getTime()) / DAY_MILLIS);
    }

    /**
     * @return the date plus the given days (negative for earlier), formatted
     */
    public static String getNextDayOfDate(Date date, int days, String pattern) {
        return add(date, Calendar.DAY_OF_MONTH, days, pattern);
    }

    /**
     * @return the date plus the given months (negative for earlier), formatted
     */
    public static String getLastYearMonth(Date date, int months, String pattern) {
        return add(date, Calendar.MONTH, months, pattern);
    }

    /**
     * @return the date plus the given years (negative for earlier), formatted
     */
    public static String getLastYear(Date date, String pattern, int years) {
        return add(date, Calendar.YEAR, years, pattern);
    }

    private static String add(Date date, int field, int amount, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return getDay(calendar.getTime(), pattern);
    }
}
