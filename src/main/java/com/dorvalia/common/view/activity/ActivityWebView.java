/*
 * init reads the Bundle stored under the "Bundle" extra, keeps its title for getTvTitle and loads
 * its web_url. If that Bundle is missing, the title stays null and no page loads.
 */
package com.dorvalia.common.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvalia.common.BasicConstant;
import com.dorvalia.common.R;
import com.dorvalia.common.view.base.BasicActivity;

/**
 * 网页：shows the page at the Bundle's web_url under the Bundle's title.
 */
public class ActivityWebView extends BasicActivity {

    private WebView webView;
    private String title;

    @Override
    protected int setLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        webView = findViewById(R.id.webView);
        Bundle bundle = getIntent().getBundleExtra(BasicConstant.IntentKeysBase.BUNDLE);
        if (bundle != null) {
            title = bundle.getString(BasicConstant.IntentKeysBase.TITLE);
            // JavaScript is switched on before loadUrl so the first page's scripts can run.
            webView.getSettings().setJavaScriptEnabled(true);
            // Links open in this WebView instead of a browser.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(bundle.getString(BasicConstant.IntentKeysBase.WEB_URL));
        }
    }

    @Override
    protected String getTvTitle() {
        return title;
    }

    @Override
    protected void setAnimationIn() {
    }

    @Override
    protected void setAnimationOut() {
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are freed while the
        // activity is finishing.
        webView.destroy();
        super.onDestroy();
    }
}
