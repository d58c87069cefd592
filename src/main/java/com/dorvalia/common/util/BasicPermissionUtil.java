package com.dorvalia.common.util;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

/**
 * Runtime permissions without a Context: utilcodex's PermissionUtils checks and asks.
 */
public class BasicPermissionUtil {

    /**
     * 相机 + 存储（拍照后要读写相册）
     */
    public static String[] cameraPermission = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 存储
     */
    public static String[] cardPermission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * @return true when every permission is granted
     */
    public static boolean checkPermission(String[] permissions) {
        return PermissionUtils.isGranted(permissions);
    }

    /**
     * Asks for the permissions; when all are granted already, onSuccess comes at once. A denial
     * with "don't ask again" goes to onFailAlways, any other denial to onFail.
     */
    public static void getPermission(String[] permissions, final IPermission iPermission) {
        PermissionUtils.permission(permissions).callback(new PermissionUtils.SingleCallback() {
            @Override
            public void callback(boolean isAllGranted, List<String> granted, List<String> deniedForever, List<String> denied) {
                if (isAllGranted) {
                    iPermission.onSuccess();
                } else if (!deniedForever.isEmpty()) {
                    iPermission.onFailAlways(deniedForever);
                } else {
                    iPermission.onFail(denied);
                }
            }
        }).request();
    }

    public interface IPermission {
        void onSuccess();

        void onFail(List<String> deniedList);

        void onFailAlways(List<String> neverAskAgainList);
    }
}
