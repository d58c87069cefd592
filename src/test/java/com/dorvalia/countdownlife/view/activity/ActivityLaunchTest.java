/*
 * Runs ActivityLaunch with three kinds of stored state: a fresh install where consent is accepted,
 * a fresh install where it is refused, and a later start with a stored user. The consent dialog is
 * found through the fragment manager by its tag. The first-start flag in AppConfig shows whether
 * consent was recorded. Idling for 5000 ms comes before each check of which screen was started
 * next.
 */
package com.dorvalia.countdownlife.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.AppUtils;
import com.dorvalia.countdownlife.AppConfig;
import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Launch: the consent dialog on the first start, then profile setup or, declined, the
 * exit; a later start goes to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLaunchTest {

    private Dialog consent(ActivityLaunch launch) {
        DialogFragment fragment = (DialogFragment) launch.getSupportFragmentManager().findFragmentByTag("userAgreementDialog");
        // Returns null when no consent fragment was added, which is what the later start expects.
        return fragment == null ? null : fragment.getDialog();
    }

    @Test
    public void firstStartAsksConsentThenGoesToProfileSetup() {
        ActivityLaunch launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        Fixture.idle(100);
        Dialog dialog = consent(launch);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_dw_agree).performClick();
        assertTrue("unchecked box refuses", AppConfig.isFirstStart());

        dialog.findViewById(R.id.cb_dw).performClick();
        Fixture.pastDebounce();
        dialog.findViewById(R.id.btn_dw_agree).performClick();
        assertFalse(AppConfig.isFirstStart());
        Fixture.idle(5000);
        Fixture.follow(launch, ActivityInit.class);
    }

    /** Stands in for the process exit, which would end the test run. */
    @Implements(AppUtils.class)
    public static class ShadowAppUtils {
        /**
         * The field is static because the shadowed method is static; the shadow is installed only
         * for decliningLeaves.
         */
        static boolean exited;

        @Implementation
        protected static void exitApp() {
            exited = true;
        }
    }

    @Test
    @Config(shadows = ShadowAppUtils.class)
    public void decliningLeaves() {
        ActivityLaunch launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        Fixture.idle(100);
        consent(launch).findViewById(R.id.btn_dw_refuse).performClick();
        Fixture.idle(5000);
        assertTrue(ShadowAppUtils.exited);
        // Refusing leaves the first-start flag set, and no screen is started.
        assertTrue(AppConfig.isFirstStart());
        assertEquals(null, shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void laterStartGoesToMain() {
        Fixture.user("1990-06-01", "80");
        ActivityLaunch launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        Fixture.idle(5000);
        assertEquals(null, consent(launch));
        Fixture.follow(launch, MainActivity.class);
    }
}
