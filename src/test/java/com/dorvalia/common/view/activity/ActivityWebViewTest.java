/*
 * Checks the web screen end to end: a plain activity passes a title and a url through
 * WebUtil.redirect2Web, the started activity is built as ActivityWebView, and its title bar and
 * WebView are read back.
 */
package com.dorvalia.common.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvalia.common.BasicConstant;
import com.dorvalia.common.R;
import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.util.WebUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Web page: shows the bundle's title and loads its url.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityWebViewTest {

    @Test
    public void showsTitleAndLoadsUrl() {
        // Any started activity can be the caller, because the test only needs one whose started
        // intents Robolectric records.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString(BasicConstant.IntentKeysBase.TITLE, "关于我们");
        bundle.putString(BasicConstant.IntentKeysBase.WEB_URL, "https://docs.example/about");
        WebUtil.redirect2Web(from, bundle);

        // Fixture.follow throws an AssertionError unless the last started intent names
        // ActivityWebView, then idles the main looper for 1 s.
        ActivityWebView web = Fixture.follow(from, ActivityWebView.class).get();
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.tvNormalTitle)).getText().toString());
        // Robolectric's WebView shadow records the url passed to loadUrl, so no page is fetched.
        assertEquals("https://docs.example/about", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
