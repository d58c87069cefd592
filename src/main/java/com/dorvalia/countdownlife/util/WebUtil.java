/*
 * Opens the in-app web view activity and passes an optional Bundle as an intent extra. The two
 * methods differ only in the extra key: the app's Constant key in one and the common BasicConstant
 * key in the other. redirect2Web also logs the failure. Both show a "加载失败！" toast if starting the
 * activity throws.
 */
package com.dorvalia.countdownlife.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dorvalia.common.BasicConstant;
import com.dorvalia.common.util.BasicWebUtil;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.view.activity.ActivityWebView;
import com.dorvalia.countdownlife.Constant;

public class WebUtil extends BasicWebUtil {
    private static final String TAG = "WebUtil";

    public static void redirect2WebLocal(Context ctx, Bundle bundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(ctx, ActivityWebView.class);
            // With a null bundle the activity starts with no extra at all.
            if (bundle != null) {
                intent.putExtra(Constant.IntentKeys.BUNDLE, bundle);
            }
            ctx.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(ctx, "加载失败！");
        }
    }

    public static void redirect2Web(Context ctx, Bundle bundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(ctx, ActivityWebView.class);
            if (bundle != null) {
                intent.putExtra(BasicConstant.IntentKeysBase.BUNDLE, bundle);
            }
            ctx.startActivity(intent);
        } catch (Exception e) {
            Log.d(TAG, "redirect2WebX5: " + e.getLocalizedMessage());
            ToastUtil.showToast(ctx, "加载失败！");
        }
    }

}
