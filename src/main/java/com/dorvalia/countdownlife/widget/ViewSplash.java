/*
 * A container that inflates a layout holding a splash frame and, on request, builds and shows a
 * splash view inside it. showSplash configures the builder with that frame, the position and app
 * IDs from Constant, full-screen display and the caller's callback, then shows the result.
 */
package com.dorvalia.countdownlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ido.news.splashlibrary.callback.SplashCallBack;
import com.ido.news.splashlibrary.view.SplashView;
import com.ido.news.splashlibrary.view.SplashViewBuilder;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;

public class ViewSplash extends FrameLayout {
    private Context context;
    private FrameLayout splashContainer;
    private SplashView idoSplash;

    public ViewSplash(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ViewSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View root = LayoutInflater.from(context).inflate(R.layout.view_splash, this, true);
        splashContainer = root.findViewById(R.id.splash_container);
    }

    public void showSplash(SplashCallBack splashCallBack) {
        // Each call builds a new splash view and keeps only the latest in idoSplash. Events reach
        // the caller through the given callback.
        idoSplash = new SplashViewBuilder(context)
                .setViewGroup(splashContainer)
                .setTxNativePosID(Constant.GDT_SPLASH_ID)
                .setTtAppId(Constant.TT_APP_ID)
                .setTtNativePosID(Constant.TT_SPLASH_ID)
                .setIsFullShow(true)
                .setCallBack(splashCallBack)
                .creat();
        idoSplash.show();
    }
}
