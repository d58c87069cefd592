package com.dorvalia.common.view;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in the order they last came to the front, fed by the lifecycle
 * callbacks BasicApplication registers. Not android.app.ActivityManager.
 */
public class ActivityManager {

    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Moves the activity to the top, adding it if it is new.
     */
    public static void setCurrentActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * @return the activity created or resumed last and not yet destroyed, or null if none
     */
    public static Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
