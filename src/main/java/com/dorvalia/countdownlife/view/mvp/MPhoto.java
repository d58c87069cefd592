/*
 * Photo picker model. It asks for camera permission if needed, offers a choice between shooting
 * with the camera and picking from the gallery, and optionally sends the image to a 1:1 crop. It
 * then saves a bitmap and hands it, with a file path, to VPhoto.onPhotoResult. The host Activity
 * given through setBActivity starts each request and must pass its results back to onChooseResult
 * on this same instance, because clipPhoto, showWay and mOutputFile carry state from
 * showPickPicture to the result. The request code picks the next step: TAKE_PHOTO and
 * TAKE_LOCAL_PIC lead to a crop or a save, and TAKE_PHOTO_CROP leads to a save.
 */
package com.dorvalia.countdownlife.view.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorvalia.common.util.BasicBitmapUtil;
import com.dorvalia.common.util.BasicPermissionUtil;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.view.dialog.DialogCommonNotice;
import com.dorvalia.common.view.dialog.DialogSelfPhoto;
import com.dorvalia.common.view.dialog.ICommonDialog;
import com.dorvalia.common.view.dialog.IPhotoDialog;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.util.BitmapUtil;
import com.dorvalia.countdownlife.util.DialogUtil;
import com.dorvalia.countdownlife.util.PermissionUtil;
import com.dorvalia.countdownlife.util.SystemUtil;
import com.dorvalia.countdownlife.util.UMUtil;

import java.io.File;
import java.util.List;

public class MPhoto {

    /**
     * MIME wildcard that accepts any image type in the gallery pick.
     */
    private final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Caller's code from showPickPicture, echoed back to onPhotoResult and reset to 0 after a
     * successful save.
     */
    private int showWay;
    /**
     * Per-request choice, read in onChooseResult to decide between cropping and saving directly.
     */
    private boolean clipPhoto;
    private Context context;
    /**
     * Activity that starts every request. showDialog and the picker callbacks dereference it, so
     * setBActivity must run before showPickPicture.
     */
    private Activity bActivity;
    /**
     * Temp file shared across the flow: it is the camera output, the crop output, and the file
     * saveImg decodes.
     */
    private File mOutputFile;
    private DialogSelfPhoto dialog;
    private String headLocalPath;

    public MPhoto(Context context) {
        this.context = context;
    }

    public void setBActivity(Activity bActivity) {
        this.bActivity = bActivity;
    }

    /**
     * viewPhoto is not used here; results go to the VPhoto passed to onChooseResult. Without
     * camera permission, a notice dialog runs first and the picker opens only after the permission
     * request succeeds.
     */
    public void showPickPicture(final int way, boolean clipPhoto, final VPhoto viewPhoto) {
        this.clipPhoto = clipPhoto;

        if (!PermissionUtil.checkPermission(PermissionUtil.cameraPermission)) {
            try {
                DialogCommonNotice dialog = new DialogCommonNotice(context);
                dialog.setTitleTxt("授权提醒")
                        .setMsgTxt("为了正常使用相机权限，需要您授权我们使用以下设备权限\n\n1、相机\n2、访问系统相册")
                        .setSureTxt("开始授权")
                        .setCancelShow(false)
                        .setiCommonDialog(new ICommonDialog() {
                            @Override
                            public void onSurePressed() {
                                UMUtil.getInstance(context)
                                        .functionAction("SQ_ShouQuan", "点击_开始授权");
                                PermissionUtil.getPermission(PermissionUtil.cameraPermission, new BasicPermissionUtil.IPermission() {
                                    @Override
                                    public void onSuccess() {
                                        showDialog(way);
                                    }

                                    @Override
                                    public void onFail(List<String> pList) {
                                        ToastUtil.showToast("获取相关权限失败，相关权限或被禁止，请在设置-权限管理中赋予相关权限");
                                    }

                                    @Override
                                    public void onFailAlways(List<String> pList) {

                                    }
                                });
                            }

                            @Override
                            public void onCancelPressed() {
                                UMUtil.getInstance(context)
                                        .functionAction("SQ_ShouQuan", "点击_取消授权");
                            }

                            @Override
                            public void onClosePressed() {
                                UMUtil.getInstance(context)
                                        .functionAction("SQ_ShouQuan", "点击_关闭授权");
                            }
                        });
                dialog.show();
            } catch (Exception e) {

            }
        }else {
            showDialog(way);
        }
    }

    private void showDialog(int way){
        // Stored before the dialog opens so the later result can report which request it answers.
        showWay = way;

        dialog = new DialogSelfPhoto(context);
        dialog.setIPhotoDialog(new IPhotoDialog() {
            @Override
            public void takePhoto() {
                UMUtil.getInstance(context).functionAction("ZP_PaiZhao", "点击_拍照");
                // The checks run in order: camera, storage, then permission. Each failed check
                // stops before any Intent is sent.
                if (!SystemUtil.hasCarema()) {
                    ToastUtil.showToast(context, "无法打开相机拍照！");
                    return;
                }
                if (!SystemUtil.ExistSDCard()) {
                    ToastUtil.showToast("未发现SD卡，无法储存照片！");
                    return;
                }
                if (PermissionUtil.checkPermission(PermissionUtil.cameraPermission)) {
                    String dirPath = Constant.LOCAL_PATH;
                    new File(dirPath).mkdirs();
                    // Named from the current millisecond, so at millis 1234 the file is 1234.tmp
                    // in LOCAL_PATH, which keeps successive shots from sharing a file.
                    mOutputFile = new File(dirPath,
                            System.currentTimeMillis() + ".tmp");
                    // Because a file Uri is passed as EXTRA_OUTPUT, the camera app writes the full
                    // image there instead of returning only a thumbnail.
                    Uri uri = Uri.fromFile(mOutputFile);
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    bActivity.startActivityForResult(intent, Constant.Define.TAKE_PHOTO);
                }
            }

            @Override
            public void takeLocalPic() {
                UMUtil.getInstance(context).functionAction("ZP_PaiZhao", "点击_选择本地照片");
                if (!SystemUtil.ExistSDCard()) {
                    ToastUtil.showToast("未发现SD卡，无法储存照片！");
                    return;
                }
                // Gallery picks check the cardPermission set rather than the camera one.
                if (PermissionUtil.checkPermission(PermissionUtil.cardPermission)) {
                    String dirPath = Constant.LOCAL_PATH;
                    // mOutputFile is prepared here too, since a crop of the picked image writes to
                    // it.
                    new File(dirPath).mkdirs();
                    mOutputFile = new File(dirPath,
                            System.currentTimeMillis() + ".tmp");
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType(IMAGE_UNSPECIFIED);
                    bActivity.startActivityForResult(intent, Constant.Define.TAKE_LOCAL_PIC);
                }
            }

            @Override
            public void cancel() {
            }
        });

        // The dialog is not shown while the Activity is finishing.
        if (!bActivity.isFinishing()){
            dialog.show();
        }
    }

