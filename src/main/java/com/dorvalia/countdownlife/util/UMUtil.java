/*
 * Sends analytics events through UMPostUtils and reads the channel name from the app's metadata.
 * getInstance stores the Context in a static field, and every later event posts with it, so it
 * must be called before posting. All callers share the singleton and one static map.
 */
package com.dorvalia.countdownlife.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dotools.umlibrary.UMPostUtils;

import java.util.HashMap;

public class UMUtil {

    private static UMUtil um;

    private static Context context;
    private static HashMap<String, String> map = new HashMap<>();

    public synchronized static UMUtil getInstance(Context context) {
        // The shared map is reused, so it is cleared here and before each single-pair event; each
        // such event then carries only its own key and value.
        map.clear();
        UMUtil.context = context;
        if (um == null) {
            um = new UMUtil();
        }

        return um;
    }

    public void pageAction(String key, String value) {
        map.clear();
        map.put(key, value);
        UMPostUtils.INSTANCE.onEventMap(context, "pages_num", map);
    }

    public void functionAction(String key, String value) {
        map.clear();
        map.put(key, value);
        UMPostUtils.INSTANCE.onEventMap(context, "function_num", map);
    }

    /**
     * Sends the caller's map as it is and leaves the shared map untouched.
     */
    public void functionAction(HashMap<String, String> map) {
        UMPostUtils.INSTANCE.onEventMap(context, "function_num", map);
    }

    /**
     * An Integer value is turned into text. A missing metaData bundle or key, any other value
     * type, or any exception yields "".
     */
    public static String getUmengChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = appInfo.metaData.get("UMENG_CHANNEL");
            if (value instanceof Integer) {
                return appInfo.metaData.getInt("UMENG_CHANNEL") + "";
            } else if (value instanceof String) {
                return appInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
