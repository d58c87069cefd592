/*
 * A seek bar that draws a text label, supplied by a TextCallBack, centered over its thumb and
 * moving with it. Horizontal padding of half the thumb width keeps the thumb inside the view, and
 * the label position is worked out from that same width. A platform change listener registered at
 * construction forwards each event to an optional OnSeekBarAndTextChangeListener and redraws on
 * every progress change.
 */
package com.dorvalia.countdownlife.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.dorvalia.countdownlife.R;

public class ViewSeekBar extends AppCompatSeekBar {

    private OnSeekBarAndTextChangeListener onSeekBarAndtextChangeListener;

    private Paint mPaint;
    private Rect mProgressTextRect = new Rect();
    /**
     * This value also sets the padding and the label centering, so the label drifts off the thumb
     * if it differs from the thumb drawable.
     */
    private int mThumbWidth = (int) getResources().getDimension(R.dimen.x100);  //需要和seekBar thumb大小一致

    private float progressRatio;
    private float thumbX;
    private float thumbY;
    private float thumbOffset;
    private Canvas mCanvas;

    private TextCallBack textCallBack;

    public ViewSeekBar(Context context) {
        this(context, null);
    }

    public ViewSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public ViewSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setPadding(mThumbWidth / 2, 0, mThumbWidth / 2, 0);
        // Registered through the inherited setter. The public overload below takes the custom
        // listener type instead, so callers subscribe without replacing this one.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onSeekBarAndtextChangeListener != null) {
                    onSeekBarAndtextChangeListener.onProgressChanged(seekBar, progress, fromUser);
                }

                // Redraws so the label is repositioned and its text is read again from the
                // callback.
                invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onSeekBarAndtextChangeListener != null) {
                    onSeekBarAndtextChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onSeekBarAndtextChangeListener != null) {
                    onSeekBarAndtextChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        initPaint();

    }

    private void initPaint() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.gray_light));
        mPaint.setTextSize((int) getResources().getDimension(R.dimen.y25));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a callback the label is an empty string and its bounds measure zero.
        String text = "";
        if (textCallBack != null) {
            text = textCallBack.getDrawText();
        }
        mPaint.getTextBounds(text, 0, text.length(), mProgressTextRect);

        progressRatio = (float) getProgress() / getMax();

        // Together these give thumbX = thumbW/2 + ratio*(width - thumbW) - textW/2, which is the
        // thumb center minus half the text width. Example: thumb 100, text 40, width 600, progress
        // 50 of 100 gives offset 30 - 50 = -20 and thumbX 300 - 20 = 280, so the text spans 280 to
        // 320 around the thumb center at 300.
        thumbOffset = ((mThumbWidth - mProgressTextRect.width()) / 2 - mThumbWidth * progressRatio);
        thumbX = getWidth() * progressRatio + thumbOffset;
        // Places the baseline half the text height below the vertical center, so the text sits
        // roughly centered vertically.
        thumbY = getHeight() / 2.0f + mProgressTextRect.height() / 2.0f;
        mCanvas = canvas;

        drawText(text);
    }

    /**
     * Draws onto the canvas and at the positions stored by the last onDraw.
     */
    public void drawText(String text) {

        if (mPaint == null) {
            initPaint();
        }
        if (progressRatio > 0) {
            try {
                mCanvas.drawText(text, thumbX, thumbY, mPaint);
                mProgressTextRect.offsetTo((int) thumbX, (int) thumbY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // At zero progress the label is centered within the thumb width at the left edge,
            // which matches the general formula at ratio 0.
            mCanvas.drawText(text, (mThumbWidth - mProgressTextRect.width()) / 2, thumbY, mPaint);
        }

    }

    public void setOnSeekBarChangeListener(OnSeekBarAndTextChangeListener eventListener) {
        this.onSeekBarAndtextChangeListener = eventListener;
    }

    public void setTextCallBack(TextCallBack textCallBack) {
        this.textCallBack = textCallBack;
    }

    public interface OnSeekBarAndTextChangeListener {

        void onProgress(SeekBar seekBar, int progress, float progressFloat);

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public interface TextCallBack {
        String getDrawText();
    }
}