    /**
     * Routes by request code; any other code only dismisses the picker dialog. The intent is read
     * only for TAKE_LOCAL_PIC, where its data Uri is the picked image.
     */
    public void onChooseResult(int requestCode, Intent intent, VPhoto viewPhoto) {
        if (requestCode == Constant.Define.TAKE_PHOTO) {
            if (clipPhoto){
                // The camera output file is both the crop input and, through clipPhoto, the crop
                // output.
                clipPhoto(Uri.fromFile(mOutputFile));
            }else {
                saveImg(viewPhoto);
            }
        } else if (requestCode == Constant.Define.TAKE_LOCAL_PIC) {
            if (clipPhoto){
                clipPhoto(intent.getData());
            }else {
                saveImgNotCrop(intent,viewPhoto);
            }
        } else if (requestCode == Constant.Define.TAKE_PHOTO_CROP) {
            // The crop wrote to mOutputFile, so saveImg reads the cropped image from there.
            saveImg(viewPhoto);
        }

        // The picker dialog stays open until a result arrives, then closes whatever the request
        // code was.
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Loads the picked image from the gallery Uri, so context must be an Activity. onPhotoResult
     * receives the path of the saved copy. An exception shows a toast.
     */
    private void saveImgNotCrop(Intent intent, final VPhoto viewPhoto){
        try{
            final Bitmap bm = BitmapUtil.uriToBitmap((Activity) context, intent.getData());
            BitmapUtil.savePic(context, bm, false, new BasicBitmapUtil.ISavePic() {
                @Override
                public void onSuccess(File path) {
                    DialogUtil.dismissLoading();
                    // headLocalPath here comes from the savePic callback; in saveImg it is the
                    // temp file instead.
                    headLocalPath = path.getAbsolutePath();
                    viewPhoto.onPhotoResult(showWay,bm,headLocalPath);
                    // The way code is cleared only after it is delivered, so onError leaves it
                    // set.
                    releaseShowWay();
                }

                @Override
                public void onError() {
                    DialogUtil.dismissLoading();
                }
            });
        }catch (Exception e){
            ToastUtil.showToast("编辑照片失败！");
        }
    }

    private void saveImg(final VPhoto viewPhoto) {
        try {
            // The loading dialog opened here is closed by either savePic callback.
            DialogUtil.showLoading(context);
            // Recreates LOCAL_PATH if it no longer exists; mkdir creates only the last directory
            // level.
            File file = new File(Constant.LOCAL_PATH);
            if (!file.exists()) {
                file.mkdir();
            }
            final String path = mOutputFile.getAbsolutePath();
            // Decodes the whole file: for a camera result this is the full-size shot, and for a
            // crop it is the 300 by 300 output.
            final Bitmap bm = BitmapFactory.decodeFile(path);

            BitmapUtil.savePic(context, bm, false, new BasicBitmapUtil.ISavePic() {
                @Override
                public void onSuccess(File savedFile) {
                    DialogUtil.dismissLoading();
                    // The reported path is the temp file itself, not savedFile from the callback.
                    headLocalPath = path;
                    viewPhoto.onPhotoResult(showWay,bm,headLocalPath);
                    releaseShowWay();
                }

                @Override
                public void onError() {
                    DialogUtil.dismissLoading();
                }
            });
        } catch (Exception e) {
            ToastUtil.showToast("编辑照片失败！");
            // On an exception the temp file is removed, so a failed edit leaves no stray .tmp
            // behind.
            if (null != mOutputFile) {
                mOutputFile.delete();
            }
        }
    }

    /**
     * 图片保存到缓存目录
     *
     * @param filePath
     * @param srcPath
     * @param bit
     * @return
     */
    private String copy2Cache(String filePath, String srcPath, Bitmap bit) {
        BitmapUtil.saveBmpToDisk(filePath, srcPath, bit);
        return filePath + File.separator + srcPath;
    }


    /**
     * 图片剪裁
     *
     * @param uri
     */
    public void clipPhoto(final Uri uri) {
        // Uses the crop action with a 1:1 aspect and a 300 by 300 output, so a 1200 by 800 photo
        // comes back as a 300 by 300 square.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);

        // The crop writes to mOutputFile, so it overwrites the camera's temp file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mOutputFile.getAbsoluteFile()));
        // The result comes back as TAKE_PHOTO_CROP, which onChooseResult sends to saveImg.
        bActivity.startActivityForResult(intent, Constant.Define.TAKE_PHOTO_CROP);
    }

    private void releaseShowWay() {
        this.showWay = 0;
    }

}
