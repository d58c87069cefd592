/*
 * Checks AppConfig against SharedPreferences values written directly. The two first-start flags
 * end independently, the PIN is on only while a non-empty code is stored, and the by-day check is
 * true once per day.
 */
package com.dorvalia.countdownlife;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.countdownlife.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AppConfig's rules: the first-start flags, the PIN and the first start of a day.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {


    @Test
    public void firstStartFlagsAreSeparateAndEndOnceStored() {
        // Robolectric gives each test fresh preferences, so both flags start true while nothing is
        // stored.
        assertTrue(AppConfig.isFirstStart());
        assertTrue(AppConfig.isFirstInitUserData());
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_first_launch, 1);
        assertFalse(AppConfig.isFirstStart());
        // Storing sp_first_launch ends only the first-start flag, because the user-init flag reads
        // its own key.
        assertTrue(AppConfig.isFirstInitUserData());
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_first_init_user, 1);
        assertFalse(AppConfig.isFirstInitUserData());
    }

    @Test
    public void pinIsOnWithACodeAndMatchesOnlyIt() {
        assertFalse(AppConfig.isPINOpen());
        AppConfig.setPINPwd("1234");
        assertTrue(AppConfig.isPINOpen());
        assertTrue(AppConfig.checkPINPwd("1234"));
        assertFalse(AppConfig.checkPINPwd("4321"));
        assertFalse(AppConfig.checkPINPwd(null));
        // An empty code turns the PIN off again.
        AppConfig.setPINPwd("");
        assertFalse(AppConfig.isPINOpen());
    }

    @Test
    public void firstStartByDayOnceADay() {
        // Stores yesterday's date: 24 * 3600 * 1000L is 86,400,000 ms back, formatted by
        // TimeUtil.formatLong2yyyyMMdd.
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_last_launch_date,
                TimeUtil.formatLong2yyyyMMdd(System.currentTimeMillis() - 24 * 3600 * 1000L));
        assertTrue(AppConfig.isFirstStartByDay());
        // The second call is false, so the first call must have stored today's date.
        assertFalse(AppConfig.isFirstStartByDay());
    }
}
