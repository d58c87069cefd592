/*
 * Computes countdowns and elapsed spans in whole seconds, and splits a seconds count into days,
 * hours, minutes and seconds. The shared instance from getInstance owns one Timer and one
 * TimerTask. startCountDown first releases any earlier pair, then schedules a task that recomputes
 * the gap to the target time every second. It pushes that gap to an ICountDown as text, as an
 * array and as raw seconds. The timer keeps running until releaseTimer cancels it. Static helpers
 * parse date strings and derive an expected end date from a birthday.
 */
package com.dorvalia.countdownlife.util;

import com.dorvalia.common.util.BasicTimeUtil;
import com.dorvalia.countdownlife.util.calendar.data.Solar;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TimeUtil extends BasicTimeUtil {

    private static TimeUtil instance;

    /**
     * Created lazily on the first call. The countdown fields below belong to this one instance, so
     * a new startCountDown replaces any countdown already running.
     */
    public static TimeUtil getInstance() {
        if (instance == null) {
            instance = new TimeUtil();
        }
        return instance;
    }

    // 从 yyyy-MM-dd 开头的字符串中取出年月日
    public static Solar getSolarDate(String calendar) {
        Solar solar = new Solar();
        // The fixed offsets skip the separators at indexes 4 and 7; input shorter than 10
        // characters throws StringIndexOutOfBoundsException.
        solar.solarYear = Integer.parseInt(calendar.substring(0, 4));
        solar.solarMonth = Integer.parseInt(calendar.substring(5, 7));
        solar.solarDay = Integer.parseInt(calendar.substring(8, 10));
        return solar;
    }

    /**
     * Callbacks run on the Timer's thread, once per tick, in the order onCounting,
     * onCountingArray, onCountingSec. onDelay fires only for type 1, in the exact second the
     * target is reached.
     */
    public interface ICountDown {
        void onCounting(int delay, String timeDiffString);

        void onCountingSec(int delay, String timeDiffSecond);

        void onCountingArray(int delay, int[] timeDate);

        void onDelay();
    }

    private String returnStr;

    private long timeDiff;

    /**
     * Set to -1 once the target has passed, 0 in the target second and 1 before it.
     */
    private int delay = 0;

    private long nowTimeLong;
    private long dateTimeLong;
    private Timer countDownTimer;
    private TimerTask countDownTask;

    public void startCountDown(Class cls, String startDate, ICountDown listener) {
        startCountDown(cls, startDate, 1, listener);
    }

    public void startCountDown(Class cls, String startDate, final int type, final ICountDown listener) {
        // cls is only checked here; when it is null the method returns without touching any
        // running timer.
        if (cls == null) return;
        timeDiff = 0L;
        nowTimeLong = 0L;
        dateTimeLong = 0L;

        releaseTimer();

        countDownTimer = new Timer();

        // The target is divided by 1000 so it compares with System.currentTimeMillis() / 1000, in
        // seconds, inside the task.
        dateTimeLong = dateToLong(getDay(startDate, "yyyy-MM-dd HH:mm:ss")) / 1000L;
        timeDiff = Math.abs(System.currentTimeMillis() / 1000L - dateTimeLong);
        final long finalDateTimeLong = dateTimeLong;

        countDownTask = new TimerTask() {
            @Override
            public void run() {
                nowTimeLong = System.currentTimeMillis() / 1000L;
                // Type 1, the default from the three-argument overload, sets delay and the
                // message. Any other type only refreshes timeDiff as the absolute gap, and delay
                // and returnStr keep whatever the fields last held.
                if (type == 1) {
                    if (nowTimeLong > finalDateTimeLong) {
                        timeDiff = nowTimeLong - finalDateTimeLong;
                        returnStr = "已延期：" + getDayCountDown(timeDiff);
                        delay = -1;
                    } else if (nowTimeLong == finalDateTimeLong) {
                        delay = 0;
                        timeDiff = 0L;
                        returnStr = "距今天还有：" + getDayCountDown(timeDiff);
                        if (listener != null) {
                            listener.onDelay();
                        }
                    } else {
                        delay = 1;
                        timeDiff = finalDateTimeLong - nowTimeLong;
                        returnStr = "距今天还有：" + getDayCountDown(timeDiff);
                    }
                } else {
                    timeDiff = Math.abs(finalDateTimeLong - nowTimeLong);
                }
                if (listener != null) {
                    listener.onCounting(delay, returnStr);
                    listener.onCountingArray(delay, getDayCountDownArray(timeDiff));
                    listener.onCountingSec(delay, timeDiff + "");
                }
            }
        };

        // A zero initial delay gives the listener its first values at once, then again every 1000
        // ms.
        countDownTimer.schedule(countDownTask, 0L, 1000L);
    }

    public void releaseTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        countDownTask = null;
    }

    /**
     * Example: 90061 s gives 1 day with 3661 left, then 1 hour with 61 left, then 1 minute and 1
     * second.
     */
    public static String getDayCountDown(long time) {
        long dayNum = time / 86400L;
        long hourLessDay = time % 86400L;
        long hourNum = hourLessDay / 3600L;
        long minuteLessHour = hourLessDay % 3600L;
        long minuteNum = minuteLessHour / 60L;
        long secondLessMinute = minuteLessHour % 60L;
        return dayNum + "天 " + hourNum + "小时 " + minuteNum + "分 " + secondLessMinute + "秒";
    }

    /**
     * Uses the same split as getDayCountDown, with the fields in the order days, hours, minutes,
     * seconds; days are cast to int.
     */
    public static int[] getDayCountDownArray(long time) {
        int[] array = new int[4];
        long dayNum = time / 86400L;
        long hourLessDay = time % 86400L;
        long hourNum = hourLessDay / 3600L;
        long minuteLessHour = hourLessDay % 3600L;
        long minuteNum = minuteLessHour / 60L;
        long secondLessMinute = minuteLessHour % 60L;
        array[0] = (int) dayNum;
        array[1] = (int) hourNum;
        array[2] = (int) minuteNum;
        array[3] = (int) secondLessMinute;
        return array;
    }

    /**
     * Each field is a separate total, not a remainder, using 365-day years and 30-day months. For
     * example, 40 days (3456000 s) gives "0", "1", "5", "40". A null end means now, and a negative
     * span leaves all four fields at "0".
     */
    public static String[] getTimeDistance(Date start, Date end) {
        String[] returnString = new String[]{"0", "0", "0", "0"};
        if (end == null) {
            end = new Date();
        }
        long time = (end.getTime() - start.getTime()) / 1000;

        if (time >= 0) {
            long eYear = time / 31536000;
            long eMonth = time / 2592000;
            long eWeek = time / 604800;
            long eDay = time / 86400;

            returnString = new String[]{String.valueOf(Math.abs(eYear)), String.valueOf(Math.abs(eMonth)), String.valueOf(Math.abs(eWeek)), String.valueOf(Math.abs(eDay))};
        }

        return returnString;
    }

    /**
     * Adds the expected life to the four-digit year, keeps the rest of the birthday from index 4
     * (the -MM-dd part) and parses the result as yyyy-MM-dd. Non-numeric input throws
     * NumberFormatException.
     */
    public static Date getExpectDate(String birthday, String expectedLifeString) {
        int year = Integer.parseInt(birthday.substring(0, 4));
        int expectedLife = Integer.parseInt(expectedLifeString);
        String tempDate = (year + expectedLife) + birthday.substring(4, birthday.length());
        return getDay(tempDate, "yyyy-MM-dd");
    }

}
