package com.dorvalia.common.util;

import com.blankj.utilcode.util.SPUtils;

/**
 * Typed get/put on one preferences file. The type is taken from the class of the default or of
 * the value: Integer, Boolean, Long, Float, and String for anything else.
 */
public class SharedPreferenceUtil {

    private static final String FILE_NAME = "share_data";

    /**
     * @return a boxed value of the default's type, the default when the key is missing
     */
    public static Object getParam(String key, Object defaultValue) {
        SPUtils sp = SPUtils.getInstance(FILE_NAME);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    public static void setParam(String key, Object value) {
        SPUtils sp = SPUtils.getInstance(FILE_NAME);
        if (value instanceof Integer) {
            sp.put(key, (Integer) value);
        } else if (value instanceof Boolean) {
            sp.put(key, (Boolean) value);
        } else if (value instanceof Long) {
            sp.put(key, (Long) value);
        } else if (value instanceof Float) {
            sp.put(key, (Float) value);
        } else {
            sp.put(key, (String) value);
        }
    }
}
