/*
 * View callback that receives the way code, the bitmap and its saved file path.
 */
package com.dorvalia.countdownlife.view.mvp;

import android.graphics.Bitmap;

import com.dorvalia.common.view.base.mvp.BaseView;

public interface VPhoto extends BaseView {

    void onPhotoResult(int way,Bitmap bm, String headLocalPath);
}
