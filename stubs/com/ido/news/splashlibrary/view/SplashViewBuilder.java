// Stand-in for the splash-ad library's SplashViewBuilder, written from the app's caller
// (widget/ViewSplash). It is not the library: no ad is requested, so the container and the ad
// ids are accepted and dropped.
package com.ido.news.splashlibrary.view;

import android.content.Context;
import android.view.ViewGroup;

import com.ido.news.splashlibrary.callback.SplashCallBack;

/**
 * Collects the splash settings and makes a SplashView that reports to the callback.
 */
public class SplashViewBuilder {

    private SplashCallBack callBack;

    public SplashViewBuilder(Context context) {
    }

    public SplashViewBuilder setViewGroup(ViewGroup viewGroup) {
        return this;
    }

    public SplashViewBuilder setTxNativePosID(String txNativePosID) {
        return this;
    }

    public SplashViewBuilder setTtAppId(String ttAppId) {
        return this;
    }

    public SplashViewBuilder setTtNativePosID(String ttNativePosID) {
        return this;
    }

    public SplashViewBuilder setIsFullShow(boolean isFullShow) {
        return this;
    }

    public SplashViewBuilder setCallBack(SplashCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public SplashView creat() {
        return new SplashView(callBack);
    }
}
