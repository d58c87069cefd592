// Stand-in for the Umeng analytics wrapper UMPostUtils (a Kotlin object, hence INSTANCE), written
// from the app's callers. It is not the SDK: nothing is recorded or sent, each call is logged.
package com.dotools.umlibrary;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Analytics calls, each written to the log with android.util.Log.
 */
public class UMPostUtils {

    public static final UMPostUtils INSTANCE = new UMPostUtils();

    private static final String TAG = "UMPostUtils";

    private UMPostUtils() {
    }

    public void initAuto(Context context, String appKey, String channel) {
        Log.i(TAG, "initAuto " + appKey + " channel=" + channel);
    }

    public void submitPolicyGrant(Context context, boolean granted) {
        Log.i(TAG, "submitPolicyGrant " + granted);
    }

    public void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public void onEventMap(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "onEventMap " + eventId + " " + map);
    }

    public void onFragmentResume(Context context, String page) {
        Log.i(TAG, "onFragmentResume " + page);
    }

    public void onFragmentPause(Context context, String page) {
        Log.i(TAG, "onFragmentPause " + page);
    }
}
