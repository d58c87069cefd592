/*
 * Draws a photo frame: an outer rectangle at the view bounds, an inner one inset by marginX and
 * marginY, and four corner lines joining them, all with one stroke paint. After the frame, onDraw
 * asks the optional BitmapProvider for a bitmap, and setBmp draws it stretched into the inner
 * rectangle on the canvas stored during that draw. onMeasure records the size and rebuilds the
 * paint, so drawing relies on a measure having happened first. The margins are static, so all
 * instances and ViewMemoryPhoto share the values set by the latest constructor.
 */
package com.dorvalia.countdownlife.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorvalia.countdownlife.R;

/**
 * 用于画相框的图片
 */
public class ViewMemoryPhotoBoard extends View {

    public float strokeWidth;
    public int strokeColor;
    public Paint paint;
    public Path path;
    /**
     * Canvas of the current onDraw; setBmp draws only once one has been stored.
     */
    public Canvas canvas;
    public BitmapProvider bitmapProvider;
    public static int marginX =0;
    public static int marginY =0;
    public int width;
    public int height;


    public ViewMemoryPhotoBoard(Context context) {
        this(context, null);
    }

    public ViewMemoryPhotoBoard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = getResources().getDimension(R.dimen.dp_1);
        strokeColor = getResources().getColor(R.color.memory_liu);
        marginX = (int)getResources().getDimension(R.dimen.dp_6);
        marginY = (int)getResources().getDimension(R.dimen.dp_6);
        init();
    }

    public final void init() {

    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        RectF rectOut = new RectF(0,0, width, height);
        canvas.drawRect(rectOut, paint);
        RectF rectInner = new RectF(marginX,marginY, width -marginX, height -marginY);
        canvas.drawRect(rectInner, paint);
        path = new Path();
        // A new Path starts at the origin, so this first line runs from the top-left corner to the
        // inner one.
        path.lineTo(marginX, marginY);
        // The path accumulates, so each drawPath also repaints the earlier segments.
        canvas.drawPath(path, paint);
        path.moveTo(width, 0);
        path.lineTo(width - marginX, marginY);
        canvas.drawPath(path, paint);
        path.moveTo(width, height);
        path.lineTo(width - marginX, height - marginY);
        canvas.drawPath(path, paint);
        path.moveTo(0, height);
        path.lineTo(marginX, height - marginY);
        canvas.drawPath(path, paint);

        //画图片
        if (bitmapProvider != null) {
            setBmp(bitmapProvider.getBitmap());
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        initPaint();
    }

    public synchronized void setBmp(Bitmap bmp) {
        //画位图
        Rect rectSrc = new Rect(marginX,marginY, width - marginX, height - marginY);
        if (canvas != null) {
            canvas.drawBitmap(bmp, null, rectSrc, paint);
        }
    }

    public interface BitmapProvider {
        Bitmap getBitmap();
    }

    public void setIDraw(BitmapProvider bitmapProvider) {
        this.bitmapProvider = bitmapProvider;
    }
}
