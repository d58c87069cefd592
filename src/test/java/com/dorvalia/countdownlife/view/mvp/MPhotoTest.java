/*
 * Runs ActivityInit's picture flow for both sources, with MediaProvider registered under the media
 * authority so the camera path receives a content Uri. Each source ends in a crop intent.
 * cropAndSave writes the cropped picture to the crop's output under LOCAL_PATH, returns the
 * result, presses tvBtn and reads back the saved user's head. Both tests expect a 30-pixel head
 * even though the camera shot is 60 pixels, which shows the saved head comes from the crop output.
 */
package com.dorvalia.countdownlife.view.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.UserBean;
import com.dorvalia.countdownlife.util.BitmapUtil;
import com.dorvalia.countdownlife.view.activity.ActivityInit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/**
 * Photo picking: a gallery or a camera picture goes through the crop and is saved, and
 * reaches ActivityInit's onPhotoResult, which puts it on the user it saves.
 */
@RunWith(RobolectricTestRunner.class)
public class MPhotoTest {

    /**
     * The phone's media provider, which the system asks to scan the file when a camera intent
     * carries a file:// output; the camera then gets the content Uri, which stands for that file.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * The Uri returned for every scan, which the camera test compares with the capture
         * intent's output.
         */
        static final Uri SCANNED = Uri.parse("content://media/external/images/media/1");
        /**
         * Static so the test can read the path after the app's call; it holds the last path asked
         * for and is shared across tests.
         */
        static String scannedPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Records the argument as the file path and answers with SCANNED under EXTRA_STREAM,
            // whatever the method name.
            scannedPath = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, SCANNED);
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The remaining operations answer with null or zero.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ActivityController<ActivityInit> controller;
    private ActivityInit init;

    @Before
    public void openProfileSetup() {
        Fixture.allowCamera();
        // Registered before the activity is built, so the camera path finds a provider for
        // MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        controller = Robolectric.buildActivity(ActivityInit.class).setup();
        init = controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Crops as the crop app would, then saves the profile and returns the saved head's width. */
    private int cropAndSave(Intent crop) throws IOException {
        // The crop action is checked first, so a wrong intent fails here before any file is
        // written.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        String path = ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // Fixture.picture returns the written path, which must lie under LOCAL_PATH.
        assertTrue(Fixture.picture(path, 30).startsWith(Constant.LOCAL_PATH));
        shadowOf(init).receiveResult(crop, Activity.RESULT_OK, null);
        init.findViewById(R.id.tvBtn).performClick();
        // The width is read from the Base64 head stored on the user, so it reflects what was
        // actually saved.
        return BitmapUtil.base64ToBitmap(UserBean.getUserBean().getHead64()).getWidth();
    }

    @Test
    public void galleryPictureIsCroppedAndSaved() throws IOException {
        Intent gallery = Fixture.pick(init, R.id.tvLocalPic);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(init).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadowOf(init).getNextStartedActivityForResult().intent;
        // The crop works on the picked Uri directly.
        assertEquals(picked, crop.getData());
        assertEquals(30, cropAndSave(crop));
    }

    @Test
    public void cameraPictureIsCroppedAndSaved() throws IOException {
        Intent camera = Fixture.pick(init, R.id.tvTakePhoto);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture output is the provider's content Uri, not a file Uri.
        assertEquals(MediaProvider.SCANNED, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The shot is written 60 pixels wide at the path the provider recorded, so a 30-pixel
        // result shows that the crop output was saved.
        String shot = Fixture.picture(MediaProvider.scannedPath, 60);
        shadowOf(init).receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = shadowOf(init).getNextStartedActivityForResult().intent;
        // The crop reads the shot through its file path.
        assertEquals(shot, crop.getData().getPath());
        assertEquals(30, cropAndSave(crop));
    }
}
