package com.dorvalia.common;

/**
 * Constants shared by the base library and the app.
 */
public class BasicConstant {

    /**
     * Intent extra keys. The app's Constant.IntentKeys extends this class and redeclares the same
     * names with the same strings, so extras written here are read there.
     */
    public static class IntentKeysBase {
        public static String BUNDLE = "Bundle";
        public static String TITLE = "title";
        public static String WEB_URL = "web_url";
    }
}
