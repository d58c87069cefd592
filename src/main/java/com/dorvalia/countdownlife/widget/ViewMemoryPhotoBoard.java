/*
 * A custom view that draws a picture-frame outline: an outer rectangle, an inner rectangle inset
 * by fixed intervals, and four diagonal corner lines joining them. At the end of each draw, it
 * asks an optional IDraw callback for a bitmap and paints that bitmap inside the inner rectangle.
 * The inset sizes are public static fields that ViewMemoryPhoto also reads for its margins.
 */
package com.dorvalia.countdownlife.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorvalia.countdownlife.R;

public class ViewMemoryPhotoBoard extends View {
    private Context context;
    private int boardPaintColor;
    /**
     * This field initializer runs during construction after the View superclass constructor, so
     * getResources is already available.
     */
    private float boardPaintWidth = getResources().getDimension(R.dimen.x1);
    private Paint boardPaint;
    private int mWidth;
    private int mHeight;

    private Canvas mCanvas;
    private Path boardPath;

    /**
     * These are static, so they are shared by all instances, and every new board overwrites them
     * with the same dimension value.
     */
    public static int boardIntervalWidth;
    public static int boardIntervalHeight;

    private IDraw iDraw;


    public void setIDraw(IDraw iDraw) {
        this.iDraw = iDraw;
    }

    public ViewMemoryPhotoBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        boardPaintColor = getResources().getColor(R.color.gray);
        boardIntervalWidth = (int) getResources().getDimension(R.dimen.x30);
        boardIntervalHeight = (int) getResources().getDimension(R.dimen.x30);
        init();
    }

    public ViewMemoryPhotoBoard(Context context) {
        this(context, null);
    }

    private void init() {


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // The paint is rebuilt on every measure pass, and onDraw relies on this having run first
        // so that boardPaint is not null.
        initPaint();
    }


    private void initPaint() {
        boardPaint = new Paint();
        boardPaint.setColor(boardPaintColor);
        boardPaint.setAntiAlias(true);
        boardPaint.setStrokeWidth(boardPaintWidth);
        boardPaint.setStyle(Paint.Style.STROKE);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is kept so that setBmp has something to draw on, but it is valid only for the
        // current draw pass.
        mCanvas = canvas;

        //外边矩阵
        canvas.drawRect(new RectF(0, 0, mWidth, mHeight)
                , boardPaint);

        //内边矩阵
        canvas.drawRect(new RectF(boardIntervalWidth, boardIntervalHeight, mWidth - boardIntervalWidth
                , mHeight - boardIntervalHeight), boardPaint);

        // A new Path starts at (0, 0), so the first lineTo draws the top-left diagonal without a
        // moveTo. Segments accumulate in the path, so each later drawPath repaints the earlier
        // corners as well.
        boardPath = new Path();

        //左上角
        boardPath.lineTo(boardIntervalWidth, boardIntervalHeight);
        canvas.drawPath(boardPath, boardPaint);

        //右上角
        boardPath.moveTo(mWidth, 0);
        boardPath.lineTo(mWidth - boardIntervalWidth, boardIntervalHeight);
        canvas.drawPath(boardPath, boardPaint);

        //右下角
        boardPath.moveTo(mWidth, mHeight);
        boardPath.lineTo(mWidth - boardIntervalWidth, mHeight - boardIntervalHeight);
        canvas.drawPath(boardPath, boardPaint);

        //左下角
        boardPath.moveTo(0, mHeight);
        boardPath.lineTo(boardIntervalWidth, mHeight - boardIntervalHeight);
        canvas.drawPath(boardPath, boardPaint);

        // When no callback is set, only the frame lines are drawn.
        if (iDraw != null) {
            this.setBmp(iDraw.onDrawBmp());
        }

    }

    public synchronized void setBmp(Bitmap bmp) {
        // For example, with a 300 × 200 view and 30 px intervals, the bitmap is scaled into the
        // rectangle from (30, 30) to (270, 170).
        Rect rect = new Rect(boardIntervalWidth, boardIntervalHeight, mWidth - boardIntervalWidth, mHeight - boardIntervalHeight);
        if (mCanvas != null) {
            // A null source rectangle means the whole bitmap is scaled to fill the destination
            // rectangle.
            mCanvas.drawBitmap(bmp, null, rect, boardPaint);
        }
    }


    public interface IDraw {
        public Bitmap onDrawBmp();
    }

}
