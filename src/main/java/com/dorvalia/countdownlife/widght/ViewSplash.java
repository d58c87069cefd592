/*
 * Splash screen content: inflates the splash layout, sets the app name text and loads the large
 * logo through the image loader. Both constructors store the context and run the same setup.
 */
package com.dorvalia.countdownlife.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.extra.app.util.ImageLoader;

import com.dtbus.ggs.R;

public class ViewSplash  extends FrameLayout {

    public ImageView logoImage;// logo图片
    public TextView appNameText;// 应用名称
    public Context context;

    /**
     * Used when creating the view in code; no attributes or style are applied.
     */
    public ViewSplash(@NonNull Context context) {
        super(context);

        this.context = context;
        initView();
    }

    public final void initView() {
        View contentView = LayoutInflater.from(context).inflate(com.dorvalia.countdownlife.R.layout.view_splash, this, true);
        logoImage = contentView.findViewById(com.dorvalia.countdownlife.R.id.img_logo);
        appNameText = contentView.findViewById(com.dorvalia.countdownlife.R.id.txt_name);
        LinearLayout layoutLogo = contentView.findViewById(com.dorvalia.countdownlife.R.id.lin_logo);
        FrameLayout flBottom = contentView.findViewById(com.dorvalia.countdownlife.R.id.fl_bottom);
        // App name comes from com.dtbus.ggs.R, while the layout and ids come from
        // com.dorvalia.countdownlife.R.
        appNameText.setText(context.getResources().getString(R.string.app_name));

        // The logo goes through the image loader rather than a direct setImageResource.
        ImageLoader.loadResource(com.dorvalia.countdownlife.R.drawable.logo_big, logoImage);
    }

    /**
     * Used when inflating from XML; attrs reach FrameLayout, but initView reads none of them.
     */
    public ViewSplash(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

}
