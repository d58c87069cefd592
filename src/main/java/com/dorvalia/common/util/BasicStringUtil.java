package com.dorvalia.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dorvalia.common.BasicConstant;
import com.dorvalia.common.view.activity.ActivityWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Text helpers: fonts from assets and a clickable link span without underline.
 */
public class BasicStringUtil {

    private static final String DEFAULT_FONT = "font_song_bold.otf";

    /**
     * Fonts already loaded, by asset name; changeFont runs on every list bind.
     */
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    public static void changeFont(TextView textView) {
        changeFont(textView, DEFAULT_FONT);
    }

    /**
     * @param assetFont font file name under assets, e.g. "font_song_bold.otf"
     */
    public static void changeFont(TextView textView, String assetFont) {
        Typeface typeface = typefaces.get(assetFont);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(textView.getContext().getAssets(), assetFont);
            typefaces.put(assetFont, typeface);
        }
        textView.setTypeface(typeface);
    }

    /**
     * 无下划线的可点击链接。The TextView needs LinkMovementMethod for taps to reach it.
     */
    public static class NoUnderLineSpan extends ClickableSpan {

        private Context context;
        private String url;
        private String title;
        private ILinkSpan iLinkSpan;

        public NoUnderLineSpan(Context context, String url, String title) {
            this.context = context;
            this.url = url;
            this.title = title;
        }

        public void setiLinkSpan(ILinkSpan iLinkSpan) {
            this.iLinkSpan = iLinkSpan;
        }

        /**
         * With a listener set only the listener runs; otherwise the url opens in ActivityWebView
         * under the title.
         */
        @Override
        public void onClick(View widget) {
            if (iLinkSpan != null) {
                iLinkSpan.clickLink();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(BasicConstant.IntentKeysBase.TITLE, title);
            bundle.putString(BasicConstant.IntentKeysBase.WEB_URL, url);
            Intent intent = new Intent(context, ActivityWebView.class);
            intent.putExtra(BasicConstant.IntentKeysBase.BUNDLE, bundle);
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        public interface ILinkSpan {
            void clickLink();
        }
    }
}
