/*
 * Battery-style bar: a layout is inflated into this frame, and each measure recomputes the bar
 * image's layout params so its width is the inner width times ratio and its background is
 * barColor. setRatio and setBarColor only store values; refresh requests a new layout and redraw
 * so the next measure applies them.
 */
package com.dorvalia.countdownlife.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvalia.countdownlife.R;

/**
 * @description 电池ui
 */
public class ViewBattery extends FrameLayout {

    public Context context;
    public View contentView;
    public View barView;
    /**
     * Fill fraction of the bar; 1.0 gives a full bar.
     */
    public double ratio = 1.0;
    public int barColor;
    public int measuredWidth;
    public int measuredHeight;

    public ViewBattery(@NonNull Context context) {
        this(context, null);
    }

    public ViewBattery(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    /**
     * Returns this so calls can be chained with setBarColor.
     */
    public ViewBattery setRatio(double ratio) {
        this.ratio = ratio;
        return this;
    }

    public ViewBattery setBarColor(int color) {
        this.barColor = color;
        return this;
    }

    public final void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_battery_divider, this, true);
        RelativeLayout rlContent = contentView.findViewById(R.id.rl_content);
        ImageView imgBackground = contentView.findViewById(R.id.img_background);
        // Default bar color until setBarColor replaces it.
        barColor = context.getResources().getColor(R.color.textMainColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // Looked up once on the first measure, then cached.
        if (barView == null) {
            barView = contentView.findViewById(R.id.img_bar);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) barView.getLayoutParams();
        int margin = (int) context.getResources().getDimension(R.dimen.dp_5);
        int margin5 = (int) context.getResources().getDimension(R.dimen.dp_3);
        // Horizontal space taken is the left margin plus a doubled right margin, three margins in
        // all.
        layoutParams.setMargins(margin, margin5, margin * 2, margin5);
        // With a 200px measured width and a 10px margin at ratio 0.5, the bar is (200 - 30) * 0.5
        // = 85px wide.
        layoutParams.width = (int)((measuredWidth - margin * 3) * ratio);
        layoutParams.height = measuredHeight;
        barView.setLayoutParams(layoutParams);
        barView.setBackgroundColor(barColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Needed after setRatio or setBarColor, which do not trigger a layout themselves.
     */
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
