/*
 * Seek bar that paints caller-supplied text beside the thumb on every draw. The constructor sets
 * half the padding on each side and installs an internal change listener that forwards to an
 * optional SeekListener and invalidates, so the text follows progress. onDraw asks TextCallback
 * for the string, derives the text position from the progress fraction and stores the canvas, and
 * drawText paints it. The paint is rebuilt on each measure and created lazily if a draw comes
 * first.
 */
package com.dorvalia.countdownlife.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.umeng.umcrash.R;

/**
 * @description 滑动条,如果要显示，就为数字，显示滑动的值
 */
public class ViewSeekBar extends AppCompatSeekBar{

    public Paint textPaint;
    public float progressRatio;
    public Rect textBounds = new Rect();
    /**
     * Field initializers run after the superclass constructor, so this is set before initListener
     * uses it.
     */
    public int padding = (int) getResources().getDimension(com.dorvalia.countdownlife.R.dimen.dp_19);
    public float textY;
    public float textX;
    public float thumbX;
    public SeekListener listener;
    public TextCallback textCallback;
    public Canvas canvas;

    public ViewSeekBar(Context context) {
        this(context, null);
    }

    public ViewSeekBar(Context context, AttributeSet attrs) {
        // Default style comes from the seekBarStyle attribute of the imported R.
        this(context, attrs, R.attr.seekBarStyle);
    }

    public ViewSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
    }

    public final void initListener() {
        setPadding(padding / 2, 0, padding / 2, 0);
        // Calls the framework's setter; the SeekListener overload below only stores the listener
        // that this one forwards to.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(seekBar, progress, fromUser);
                }
                // Redraws so the text follows the thumb even when no SeekListener is set.
                invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public final void initPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(com.dorvalia.countdownlife.R.color.memory_folder_choice));
        float textSize = (int) getResources().getDimension(com.dorvalia.countdownlife.R.dimen.dp_8);
        textPaint.setTextSize(textSize);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Empty when there is no callback, so the measurement below still has a string.
        String text = "";
        if (textCallback != null) {
            text = textCallback.getText();
        }

        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        progressRatio = (float) getProgress() / (float) getMax();
        // The first term is integer math: with padding 40, text width 20 and progress 50 of 100,
        // textX = 10 - 20 = -10 and on a 400px bar thumbX = 200 - 10 = 190.
        textX = (padding - textBounds.width()) / 2 - padding * progressRatio;
        thumbX = getWidth() * progressRatio + textX;
        // Putting the baseline at the vertical center plus half the text height roughly centers
        // the glyphs.
        textY = getHeight() / 2f + textBounds.height() / 2f;
        this.canvas = canvas;
        drawText(text);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initPaint();
    }


    /**
     * Uses the canvas stored by onDraw, so it only works during a draw.
     */
    public void drawText(String text) {
        if (textPaint == null) {
            initPaint();
        }
        // At zero progress the text sits centered in the left padding instead of following the
        // thumb.
        if (progressRatio > 0) {
            canvas.drawText(text, thumbX, textY, textPaint);
            textBounds.offsetTo((int) thumbX, (int) textY);
        } else {
            canvas.drawText(text, (padding - textBounds.width()) / 2, textY, textPaint);
        }
    }


    /**
     * Overload taking the custom interface; it does not replace the internal framework listener.
     */
    public void setOnSeekBarChangeListener(SeekListener listener) {
        this.listener = listener;
    }

    public void setTextCallBack(TextCallback textCallback) {
        this.textCallback = textCallback;
    }

    public interface SeekListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    public interface TextCallback {
        String getText();
    }
}
