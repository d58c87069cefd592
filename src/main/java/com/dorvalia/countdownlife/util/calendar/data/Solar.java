/*
 * A plain holder for a Gregorian date as three public int fields, read by LunarSolarConverter.
 */
package com.dorvalia.countdownlife.util.calendar.data;

/**
 * 公历日期：年、月（1~12）、日。
 */
public class Solar {
    public int solarYear;
    public int solarMonth;
    public int solarDay;
}
