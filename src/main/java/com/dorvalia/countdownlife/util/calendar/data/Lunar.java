/*
 * Holds a lunar date as three public ints and turns a day number into its Chinese day name.
 */
package com.dorvalia.countdownlife.util.calendar.data;

/**
 * 农历日期：年、月（1~12，闰月也取月份数字）、日（1~30）。
 */
public class Lunar {
    private static final String[] DAY_PREFIX = {"初", "十", "廿", "三"};
    private static final String[] DAY_NUMBER = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;

    /**
     * @param day 农历日 1~30
     * @return 初一 … 初十、十一 … 二十、廿一 … 三十
     */
    public static String getChinaDayString(int day) {
        switch (day) {
            case 20:
                return "二十";
            case 30:
                return "三十";
            default:
                // For day 15, (15-1)/10 = 1 picks the second prefix and (15-1)%10 = 4 picks the
                // fifth numeral. Days 20 and 30 are returned directly, outside this formula.
                return DAY_PREFIX[(day - 1) / 10] + DAY_NUMBER[(day - 1) % 10];
        }
    }
}
