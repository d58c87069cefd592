/*
 * Builds and shows the app's modal dialogs: a consent prompt for the service agreement and privacy
 * policy with clickable links, a tag-editing dialog and a PIN lock dialog. Each one calls show()
 * only while the activity is not finishing. The lock dialog is guarded by a static flag, so only
 * one can be on screen across the whole app. The flag is set when the dialog is opened and cleared
 * by its complete, cancel or dismiss callback.
 */
package com.dorvalia.countdownlife.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.dorvalia.common.util.BasicDialogUtil;
import com.dorvalia.common.util.BasicStringUtil;
import com.dorvalia.common.util.LogUtil;
import com.dorvalia.common.view.dialog.DialogCommonNotice;
import com.dorvalia.common.view.dialog.ICommonDialog;
import com.dorvalia.countdownlife.AppConfig;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.MyApplication;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.view.activity.base.BaseActivity;
import com.dorvalia.countdownlife.view.dialog.DialogModifyTag;
import com.dorvalia.countdownlife.view.dialog.DialogPin;
import com.dorvalia.countdownlife.view.dialog.IDialogPin;

public class DialogUtil extends BasicDialogUtil {

    /**
     * Shared by all activities; it is true from the time showLockDialog opens a dialog until that
     * dialog completes, is cancelled or is dismissed.
     */
    private static boolean isShowingLock = false;

    /**
     * 隐私政策与服务协议说明
     */
    public static void showAgreementDialog(final Activity activity, ICommonDialog dialog) {
        // The message is built in order: resource agreement_dialog1, the linked agreement title,
        // the joining character, the linked privacy title, then resource agreement_dialog2.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(activity.getResources().getString(R.string.agreement_dialog1));
        SpannableStringBuilder agreementBuilder = new SpannableStringBuilder("《服务协议》");
        BasicStringUtil.NoUnderLineSpan agreementSpan = new BasicStringUtil.NoUnderLineSpan(activity, Constant.AGREEMENT_SERVICE, "《服务协议》");
        // A click opens the agreement URL in the in-app web page, passes the title along and
        // records a click event through UMUtil.
        agreementSpan.setiLinkSpan(new BasicStringUtil.NoUnderLineSpan.ILinkSpan() {
            @Override
            public void clickLink() {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.IntentKeys.TITLE, "《服务协议》");
                bundle.putString(Constant.IntentKeys.WEB_URL, Constant.AGREEMENT_SERVICE);
                WebUtil.redirect2Web(activity, bundle);

                UMUtil.getInstance(activity).functionAction("QD_FuWuXieYi", "点击");
            }
        });
        // The span runs from index 0 to 6 and covers the whole six-character bracketed title, so
        // all of it is clickable.
        agreementBuilder.setSpan(agreementSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(agreementBuilder);

        spannableStringBuilder.append("和");
        SpannableStringBuilder privacyBuilder = new SpannableStringBuilder("《隐私政策》");
        BasicStringUtil.NoUnderLineSpan privacySpan = new BasicStringUtil.NoUnderLineSpan(activity, Constant.AGREEMENT_PRIVATE, "《隐私政策》");
        privacySpan.setiLinkSpan(new BasicStringUtil.NoUnderLineSpan.ILinkSpan() {
            @Override
            public void clickLink() {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.IntentKeys.TITLE, "《隐私政策》");
                bundle.putString(Constant.IntentKeys.WEB_URL, Constant.AGREEMENT_PRIVATE);
                WebUtil.redirect2Web(activity, bundle);

                UMUtil.getInstance(activity).functionAction("QD_YinSiZhengCe", "点击");
            }
        });
        privacyBuilder.setSpan(privacySpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(privacyBuilder);
        spannableStringBuilder.append(activity.getResources().getString(R.string.agreement_dialog2));

        DialogCommonNotice dialogCommonNotice = new DialogCommonNotice(activity);
        // Only the agree and refuse buttons are shown, with the close button hidden. The width is
        // 85% of the screen, for example 1080 px × 0.85 = 918 px.
        dialogCommonNotice.setMsgTxt(spannableStringBuilder).setSureTxt("同意").setCloseShow(false)
                .setCancelTxt("拒绝").setCancelShow(true).setDialogWidth((float) (MyApplication.getScreenWidth() * 0.85)).setiCommonDialog(dialog);
        // Back presses and outside touches are disabled, so the user must answer with one of the
        // two buttons, and that answer reaches the caller's ICommonDialog.
        dialogCommonNotice.setCanceledOnTouchOutside(false);
        dialogCommonNotice.setCancelable(false);
        if (!activity.isFinishing())
            dialogCommonNotice.show();
    }

    /**
     * 弹出修改标签dialog
     */
    public static void showModifyTagDialog(Context content, String tagName, DialogModifyTag.IDialogTag iDialogTag) {
        DialogModifyTag dialog = new DialogModifyTag(content);
        dialog.setITag(iDialogTag).setTagName(tagName);

        // The cast requires the Context to be an Activity; any other Context throws
        // ClassCastException.
        if (!((Activity) content).isFinishing())
            dialog.show();
    }

    public static DialogPin showLockDialog(BaseActivity activity) {
        // Returns null and shows nothing when a lock dialog is already up or the PIN feature is
        // off, so callers must handle a null result.
        if (isShowingLock || !AppConfig.isPINOpen()) {
            return null;
        }

        // The flag is set before the dialog is built, so any repeated call returns null until one
        // of the callbacks below clears it.
        isShowingLock = true;
        View decorView = activity.getWindow().getDecorView();
        decorView.invalidate();
        LogUtil.e(AppConfig.APP_TAG + "show_lock", activity.getClass().getName());
        DialogPin dialogPin = new DialogPin(activity, decorView);
        dialogPin.setType(2);
        dialogPin.showBanner(true);
        // Back presses and outside touches do not close the lock dialog.
        dialogPin.setCancelable(false);
        dialogPin.setCanceledOnTouchOutside(false);
        dialogPin.setiDialogPin(new IDialogPin() {
            @Override
            public void onComplete(String passwordInput) {
                isShowingLock = false;
            }

            @Override
            public void onCancel() {
                isShowingLock = false;
            }
        });
        // Dismissal also clears the flag, which covers closes that do not go through onComplete or
        // onCancel.
        dialogPin.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowingLock = false;
            }
        });
        if (!activity.isFinishing()) {
            dialogPin.show();
        } else {
            isShowingLock = false;
        }
        return dialogPin;
    }
}
