/*
 * Opens MainActivity on the settings tab with two seeded plans. The first test checks that the
 * widget panel shows the nearer plan, that each link opens ActivityWebView with its title and
 * address, and that feedback starts a mail intent. Each click is read back at once with
 * getNextStartedActivity, so one link's intent is taken before the next click. The avatar test
 * picks a gallery picture and writes a 30-pixel crop to the file the crop intent names. It then
 * switches tabs so the header is rebuilt, and checks that the header is a single view showing the
 * new picture.
 */
package com.dorvalia.countdownlife.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvalia.common.view.activity.ActivityWebView;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/**
 * Settings: the widget panel shows the next plan, the links open the web page,
 * feedback starts a mail, and a picked avatar shows in the tabs' one header.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentSettingTest {

    @Test
    public void pluginPanelLinksAndFeedback() {
        Fixture.user("1990-06-01", "80");
        Fixture.plan("later", "读书", Fixture.fromNow(9 * 24 * 60), TodoBean.STATUS_UNCOMPLETE);
        // This plan is due in 2 days, 3 hours and 30 minutes, sooner than the 9-day one, so the
        // panel shows it.
        Fixture.plan("next", "学游泳", Fixture.fromNow((2 * 24 + 3) * 60 + 30), TodoBean.STATUS_UNCOMPLETE);
        ActivityController<MainActivity> controller = Fixture.main(3);
        MainActivity main = controller.get();

        assertEquals(View.VISIBLE, main.findViewById(R.id.rlPlugin).getVisibility());
        assertEquals("学游泳", Fixture.text(main, R.id.tvPluginTitle));
        // Polls until the countdown is set; only the days and hours are matched, since the minutes
        // and seconds move while the test runs.
        Fixture.until(() -> Fixture.text(main, R.id.tvPluginTime).startsWith("距今天还有：2天 3小时 "));

        // Each row holds the view to click, the expected title and the expected address constant.
        Object[][] links = {
                {R.id.tvPrivate, "隐私政策", Constant.AGREEMENT_PRIVATE},
                {R.id.tvService, "服务协议", Constant.AGREEMENT_SERVICE},
                {R.id.rlAbout, "关于我们", Constant.SETTING_ABOUT},
                {R.id.ivPluginHelp, "如何添加到桌面", Constant.SETTING_HELP}};
        for (Object[] link : links) {
            main.findViewById((Integer) link[0]).performClick();
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(ActivityWebView.class.getName(), web.getComponent().getClassName());
            Bundle bundle = web.getBundleExtra(Constant.IntentKeys.BUNDLE);
            assertEquals(link[1], bundle.getString(Constant.IntentKeys.TITLE));
            assertEquals(link[2], bundle.getString(Constant.IntentKeys.WEB_URL));
        }

        // Feedback is an ACTION_SENDTO intent with a mailto address rather than the web page.
        main.findViewById(R.id.rlFeedback).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        controller.pause().stop().destroy();
    }

    @Test
    public void pickedAvatarShowsInTheTabsHeader() throws IOException {
        Fixture.user("1990-06-01", "80");
        Fixture.allowCamera();
        ActivityController<MainActivity> controller = Fixture.main(2);
        MainActivity main = controller.get();
        // The mt4 click moves to the tab with the avatar picker before the picture is chosen.
        main.findViewById(R.id.mt4).performClick();
        Fixture.idle(1000);
        Intent gallery = Fixture.pick(main, R.id.tvLocalPic);
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        // The crop result is a 30-pixel picture written to the path in the crop intent's
        // EXTRA_OUTPUT, where a crop app would leave it.
        Fixture.picture(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 30);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);

        // Moving away and back rebuilds the header; a single child in rlTop shows that the rebuild
        // did not add a second header.
        for (int tab : new int[]{R.id.mt3, R.id.mt4, R.id.mt3}) {
            main.findViewById(tab).performClick();
            Fixture.idle(1000);
        }
        ViewGroup rlTop = main.findViewById(R.id.rlTop);
        assertEquals(1, rlTop.getChildCount());
        ImageView head = rlTop.findViewById(R.id.ivHead);
        // Robolectric draws no pixels, so the header shows the picture when it no longer shows the default avatar.
        Fixture.until(() -> head.getDrawable() instanceof BitmapDrawable
                && shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.ic_default_head);
        controller.pause().stop().destroy();
    }
}
