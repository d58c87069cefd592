package com.dorvalia.countdownlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvalia.countdownlife.view.activity.ActivityLaunch;
import com.dorvalia.stubserver.CharacterInfoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, as a phone's launcher would start it: ActivityLaunch with
 * the manifest's MyApplication, the character-info stand-in server on 127.0.0.1, and each screen
 * the app opens, saved as target/screens/NN-name.png. Run it with
 * {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    private int shot;

    @Test
    public void start() throws Exception {
        System.setProperty("countdownlife.character_info", CharacterInfoServer.start(0));

        Activity launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        run(1);
        Dialog consent = ((DialogFragment) ((FragmentActivity) launch).getSupportFragmentManager()
                .findFragmentByTag("userAgreementDialog")).getDialog();
        save(launch, consent, "launch-consent");
        consent.findViewById(R.id.cb_dw).performClick();
        consent.findViewById(R.id.btn_dw_agree).performClick();
        run(5);
        save(launch, null, "launch-splash");

        Activity init = follow(launch);
        init.findViewById(R.id.llDatePick).performClick();
        run(1);
        Dialog picker = ShadowDialog.getLatestDialog();
        save(init, picker, "init-birthday");
        picker.findViewById(R.id.tx_finish).performClick();
        ((SeekBar) init.findViewById(R.id.vSeekBar)).setProgress(60);
        run(1);
        save(init, null, "init");
        init.findViewById(R.id.tvBtn).performClick();
        run(1);

        Activity main = follow(init);
        run(3);
        save(main, null, "main");
    }

    /** Starts the activity that the given one started last, as the system would. */
    private Activity follow(Activity from) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity activity = Robolectric.buildActivity(cls, next).setup().get();
        run(1);
        return activity;
    }

    /** Runs the main looper for the given seconds, giving Glide's loader threads real time too. */
    private void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Draws the activity's window, and the dialog's window over it when there is one. */
    private void save(Activity activity, Dialog dialog, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
