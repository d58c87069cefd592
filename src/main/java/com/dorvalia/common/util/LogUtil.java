/*
 * Each method hands the tag and message to the matching Log level without filtering or changing
 * them.
 */
package com.dorvalia.common.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
