/*
 * A battery-style gauge that inflates its layout and sizes an inner span to a fraction of its own
 * width each time it is measured. Callers chain setInnerColor and setValuePercent, then call
 * build, which requests a new layout so onMeasure applies the stored color and fraction to the
 * span.
 */
package com.dorvalia.countdownlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvalia.countdownlife.R;

public class ViewBattery extends FrameLayout {
    private Context context;
    private int mWidth;
    private int mHeight;
    private View rootView;
    private View vSpan;

    private int innerColor;
    /**
     * A fraction of the available width, where the default 1 fills the whole space between the
     * span's margins.
     */
    private double percentValue = 1;


    public ViewBattery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ViewBattery(Context context) {
        this(context, null);
    }

    private void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_battery, this, true);
        RelativeLayout rlAll = (RelativeLayout) rootView.findViewById(R.id.rlAll);
        ImageView ivBattery = (ImageView) rootView.findViewById(R.id.ivBattery);
        //默认初始化颜色
        innerColor = context.getResources().getColor(R.color.green_dark);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

        // The span is looked up once, on the first measure, and reused on later passes.
        if (vSpan == null) {
            vSpan = rootView.findViewById(R.id.vSpan);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vSpan.getLayoutParams();
        int x7 = (int) context.getResources().getDimension(R.dimen.x7);
        int x6 = (int) context.getResources().getDimension(R.dimen.x6);
        // The left margin is x7 and the right margin is twice x7, so the horizontal margins total
        // three x7, which the width formula below subtracts.
        layoutParams.setMargins(x7,x6, x7 * 2, x6);

        // For example, if x7 resolves to 10 px, the view is 200 px wide and the percent is 0.5,
        // the span width is 0.5 × (200 − 30) = 85 px.
        layoutParams.width = (int) (percentValue * (mWidth - 3 * x7));
        layoutParams.height = mHeight;
        vSpan.setLayoutParams(layoutParams);
        vSpan.setBackgroundColor(innerColor);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public ViewBattery setInnerColor(int innerColor) {
        this.innerColor = innerColor;
        return this;
    }

    /**
     * The fill width is computed only in onMeasure, so a new percent shows once build() has the
     * view measured again.
     */
    public ViewBattery setValuePercent(double percent) {
        this.percentValue = percent;
        return this;
    }

    public void build() {
        // requestLayout is what reruns onMeasure, where the span is resized and recolored.
        requestLayout();
        invalidate();
    }
}
