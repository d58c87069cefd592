/*
 * Reads the current year and today's date from the device clock in the default time zone, and
 * splits a dash-separated date string into integers.
 */
package fule.com.picker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具：当前年份、今天的 "yyyy-MM-dd" 字符串，以及把这种字符串拆成年月日。
 */
public class DateUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * "yyyy-MM-dd" to [year, month 1-12, day], e.g. "1990-06-01" gives [1990, 6, 1].
     */
    public static List<Integer> getDateForString(String date) {
        List<Integer> list = new ArrayList<>();
        // Each part goes through Integer.parseInt, so "2020-6-1" also gives [2020, 6, 1], while a
        // non-numeric part throws NumberFormatException.
        for (String part : date.split("-")) {
            list.add(Integer.parseInt(part));
        }
        return list;
    }
}
