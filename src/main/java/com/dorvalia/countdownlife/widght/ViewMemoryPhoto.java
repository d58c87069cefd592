/*
 * Frame holding one photo image inflated from a layout, inset by the margins that
 * ViewMemoryPhotoBoard publishes in its static fields so the picture lines up with the board's
 * inner rectangle. setBmp hands the bitmap to the image loader for display.
 */
package com.dorvalia.countdownlife.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.extra.app.util.ImageLoader;

import com.dorvalia.countdownlife.R;

public class ViewMemoryPhoto extends FrameLayout {

    public Context context;
    public ImageView imageView;

    public ViewMemoryPhoto(@NonNull Context context) {
        this(context, null);
    }

    public ViewMemoryPhoto(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_memory_photo, this, true);
        imageView = contentView.findViewById(R.id.img_photo);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // These statics stay 0 until a ViewMemoryPhotoBoard has been constructed, and they are
        // read only here, so later changes do not move this photo.
        int marginX = ViewMemoryPhotoBoard.marginX;
        int marginY = ViewMemoryPhotoBoard.marginY;
        layoutParams.setMargins(marginX, marginY, marginX, marginY);
        imageView.setLayoutParams(layoutParams);
    }

    public void setBmp(Bitmap bmp) {
        ImageLoader.loadBitmap(bmp, imageView);
    }
}
