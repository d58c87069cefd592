package com.dorvalia.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into an ImageView through Glide.
 */
public class ImageLoader {

    public static void load(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void load(int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    /**
     * A null bitmap (a failed decode) leaves the view's current image.
     */
    public static void load(Bitmap bitmap, ImageView imageView) {
        if (bitmap == null) {
            return;
        }
        Glide.with(imageView).load(bitmap).into(imageView);
    }

    /**
     * The placeholder shows while loading and when the bitmap is null.
     */
    public static void load(Bitmap bitmap, ImageView imageView, int placeholderResId) {
        Glide.with(imageView).load(bitmap).placeholder(placeholderResId).into(imageView);
    }

    public static void load(Drawable drawable, ImageView imageView) {
        Glide.with(imageView).load(drawable).into(imageView);
    }
}
