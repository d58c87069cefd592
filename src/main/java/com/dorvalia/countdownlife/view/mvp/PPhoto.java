package com.dorvalia.countdownlife.view.mvp;

import android.app.Activity;
import android.content.Intent;

import com.dorvalia.common.view.base.mvp.BasePresenter;

/**
 * Presenter that forwards to MPhoto. The activity serves both as the context and as the activity
 * that launches pickers and receives their results.
 */
public class PPhoto extends BasePresenter<VPhoto> {

    private MPhoto modelPetPhoto;

    public PPhoto(Activity activity){
        this.modelPetPhoto = new MPhoto(activity);
        this.modelPetPhoto.setBActivity(activity);
    }

    public void showPickPictureDialog(int way,boolean clipPhoto,VPhoto viewPetPhoto){
        modelPetPhoto.showPickPicture(way,clipPhoto,viewPetPhoto);
    }

    public void onChooseResult(int requestCode, Intent intent, VPhoto viewPetPhoto){
        this.modelPetPhoto.onChooseResult(requestCode,intent,viewPetPhoto);
    }
}
