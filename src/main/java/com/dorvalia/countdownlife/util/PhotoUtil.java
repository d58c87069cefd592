/*
 * Gets a square, cropped photo from the camera or the gallery. It first secures camera permission,
 * then lets the user choose the camera or the gallery, sends the image to the system crop activity
 * and saves the cropped 300×300 result. The host activities must forward their results to
 * onChooseResult, which dispatches by request code. Camera and gallery results go to clipPhoto,
 * and the crop result is decoded, saved through BitmapUtil.savePic and handed to a VPhoto. The
 * shared field mOutputFile holds both the camera capture and the crop output, so the user must
 * choose a source before any result is processed.
 */
package com.dorvalia.countdownlife.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.dorvalia.common.util.BasicBitmapUtil;
import com.dorvalia.common.util.BasicPermissionUtil;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.view.dialog.DialogCommonNotice;
import com.dorvalia.common.view.dialog.DialogSelfPhoto;
import com.dorvalia.common.view.dialog.ICommonDialog;
import com.dorvalia.common.view.dialog.IPhotoDialog;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.view.mvp.VPhoto;

import java.io.File;
import java.util.List;

public class PhotoUtil {

    /**
     * Request codes dispatched in onChooseResult.
     */
    private static final int TAKE_PHOTO = 1001;
    private static final int TAKE_PHOTO_CROP = 1002;
    private static final int TAKE_LOCAL_PIC = 2001;
    private static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Holds the first instance created; getInstance never replaces it, so its context stays the
     * Activity passed in the first call.
     */
    private static PhotoUtil instance;
    /**
     * The activity that shows the dialogs and starts the camera and the gallery, so it receives
     * those two results.
     */
    private Activity context;

    private DialogSelfPhoto dialog;

    /**
     * A temporary file path in the external storage root, reset on each camera or gallery choice.
     * The camera writes here, and so does the crop.
     */
    private File mOutputFile;
    private String headLocalPath;

    /**
     * The activity that launches the crop and so receives TAKE_PHOTO_CROP. It must be set with
     * setBActivity before clipPhoto runs.
     */
    private Activity bActivity;

    public PhotoUtil(Activity context) {
        this.context = context;
    }

    public void setBActivity(Activity mActivity) {
        bActivity = mActivity;
    }

    /**
     * Creates one shared instance on first use; after that the context argument is ignored.
     */
    public static PhotoUtil getInstance(Activity context) {
        if (null == instance)
            instance = new PhotoUtil(context);
        return instance;
    }

    /**
     * 弹出选择相机拍照或者系统相册
     */
    public void showPicDialog() {
        // When camera permission is missing, an explanation dialog comes first, and the permission
        // request starts only after the user taps its button.
        if (!PermissionUtil.checkPermission(PermissionUtil.cameraPermission)) {
            try {
                DialogCommonNotice dialog = new DialogCommonNotice(context);
                dialog.setTitleTxt("授权提醒")
                        .setMsgTxt("为了正常使用相机权限，需要您授权我们使用以下设备权限\n\n1、相机\n2、访问系统相册")
                        .setSureTxt("开始授权").setCancelShow(false).setiCommonDialog(new ICommonDialog() {
                    @Override
                    public void onSurePressed() {
                        PermissionUtil.getPermission(PermissionUtil.cameraPermission, new BasicPermissionUtil.IPermission() {
                            @Override
                            public void onSuccess() {
                                // 有权限，弹窗拍照方式
                                showChooseDialog();
                            }

                            @Override
                            public void onFail(List<String> deniedList) {
                                // Once permission is refused, the choice dialog is not shown; the
                                // user only sees this toast.
                                ToastUtil.showToast("获取相关权限失败，相关权限或被禁止，请在设置-权限管理中赋予相关权限");
                            }

                            @Override
                            public void onFailAlways(List<String> neverAskAgainList) {
                            }
                        });
                    }

                    @Override
                    public void onCancelPressed() {

                    }

                    @Override
                    public void onClosePressed() {

                    }
                });
                dialog.show();
            } catch (Exception e) {
                // 弹窗，没申请相机权限
            }
        } else {
            // 有权限，弹窗拍照方式
            showChooseDialog();
        }
    }

