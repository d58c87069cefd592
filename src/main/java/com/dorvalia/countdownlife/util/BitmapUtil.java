/*
 * Converts bitmaps to and from Base64 text, writes them to disk and loads them from content URIs,
 * in addition to the inherited BasicBitmapUtil helpers. Each method catches its own I/O errors and
 * reports failure by returning null or by not writing, rather than by throwing.
 */
package com.dorvalia.countdownlife.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.dorvalia.common.util.BasicBitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil extends BasicBitmapUtil {

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap gives a null result, not an empty string.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 gives the largest JPEG, and any transparency is lost because JPEG
                // has no alpha channel.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // toByteArray still works after close, because closing a ByteArrayOutputStream has
                // no effect.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void saveBmpToDisk(String path, String fileName, Bitmap bitmap){
        File file = new File(path, fileName);
        // An existing file is never overwritten; the method returns without writing anything.
        if(file.exists())
            return;
        try {

            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the encoder ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            path = file.getPath();
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {

        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught here, and
            // undecodable image bytes make decodeByteArray return null, so both failures end as
            // null.
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap uriToBitmap(Activity context, Uri picUri) {
        Bitmap bitmap = null;
        try {
            // Returns null when the URI cannot be opened or read.
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), picUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
