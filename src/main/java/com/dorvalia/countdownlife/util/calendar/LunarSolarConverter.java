/*
 * Converts a Solar date to a Lunar one, and names a lunar year, by calling the com.nlf.calendar
 * library and copying its values into this package's types.
 */
package com.dorvalia.countdownlife.util.calendar;

import com.dorvalia.countdownlife.util.calendar.data.Lunar;
import com.dorvalia.countdownlife.util.calendar.data.Solar;

/**
 * 公历转农历及农历年的干支，换算交给 cn.6tail:lunar（com.nlf.calendar）。
 */
public class LunarSolarConverter {

    public static Lunar SolarToLunar(Solar solar) {
        com.nlf.calendar.Lunar date = com.nlf.calendar.Solar.fromYmd(solar.solarYear, solar.solarMonth, solar.solarDay).getLunar();
        Lunar lunar = new Lunar();
        lunar.lunarYear = date.getYear();
        // 闰月的月份为负数
        lunar.lunarMonth = Math.abs(date.getMonth());
        lunar.lunarDay = date.getDay();
        return lunar;
    }

    /**
     * @return 农历年的干支，如 "庚子年"
     */
    public static String lunarYearToGanZhi(int lunarYear) {
        // The month and day passed here do not affect the year's name; they only give a date
        // inside the given lunar year.
        return com.nlf.calendar.Lunar.fromYmd(lunarYear, 1, 1).getYearInGanZhi() + "年";
    }
}
