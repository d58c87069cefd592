package com.dorvalia.common.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.dorvalia.common.R;
import com.dorvalia.common.view.dialog.DialogCommonNotice;
import com.dorvalia.common.view.dialog.DialogMenu;
import com.dorvalia.common.view.dialog.ICommonDialog;

import java.util.List;

/**
 * Shared dialogs: two loading spinners (one at a time each), the common notice and the menu.
 */
public class BasicDialogUtil {

    private static Dialog loadingDialog;
    private static Dialog loadingSmallDialog;

    /**
     * 显示加载框（不可取消）。Does nothing while one is showing.
     */
    public static void showLoading(Context context) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = createLoading(context, R.layout.dialog_loading);
        loadingDialog.show();
    }

    /**
     * May be called from any thread; does nothing when no loading dialog is showing.
     */
    public static void dismissLoading() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            }
        });
    }

    /**
     * 显示带文字的小加载框（不可取消）。Does nothing while one is showing.
     */
    public static void showLoadingSmall(Context context, String msg) {
        if (loadingSmallDialog != null && loadingSmallDialog.isShowing()) {
            return;
        }
        loadingSmallDialog = createLoading(context, R.layout.dialog_loading_small);
        TextView tvLoadingMsg = loadingSmallDialog.findViewById(R.id.tvLoadingMsg);
        tvLoadingMsg.setText(msg);
        loadingSmallDialog.show();
    }

    /**
     * May be called from any thread; does nothing when no small loading dialog is showing.
     */
    public static void dismissLoadingSmall() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (loadingSmallDialog != null && loadingSmallDialog.isShowing()) {
                    loadingSmallDialog.dismiss();
                }
                loadingSmallDialog = null;
            }
        });
    }

    /**
     * 提示框：the layout's title and button texts, with the cancel button shown.
     */
    public static void showCommonNotice(Context context, String msg, ICommonDialog iCommonDialog) {
        DialogCommonNotice dialog = new DialogCommonNotice(context);
        dialog.setMsgTxt(msg).setiCommonDialog(iCommonDialog);
        dialog.show();
    }

    /**
     * 提示框
     *
     * @param showCancel whether the cancel button is shown
     */
    public static void showCommonNotice(Context context, String sureTxt, String cancelTxt, String msg,
                                        boolean showCancel, ICommonDialog iCommonDialog) {
        DialogCommonNotice dialog = new DialogCommonNotice(context);
        dialog.setSureTxt(sureTxt).setCancelTxt(cancelTxt).setMsgTxt(msg).setCancelShow(showCancel)
                .setiCommonDialog(iCommonDialog);
        dialog.show();
    }

    /**
     * 底部菜单：reports the tapped index, or onCancel for the cancel button, back or an outside tap.
     */
    public static void showDialogMenu(Context context, List<String> menus, DialogMenu.IDialogMenu iDialogMenu) {
        new DialogMenu(context, menus, iDialogMenu).show();
    }

    private static Dialog createLoading(Context context, int layoutId) {
        Dialog dialog = new Dialog(context, R.style.DarkFullScreenDialog);
        dialog.setContentView(layoutId);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    private static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