    private void showChooseDialog() {
        dialog = new DialogSelfPhoto(context);
        dialog.setIPhotoDialog(new IPhotoDialog() {
            @Override
            public void takePhoto() {
                // Returns silently, starting no camera, when camera permission is missing.
                if (!PermissionUtil.checkPermission(PermissionUtil.cameraPermission)) {
                    return;
                }

                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                // Each request picks a new timestamp-named .tmp path, so a later choice replaces
                // the file used by earlier results.
                mOutputFile = new File(path, System.currentTimeMillis() + ".tmp");
                Uri mOutputFileUri = Uri.fromFile(mOutputFile);
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full image to this file instead of
                // returning a thumbnail, so the result handler reads it from mOutputFile.
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, mOutputFileUri);

                context.startActivityForResult(intentFromCapture, TAKE_PHOTO);
            }

            @Override
            public void takeLocalPic() {
                // Gallery picks check cardPermission instead of the camera permission.
                if (!PermissionUtil.checkPermission(PermissionUtil.cardPermission)) {
                    return;
                }

                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                // No picked image is written to this path; it serves only as the crop output in
                // clipPhoto.
                mOutputFile = new File(path, System.currentTimeMillis() + ".tmp");
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType(IMAGE_UNSPECIFIED);
                context.startActivityForResult(intent, TAKE_LOCAL_PIC);
            }

            @Override
            public void cancel() {
            }
        });

        if (!context.isFinishing())
            dialog.show();
    }

    /**
     * 选择结果分别处理
     */
    public void onChooseResult(int requestCode, Intent data, VPhoto capturePhoto) {
        // Dispatches on requestCode alone; unknown codes go straight on to closing the choice
        // dialog.
        switch (requestCode) {
            case TAKE_PHOTO:
                // Camera and storage are checked again after capture. If either is missing, a
                // toast is shown and the method returns before the choice dialog is closed.
                if (!SystemUtil.hasCarema()) {
                    ToastUtil.showToast(context, "无法打开相机拍照！");
                    return;
                }

                if (!SystemUtil.ExistSDCard()) {
                    ToastUtil.showToast("未发现SD卡，无法储存照片！");
                    return;
                }

                Uri uri = Uri.fromFile(mOutputFile);
                clipPhoto(uri);
                break;
            case TAKE_LOCAL_PIC:
                // data must be non-null here. Its URI points to the picked image, which is then
                // cropped into mOutputFile.
                clipPhoto(data.getData());
                break;
            case TAKE_PHOTO_CROP:
                try {
                    // mkdir creates only the last directory level, so the parent of
                    // Constant.LOCAL_PATH must already exist.
                    File mPath = new File(Constant.LOCAL_PATH);
                    if (!mPath.exists()) {
                        mPath.mkdir();
                    }

                    // Reads the crop output written through EXTRA_OUTPUT, not the bitmap returned
                    // in the intent.
                    Bitmap bmp = BitmapFactory.decodeFile(mOutputFile.getAbsolutePath());

                    BitmapUtil.savePic(context, bmp, false, new BasicBitmapUtil.ISavePic() {
                        @Override
                        public void onSuccess(File file) {
                            headLocalPath = file.getAbsolutePath();    // 保存成功

                            // The caller gets the same request code, the decoded bitmap and the
                            // path of the saved file.
                            capturePhoto.onPhotoResult(requestCode, bmp, headLocalPath);
                        }

                        @Override
                        public void onError() {
                            ToastUtil.showToast("截取照片失败！");
                            // When saving fails, the temporary crop file is deleted.
                            mOutputFile.delete();
                        }
                    });
                } catch (Exception e) {
                    // Also covers a null mOutputFile, which is why the delete below checks for
                    // null first.
                    ToastUtil.showToast("截取照片失败！");
                    if (null != mOutputFile)
                        mOutputFile.delete();
                }
                break;
            default:
                break;
        }

        // Runs after each handled request code, closing the camera/gallery choice dialog if one
        // was opened.
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * 裁剪照片的核心方法
     */
    public void clipPhoto(Uri uri) {
        // Asks for a square crop: aspectX and aspectY of 1 fix the ratio, and outputX and outputY
        // scale the result to 300×300 pixels.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        // The crop overwrites the capture in mOutputFile, so that file must still be set from the
        // earlier choice.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mOutputFile.getAbsoluteFile())); // 裁剪结果的输出路径
        // Launched from bActivity, so that activity, not context, receives TAKE_PHOTO_CROP.
        bActivity.startActivityForResult(intent, TAKE_PHOTO_CROP);
    }

}
