// Stand-in for the PhotoView library's PhotoView, written from the app's caller
// (ActivityPicResult). It is not the library: a plain image view, without zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view (the zoomable one is not rebuilt).
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
