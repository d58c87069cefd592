// Stand-in for the splash-ad library's SplashCallBack, written from the app's caller
// (ActivityLaunch). It is not the library.
package com.ido.news.splashlibrary.callback;

/**
 * Events of one splash ad.
 */
public interface SplashCallBack {
    void onSuccess();

    void onFailed();

    void onShow();

    void onSkip();

    void onClick();
}
