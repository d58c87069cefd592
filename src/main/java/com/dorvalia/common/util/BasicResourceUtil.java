package com.dorvalia.common.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Converts drawable ids to their entry names and back, so stored names survive id changes
 * between builds.
 */
public class BasicResourceUtil {

    /**
     * @return the entry name, e.g. "ic_todo_cover1" for R.drawable.ic_todo_cover1
     */
    public static String getResourceNameById(int resId) {
        return Utils.getApp().getResources().getResourceEntryName(resId);
    }

    /**
     * @return the drawable id with this entry name, or 0 if there is none
     */
    public static int getDrawableResourceIdByName(String name) {
        Context context = Utils.getApp();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
