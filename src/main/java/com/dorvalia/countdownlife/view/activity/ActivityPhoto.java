/*
 * Abstract base for screens that let the user pick or take a picture, delegating the dialog and
 * result decoding to the PPhoto presenter and handing the decoded bitmap and path to the subclass
 * through getPhotoResult.
 */
package com.dorvalia.countdownlife.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.dorvalia.common.view.base.mvp.BasePresenter;
import com.dorvalia.common.view.base.mvp.BaseView;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.view.activity.base.BaseMvpActivity;
import com.dorvalia.countdownlife.view.mvp.PPhoto;
import com.dorvalia.countdownlife.view.mvp.VPhoto;

public abstract class ActivityPhoto extends BaseMvpActivity<PPhoto, VPhoto> implements VPhoto {
    /**
     * Kept from createPresenter so showTakePicDialog and onActivityResult can reach it; both
     * assume createPresenter has already run.
     */
    private PPhoto mPresenter;

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new PPhoto(this);
        return mPresenter;
    }

    @Override
    protected BaseView createView() {
        return this;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onPhotoResult(int way, Bitmap bitmap, String path) {
        // way is dropped, so subclasses cannot tell pick kinds apart.
        getPhotoResult(bitmap, path);
    }

    protected abstract void getPhotoResult(Bitmap bitmap, String path);

    protected void showTakePicDialog() {
        mPresenter.showPickPictureDialog(Constant.Define.PHOTO_HEAD, true, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only RESULT_OK results reach the presenter,
        // together with their request code.
        if (resultCode == RESULT_OK) {
            mPresenter.onChooseResult(requestCode, data, this);
        }
    }
}
