/*
 * Base fragment that connects a PPhoto presenter for picking pictures. Subclasses start a pick
 * with showTakePicDialog and a flag; onActivityResult passes successful results to the presenter's
 * onChooseResult, with this fragment as the view. The default onPhotoResult shows the bitmap in
 * the head image and saves it as Base64 on the UserBean.
 */
package com.dorvalia.countdownlife.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.common.view.base.mvp.BasePresenter;
import com.dorvalia.common.view.base.mvp.BaseView;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.db.bean.UserBean;
import com.dorvalia.countdownlife.util.BitmapUtil;
import com.dorvalia.countdownlife.view.fragment.base.BaseMvpFragment;
import com.dorvalia.countdownlife.view.mvp.PPhoto;
import com.dorvalia.countdownlife.view.mvp.VPhoto;

public abstract class FragmentPhoto extends BaseMvpFragment<PPhoto,VPhoto> implements VPhoto{

    /**
     * Assigned inside createPresenter, so showTakePicDialog and onActivityResult depend on
     * createPresenter having run first.
     */
    private PPhoto mPresenter;
    private ImageView ivHead;

    @Override
    protected BasePresenter createPresenter() {
        return mPresenter = new PPhoto(getActivity());
    }

    @Override
    protected BaseView createView() {
        return this;
    }

    @Override
    protected void pickHead(ImageView ivHead) {
        super.pickHead(ivHead);
        // Remembers which view should show the new head; the pick requests the PHOTO_HEAD flag
        // with compression on.
        this.ivHead = ivHead;
        showTakePicDialog(Constant.Define.PHOTO_HEAD,true);
    }

    /**
     * 选取完图片后显示头像并保存
     *
     * @param photoFlag
     * @param bitmap
     * @param localUrl
     */
    @Override
    public void onPhotoResult(final int photoFlag, final Bitmap bitmap, final String localUrl) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Falls back to getPickHead() when pickHead was never called on this fragment.
                ImageLoader.load(bitmap, ivHead==null ? getPickHead() : ivHead);
            }
        });
        // Encoding runs on the calling thread, and the result is stored only when a UserBean
        // exists.
        String base64 = BitmapUtil.bitmapToBase64(bitmap);
        UserBean userBean = UserBean.getUserBean();
        if (userBean != null) {
            userBean.setHead64(base64);
            UserBean.setUserBean(userBean);
        }
    }

    protected void showTakePicDialog(int photoFlag,boolean isCompress) {
        mPresenter.showPickPictureDialog(photoFlag,isCompress,this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only RESULT_OK reaches the presenter.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.onChooseResult(requestCode,data,this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
