package com.dorvalia.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: save to a new JPEG file, render a Drawable.
 */
public class BasicBitmapUtil {

    /**
     * 保存图片。Writes the bitmap synchronously as a new JPEG in the app's external pictures
     * folder (the cache folder when there is no external storage) and reports the file on the
     * calling thread.
     *
     * @param notifyGallery true also asks the media scanner to add the file to the gallery
     */
    public static void savePic(Context context, Bitmap bitmap, boolean notifyGallery, ISavePic iSavePic) {
        if (bitmap == null) {
            iSavePic.onError();
            return;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = null;
        boolean saved;
        try {
            dir.mkdirs();
            file = File.createTempFile("pic_", ".jpg", dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (IOException e) {
            saved = false;
        }
        if (!saved) {
            if (file != null) {
                file.delete();
            }
            iSavePic.onError();
            return;
        }
        if (notifyGallery) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        iSavePic.onSuccess(file);
    }

    /**
     * Draws the drawable at its intrinsic size (1 px where it has none) into a new bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public interface ISavePic {
        void onSuccess(File file);

        void onError();
    }
}
