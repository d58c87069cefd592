package com.dorvalia.common.view.dialog;

/**
 * Choices of DialogSelfPhoto.
 */
public interface IPhotoDialog {
    /**
     * 拍照
     */
    void takePhoto();

    /**
     * 从相册选择
     */
    void takeLocalPic();

    /**
     * 取消（按钮、返回键或点击外部）
     */
    void cancel();
}
