/*
 * Drives the PIN dialog in two ways: through MainActivity's settings switch, and through
 * DialogUtil.showLockDialog. Results are read back through AppConfig's stored PIN state. The
 * helper enter types a code, presses the dialog button and returns the notice text, so each call
 * is one attempt. The first test needs its steps in this order: matching entries set the PIN, a
 * pause/stop then start/resume cycle raises a fresh lock dialog, and the switch then turns the PIN
 * off. The second test clears the stored PIN at its end so that later tests start without one.
 */
package com.dorvalia.countdownlife.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvalia.countdownlife.AppConfig;
import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.util.DialogUtil;
import com.dorvalia.countdownlife.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * PIN: the settings switch sets it only when the code is entered the same twice; back
 * from the background the lock dialog refuses a wrong code and closes on the right one, even after
 * a lock was asked for on a closing screen; the close button cancels once.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogPinTest {

    /**
     * Returns the notice text read right after the click, so the caller sees the dialog's reply to
     * that one attempt; the text is read even when the attempt closes the dialog.
     */
    private static String enter(Dialog pin, String code) {
        ((EditText) pin.findViewById(R.id.edPin)).setText(code);
        pin.findViewById(R.id.tvBtn).performClick();
        return ((TextView) pin.findViewById(R.id.tvNotice)).getText().toString();
    }

    @Test
    public void setTwiceThenLockOnReturn() {
        Fixture.user("1990-06-01", "80");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Switches to the tab that holds swPassword, and waits before clicking the switch so the
        // tab has time to show.
        main.findViewById(R.id.mt4).performClick();
        Fixture.idle(100);
        main.findViewById(R.id.swPassword).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        enter(pin, "1234");
        // A second code that differs from the first gets the pin_str2 notice and leaves the PIN
        // off, while the dialog stays usable for another try.
        assertEquals(main.getString(R.string.pin_str2), enter(pin, "4321"));
        assertFalse(AppConfig.isPINOpen());
        // One more 1234 after the mismatch is enough to close the dialog and store 1234 as the
        // PIN.
        enter(pin, "1234");
        assertFalse(pin.isShowing());
        assertTrue(AppConfig.checkPINPwd("1234"));

        // Going to the background and back is what raises the lock; assertNotSame shows the dialog
        // on record is a new one and not the setup dialog.
        controller.pause().stop();
        controller.start().resume();
        Fixture.idle(100);
        Dialog lock = ShadowDialog.getLatestDialog();
        assertNotSame(pin, lock);
        // A wrong code gets pin_str3 and the lock stays up; the right code closes it.
        assertEquals(main.getString(R.string.pin_str3), enter(lock, "0000"));
        assertTrue(lock.isShowing());
        enter(lock, "1234");
        assertFalse(lock.isShowing());

        // With a PIN set, clicking the switch turns it off without any dialog being answered.
        main.findViewById(R.id.swPassword).performClick();
        assertFalse(AppConfig.isPINOpen());
        controller.pause().stop().destroy();
    }

    @Test
    public void aLockOnAClosingScreenLetsTheNextShowAndCloseCancelsOnce() {
        Fixture.user("1990-06-01", "80");
        ActivityController<MainActivity> closing = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppConfig.setPINPwd("1234");
        closing.get().finish();
        // The finished activity gets a dialog that is not showing, and that does not stop the live
        // activity's lock from showing next.
        assertFalse(DialogUtil.showLockDialog(closing.get()).isShowing());
        DialogPin lock = DialogUtil.showLockDialog(controller.get());
        assertTrue(lock.isShowing());
        enter(lock, "1234");

        // A one-element array lets the anonymous listener count calls, since a captured local must
        // be effectively final.
        int[] cancels = {0};
        DialogPin pin = new DialogPin(controller.get(), controller.get().getWindow().getDecorView());
        pin.setType(1);
        pin.setiDialogPin(new IDialogPin() {
            @Override
            public void onCancel() {
                cancels[0]++;
            }

            @Override
            public void onComplete(String code) {}
        });
        pin.show();
        pin.findViewById(R.id.ivClose).performClick();
        assertFalse(pin.isShowing());
        // One close click gives exactly one onCancel.
        assertEquals(1, cancels[0]);
        // Clears the stored PIN so the AppConfig state does not carry into other tests.
        AppConfig.setPINPwd("");
        closing.pause().stop().destroy();
        controller.pause().stop().destroy();
    }
}
