/*
 * Presenter that builds one MPhoto for the given Activity, sets that Activity as the one starting
 * requests, and forwards the picker and result calls to it, so one model keeps its state from
 * request to result.
 */
package com.dorvalia.countdownlife.view.mvp;

import android.app.Activity;
import android.content.Intent;

import com.dorvalia.common.view.base.mvp.BasePresenter;

public class PPhoto extends BasePresenter<VPhoto> {

    private MPhoto modelPhoto;

    public PPhoto(Activity activity){
        this.modelPhoto = new MPhoto(activity);
        this.modelPhoto.setBActivity(activity);
    }

    public void showPickPictureDialog(int way,boolean clipPhoto,VPhoto viewPhoto){
        modelPhoto.showPickPicture(way,clipPhoto,viewPhoto);
    }

    public void onChooseResult(int requestCode, Intent intent, VPhoto viewPhoto){
        this.modelPhoto.onChooseResult(requestCode,intent,viewPhoto);
    }
}
