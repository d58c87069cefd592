/*
 * Opens ActivityTodoShare on a plan passed as a serializable extra inside a bundle, and reads its
 * fields back from the views. A modify event carrying the changed plan, posted on the default
 * EventBus, updates the title, date and countdown in place. With storage permissions granted, the
 * share button starts a chooser wrapping an image send intent whose stream points at a file that
 * exists. Last, the seconds view is watched across a stop to show the countdown no longer changes.
 */
package com.dorvalia.countdownlife.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.event.EventTodoOperate;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Plan detail: title, date, countdown and the back arrow's image; a modify event updates
 * them; share saves the picture and opens the system chooser, the picture kept for the chosen app;
 * closing the screen stops its countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTodoShareTest {

    private static String shownDate(String dateTime) throws Exception {
        // Mirrors the screen's date format: year, then month and day without zero padding.
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA)
                .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime));
    }

    @Test
    public void showsPlanFollowsModifyAndShares() throws Exception {
        Fixture.user("1990-06-01", "80");
        // 2 days, 3 hours and 30 minutes ahead, in minutes: (2 * 24 + 3) * 60 + 30 = 3090. The
        // spare 30 minutes keep the hour at 3 while the test runs.
        TodoBean plan = Fixture.plan("p1", "跑马拉松", Fixture.fromNow((2 * 24 + 3) * 60 + 30), TodoBean.STATUS_UNCOMPLETE);
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.IntentKeys.TODO_BEAN, plan);
        ActivityController<ActivityTodoShare> controller = Robolectric.buildActivity(ActivityTodoShare.class,
                new Intent().putExtra(Constant.IntentKeys.BUNDLE, bundle)).setup();
        ActivityTodoShare share = controller.get();

        assertEquals("跑马拉松", Fixture.text(share, R.id.tvTitle));
        assertEquals(shownDate(plan.getDateTime()), Fixture.text(share, R.id.tvDate));
        // Waits for the first countdown update before reading the day and hour.
        Fixture.until(() -> "2".equals(Fixture.text(share, R.id.tvDay)));
        assertEquals("3", Fixture.text(share, R.id.tvHour));
        assertEquals("剩余时间", Fixture.text(share, R.id.tvSpan2));
        // The back arrow's image arrives after the texts, so it is polled for.
        Fixture.until(() -> ((ImageView) share.findViewById(R.id.ivBack)).getDrawable() != null);

        plan.setTitle("跑半程马拉松");
        // 10 days and 30 minutes ahead, so the day view reads 10 after the next update.
        plan.setDateTime(Fixture.fromNow(10 * 24 * 60 + 30));
        EventBus.getDefault().post(new EventTodoOperate(Constant.Define.TODO_OPERATE_MODIFY, plan));
        assertEquals("跑半程马拉松", Fixture.text(share, R.id.tvTitle));
        assertEquals(shownDate(plan.getDateTime()), Fixture.text(share, R.id.tvDate));
        Fixture.until(() -> "10".equals(Fixture.text(share, R.id.tvDay)));

        // Granted before share is clicked, so the picture can be written to storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share.findViewById(R.id.tvBtn).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(picture.getPath()).exists());

        // closed right after a tick, the screen's countdown stops
        String second = Fixture.text(share, R.id.tvSec);
        Fixture.until(() -> !second.equals(Fixture.text(share, R.id.tvSec)));
        share.finish();
        // The seconds view changed just before this, so a running countdown would change it again
        // within the 1500 ms sleep; idle(0) then runs anything posted meanwhile.
        controller.pause().stop();
        String last = Fixture.text(share, R.id.tvSec);
        Thread.sleep(1500);
        Fixture.idle(0);
        assertEquals(last, Fixture.text(share, R.id.tvSec));
        controller.destroy();
    }
}
