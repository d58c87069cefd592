package com.dorvalia.common;

/**
 * Base of the app's configuration class; holds the log-tag prefix.
 */
public class BasicConfig {

    /**
     * Callers append their own part, e.g. APP_TAG + "show_lock".
     */
    public static String APP_TAG = "APP_";
}
