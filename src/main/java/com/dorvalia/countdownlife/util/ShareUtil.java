/*
 * Shares an image file through the system chooser, using the URI form that the running and
 * targeted Android versions allow.
 */
package com.dorvalia.countdownlife.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.dorvalia.common.util.BasicShareUtil;
import com.dorvalia.common.util.ToastUtil;

import java.io.File;

public class ShareUtil extends BasicShareUtil {

    /**
     * 使用系统的分享功能
     */
    public static void sharePicWithSystem(Context mContext, String picPath) {
        try {
            Uri contentUri = !sdkHigh7(mContext) ? Uri.fromFile(new File(picPath))
                    : Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), picPath, "", null));

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            mContext.startActivity(Intent.createChooser(intent, "分享"));
        } catch (Exception e) {
            ToastUtil.showToast("获取资源失败，无法分享");
        }
    }

    private static boolean sdkHigh7(Context context) {
        // Both values must be at least 24. For example, targetSdk 23 on an API 28 device gives
        // false, so the file URI is kept.
        return context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
