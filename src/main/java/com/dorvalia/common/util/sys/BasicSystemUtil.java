/*
 * These are static checks for the package and the device. The camera check uses the utilcodex
 * application, so it needs Utils.init to have run first.
 */
package com.dorvalia.common.util.sys;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.blankj.utilcode.util.Utils;

/**
 * Package and device facts.
 */
public class BasicSystemUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * @return this app's versionCode, 0 if the package cannot be read
     */
    public static int getVersionCode(Context context) {
        try {
            // Passing 0 as flags asks for no extra package details; only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 是否有摄像头
     */
    public static boolean hasCarema() {
        // FEATURE_CAMERA_ANY is true for a front, back or external camera.
        return Utils.getApp().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * 外部存储是否可用
     */
    public static boolean ExistSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
