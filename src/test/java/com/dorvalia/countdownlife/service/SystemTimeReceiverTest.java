/*
 * Checks SystemTimeReceiver by shifting the JVM's default time zone so the local clock lands on a
 * chosen minute, then delivering a TIME_TICK intent and recording which listener callbacks fire.
 * The original zone is restored after the test.
 */
package com.dorvalia.countdownlife.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * SystemTimeReceiver's rule: onHour only on the hour, onMinute on every tick.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemTimeReceiverTest {

    private final TimeZone zone = TimeZone.getDefault();
    private final List<String> calls = new ArrayList<>();
    private final SystemTimeReceiver receiver = new SystemTimeReceiver();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Ticks with the default zone set so the local clock reads the given minute, 30 s in. */
    private List<String> tickAt(int minute) {
        long now = System.currentTimeMillis();
        // Worked offset: at 17:12 past a UTC hour, now % 3600000 is 1032000; for minute 0 the
        // offset is 30000 - 1032000 = -1002000, so the local clock reads :00:30 within that same
        // hour.
        TimeZone.setDefault(new SimpleTimeZone((int) (minute * 60_000L + 30_000L - now % 3_600_000L), "tick"));
        calls.clear();
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_TIME_TICK));
        return calls;
    }

    @Test
    public void hourOnTheHourMinuteEveryTick() {
        // A tick with no listener set must not throw.
        tickAt(0);
        receiver.setiSystemTimeReceive(new SystemTimeReceiver.ISystemTimeReceive() {
            @Override
            public void onHour(int hour) {
                calls.add("hour " + hour);
            }

            @Override
            public void onMinute(int minute) {
                calls.add("minute " + minute);
            }
        });
        // The offset never moves the clock out of the current UTC hour, so the local hour the
        // receiver sees equals this UTC hour.
        int hour = (int) (System.currentTimeMillis() / 3_600_000L % 24);
        assertEquals(Arrays.asList("hour " + hour, "minute 0"), tickAt(0));
        assertEquals(Arrays.asList("minute 30"), tickAt(30));
        assertEquals(Arrays.asList("minute 17"), tickAt(17));
    }
}
