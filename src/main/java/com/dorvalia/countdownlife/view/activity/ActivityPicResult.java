/*
 * Shows the picture of one memory record from the launching intent in a zoomable view. init styles
 * a transparent title bar over the image, reads the MemoryDetailBean from the intent bundle and
 * shows a loading dialog; loadPic then builds a bitmap from the record's file or its default
 * drawable and hands it to Glide, whose callbacks show it and close the dialog. A missing bundle
 * or an exception during setup shows a toast and leaves the screen.
 */
package com.dorvalia.countdownlife.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.MemoryDetailBean;
import com.dorvalia.countdownlife.util.BitmapUtil;
import com.dorvalia.countdownlife.util.DialogUtil;
import com.dorvalia.countdownlife.util.ResourceUtil;
import com.dorvalia.countdownlife.util.StatusBarUtil;
import com.dorvalia.countdownlife.view.activity.base.BaseActivity;

public class ActivityPicResult extends BaseActivity {
    private TextView tvNormalTitle;
    private ImageView ivBack;
    private RelativeLayout rlTitleAll;
    private View vTopSpan;

    private PhotoView vPhoto;

    private MemoryDetailBean memoryDetailBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_pic_result;
    }

    @Override
    protected void init() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        vPhoto = (PhotoView) findViewById(R.id.vPhoto);

        tvNormalTitle = (TextView) findViewById(R.id.tvNormalTitle);
        rlTitleAll = (RelativeLayout) findViewById(R.id.rlTitleAll);
        vTopSpan = findViewById(R.id.vTopSpan);

        rlTitleAll.setBackgroundColor(getResources().getColor(R.color.transparent));
        ImageLoader.load(getResources().getDrawable(R.drawable.ic_back_white), ivBack);
        tvNormalTitle.setTextColor(getResources().getColor(R.color.white));
        // The spacer is the title bar dimension plus the status bar height, so the title bar
        // content sits below the status bar.
        vTopSpan.getLayoutParams().height = (int) getResources().getDimension(R.dimen.y110) + StatusBarUtil.getStatusBarHeight(this);

        Bundle bundle = getIntent().getBundleExtra(Constant.IntentKeys.BUNDLE);
        if (bundle != null) {
            // The try also covers loadPic, so a failed cast or a resource lookup that throws
            // closes the loading dialog before leaving the screen.
            try {
                memoryDetailBean = (MemoryDetailBean) bundle.getSerializable(Constant.IntentKeys.MEMORY_BEAN);
                // 加载图片
                DialogUtil.showLoadingSmall(this, "图片加载中...");
                loadPic();
            } catch (Exception e) {
                DialogUtil.dismissLoadingSmall();
                ToastUtil.showToast(this, "加载失败，请重新尝试");
                back();
            }
        } else {
            ToastUtil.showToast(this, "加载失败，请重新尝试");
            back();
        }
    }

    private void loadPic() {
        Bitmap bitmap;
        // A null path means the record uses a built-in image, looked up by its resource name.
        if (memoryDetailBean.getImgPath() == null) {
            int resId = ResourceUtil.getDrawableResourceIdByName(memoryDetailBean.getDefaultImgResName());
            bitmap = BitmapUtil.drawableToBitmap(getResources().getDrawable(resId));
        } else {
            // decodeFile returns null for a missing or undecodable file, and Glide then reports
            // the load as failed.
            bitmap = BitmapFactory.decodeFile(memoryDetailBean.getImgPath());
        }
        // Glide receives the already decoded bitmap; both callbacks dismiss the loading dialog
        // shown in init, and on failure the photo view stays empty.
        Glide.with(this).asBitmap().load(bitmap).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                vPhoto.setImageBitmap(resource);
                DialogUtil.dismissLoadingSmall();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                DialogUtil.dismissLoadingSmall();
            }
        });
    }

}
