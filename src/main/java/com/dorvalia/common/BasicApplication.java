/*
 * On launch this passes the application to utilcodex, stores the display size and registers
 * lifecycle callbacks for ActivityManager. Those callbacks keep the activity list ordered:
 * creating or resuming an activity moves it to the top, and destroying it removes it. So
 * ActivityManager.currentActivity() always returns the front-most activity that is still alive.
 */
package com.dorvalia.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;
import com.dorvalia.common.view.ActivityManager;

/**
 * Base Application: hands the application to utilcodex, keeps the screen size in px and keeps
 * ActivityManager's current activity up to date.
 */
public class BasicApplication extends Application {

    private static int screenWidth;
    private static int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils.getApp() serves the utilities that take no Context.
        Utils.init(this);

        // These values are read only once, here. Nothing in this class updates them later, so they
        // keep the orientation the app started in.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The activity is marked as current on create as well, so it is already current
                // during its onCreate, before it has resumed.
                ActivityManager.setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming puts an activity back on top. For example, A opens B and B finishes: B
                // is removed on destroy, then A becomes current again when it resumes.
                ActivityManager.setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing the activity here means a finished activity is neither returned nor
                // kept in the list.
                ActivityManager.removeActivity(activity);
            }
        });
    }

    /**
     * 屏幕宽度（px），onCreate 之前为 0
     */
    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 屏幕高度（px），onCreate 之前为 0
     */
    public static int getScreenHeight() {
        return screenHeight;
    }
}
