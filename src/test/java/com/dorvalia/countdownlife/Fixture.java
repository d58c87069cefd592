package com.dorvalia.countdownlife;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.db.bean.UserBean;
import com.dorvalia.countdownlife.db.helper.TodoQueryHelper;
import com.dorvalia.countdownlife.view.activity.MainActivity;
import com.dorvalia.stubserver.CharacterInfoServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Test data made through the app's own classes, and the steps the tests share.
 */
public final class Fixture {

    // NetAddress reads the setting once, when the first FragmentCurrent loads it: point it at the
    // character-info stand-in before any test using Fixture can get there.
    static {
        if (System.getProperty("countdownlife.character_info") == null) {
            try {
                System.setProperty("countdownlife.character_info", CharacterInfoServer.start(0));
            } catch (IOException e) {
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    private Fixture() {
    }

    /** A user who has agreed to the terms and finished the profile setup. */
    public static UserBean user(String birthday, String expectedLife) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_first_launch, 1);
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_first_init_user, 1);
        UserBean userBean = new UserBean();
        userBean.setId(UUID.randomUUID().toString());
        userBean.setBirthday(birthday);
        userBean.setExpectedLife(expectedLife);
        UserBean.setUserBean(userBean);
        return UserBean.getUserBean();
    }

    /** A plan stored as ActivityTodo stores it. */
    public static TodoBean plan(String id, String title, String dateTime, int status) {
        TodoBean todoBean = new TodoBean();
        todoBean.setId(id);
        todoBean.setTitle(title);
        todoBean.setContent("加油");
        todoBean.setDateTime(dateTime);
        todoBean.setImgType(Constant.Define.TODO_IMG_DRAWABLE);
        todoBean.setImgResName("ic_todo_cover1");
        todoBean.setStatus(status);
        TodoQueryHelper.getInstance().saveTodo(todoBean);
        return todoBean;
    }

    /** The text the activity's TextView with the given id shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper for the given time, as the phone's clock would pass. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the clock pass the app's click debounce (OnMultiClickListener). */
    public static void pastDebounce() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        idle(0);
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        idle(1000);
        return controller;
    }

    /** Opens MainActivity on the given tab (0 Future, 1 Current, 2 Past, 3 Setting), as ActivityInit does. */
    public static ActivityController<MainActivity> main(int tab) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.IntentKeys.MAIN_TAG, tab);
        Intent intent = new Intent().putExtra(Constant.IntentKeys.BUNDLE, bundle);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle(1000);
        return controller;
    }

    /** The time the given minutes from now (negative for past), as plans store it. */
    public static String fromNow(long minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    /** Runs the main looper until a real thread (a Timer's tick) has made the condition true; at most 10 s. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 500) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(0);
        }
    }

    /** The phone has a camera and a storage card, and the user has granted the camera and storage permissions. */
    public static void allowCamera() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
    }

    /** Taps the activity's avatar and, in the picture dialog, the given source; returns the intent the pick starts. */
    public static Intent pick(Activity activity, int source) {
        activity.findViewById(R.id.ivHead).performClick();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** Writes a square PNG of the given size to the path, as the camera or the crop app would. */
    public static String picture(String path, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    /** Drags a finger up the view by dy pixels (down when negative), holds still, lifts it and lets it settle, as a user turns a wheel. */
    public static void drag(View view, float dy) {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 10, 0, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 50, MotionEvent.ACTION_MOVE, 10, -dy * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 1500, MotionEvent.ACTION_MOVE, 10, -dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 1500, MotionEvent.ACTION_UP, 10, -dy, 0));
        idle(1000);
    }
}
