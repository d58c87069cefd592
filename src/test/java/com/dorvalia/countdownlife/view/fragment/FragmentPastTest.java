/*
 * Opens MainActivity on the Past tab for a fresh user; memory tags are read from llTag's children
 * and photos from rvPhoto's adapter. The first test shows that tapping a tag changes the photo
 * list, and that a second tap on the same tag opens a rename dialog whose result is checked on
 * screen and in MemoryQueryHelper. The second test walks the photo menu to the gallery and answers
 * the started activity with a content Uri backed by a registered PNG. It then checks that the
 * stored path names an existing file and matches the adapter's item.
 */
package com.dorvalia.countdownlife.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.MemoryTagBean;
import com.dorvalia.countdownlife.db.helper.MemoryQueryHelper;
import com.dorvalia.countdownlife.view.activity.MainActivity;
import com.dorvalia.countdownlife.view.adapter.AdapterPhotoPast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The Past tab: the seeded tags and photos; a renamed tag is stored; a replaced photo's
 * path is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentPastTest {

    private ActivityController<MainActivity> main;
    private ViewGroup tags;
    private RecyclerView photos;

    @Before
    public void openPastTab() {
        Fixture.user("1990-06-01", "80");
        main = Fixture.main(2);
        tags = main.get().findViewById(R.id.llTag);
        photos = main.get().findViewById(R.id.rvPhoto);
    }

    @After
    public void close() {
        main.pause().stop().destroy();
    }

    private String tag(int position) {
        return ((TextView) tags.getChildAt(position).findViewById(R.id.tvTag)).getText().toString();
    }

    @Test
    public void showsTheSeedTagsAndPhotosAndStoresARenamedTag() {
        // Four seeded tags, with 童年 first, and five photos shown before any tag is chosen.
        assertEquals(4, tags.getChildCount());
        assertEquals("童年", tag(0));
        assertEquals(5, photos.getAdapter().getItemCount());
        // Selecting the third tag lists six photos, so the photo list depends on the chosen tag.
        tags.getChildAt(2).performClick();
        assertEquals(6, photos.getAdapter().getItemCount());

        // A tap on the tag that is already selected opens the rename dialog instead of selecting
        // it again.
        tags.getChildAt(2).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edName)).setText("远方");
        rename.findViewById(R.id.tvBtn).performClick();
        assertEquals("远方", tag(2));
        String stored = null;
        // The third tag is looked up by tId 3 among the stored tags; if no tag has that id, stored
        // stays null and the check fails.
        for (MemoryTagBean bean : MemoryQueryHelper.getInstance().getAllTag()) {
            if ("3".equals(bean.getTId())) {
                stored = bean.getTagName();
            }
        }
        assertEquals("远方", stored);
    }

    @Test
    public void replacingAPhotoStoresItsPath() {
        Fixture.allowCamera();
        // The memory id is taken before the change so that the stored row can be found afterwards.
        String photoId = ((AdapterPhotoPast) photos.getAdapter()).getDataList().get(1).getMId();
        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vPhoto).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llMenu)).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLocalPic).performClick();

        Intent gallery = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 40×40 PNG is served for the Uri, so the app has bytes it can decode and write out
        // to a file.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(main.get().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(main.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Fixture.idle(100);

        String stored = MemoryQueryHelper.getInstance().getMemoryById(photoId).getImgPath();
        // The path is used as the assertion message, so a failure names the missing file.
        assertTrue(stored, new File(stored).isFile());
        assertEquals(stored, ((AdapterPhotoPast) photos.getAdapter()).getDataList().get(1).getImgPath());
    }
}
