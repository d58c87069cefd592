package com.dorvalia.common.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops repeated clicks: a click less than getDistanceTime() ms after the last
 * accepted one is ignored. The first click always goes through.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private boolean hasClicked;
    private long lastClickTime;

    public abstract void onMultiClick(View v);

    /**
     * 两次点击的最小间隔（毫秒）
     */
    public int getDistanceTime() {
        return 1000;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (!hasClicked || now - lastClickTime >= getDistanceTime()) {
            hasClicked = true;
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
