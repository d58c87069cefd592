// Stand-in for the splash-ad library's SplashView, written from the app's caller
// (widget/ViewSplash). It is not the library: it shows nothing.
package com.ido.news.splashlibrary.view;

import android.os.Handler;
import android.os.Looper;

import com.ido.news.splashlibrary.callback.SplashCallBack;

/**
 * A splash ad that never loads: show() reports onFailed later on the main thread, as a failed
 * network load would.
 */
public class SplashView {

    private final SplashCallBack callBack;

    SplashView(SplashCallBack callBack) {
        this.callBack = callBack;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed();
            }
        });
    }
}
