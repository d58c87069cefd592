/*
 * A photo frame view that inflates a layout and insets its image by the border sizes held in
 * ViewMemoryPhotoBoard's static fields, then shows a bitmap through ImageLoader.
 */
package com.dorvalia.countdownlife.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.countdownlife.R;

public class ViewMemoryPhoto extends FrameLayout {
    private ImageView ivPhoto;
    private Context context;


    public ViewMemoryPhoto(Context context) {
        this(context, null);
    }

    public ViewMemoryPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_memory_photo, this, true);
        ivPhoto = (ImageView) itemView.findViewById(R.id.ivPhoto);
        RelativeLayout.LayoutParams iv_layoutParams = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
        // These static values are set only in the ViewMemoryPhotoBoard constructor, so if no board
        // has been constructed yet, the margins are 0.
        iv_layoutParams.setMargins(ViewMemoryPhotoBoard.boardIntervalWidth, ViewMemoryPhotoBoard.boardIntervalHeight,
                ViewMemoryPhotoBoard.boardIntervalWidth, ViewMemoryPhotoBoard.boardIntervalHeight);
        ivPhoto.setLayoutParams(iv_layoutParams);
    }

    public void setBmp(Bitmap bmp) {
        // Each call hands the bitmap to ImageLoader for the same ImageView, so the newest bitmap
        // replaces the previous one.
        ImageLoader.load(bmp, ivPhoto);
    }
}
