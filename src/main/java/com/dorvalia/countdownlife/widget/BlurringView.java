/*
 * Renders a blurred, tinted copy of another view as this view's content. Each draw paints the
 * target view into a small offscreen bitmap through a canvas scaled down by the downsample factor.
 * A RenderScript blur then runs from that bitmap's allocation into a second allocation, and the
 * result is copied out, drawn scaled back up, and covered with the overlay color. Bitmaps, canvas
 * and allocations are rebuilt lazily in updateBitmaps when the target's size or the factor changes
 * or dirty is set. Detaching destroys the RenderScript context, and reattaching recreates it and
 * sets dirty so the allocations are rebuilt against it.
 */
package com.dorvalia.countdownlife.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorvalia.countdownlife.R;

/**
 * Draws a blurred copy of another view.
 */
public class BlurringView extends AppCompatImageView {

  /**
   * Downsampled render target and blur output, both the same padded size; inputBitmap backs canvas
   * and is copied into inputAllocation.
   */
  public Bitmap inputBitmap;
  public Bitmap blurredBitmap;
  public Canvas canvas;

  /**
   * Script-side buffers built from inputBitmap's type; they belong to renderScript and are
   * recreated each time updateBitmaps rebuilds.
   */
  public Allocation inputAllocation;
  public Allocation outputAllocation;

  /**
   * Null between a detach and the next attach.
   */
  public RenderScript renderScript;
  public ScriptIntrinsicBlur blurScript;

  /** View whose content is blurred. */
  public View blurredView;

  /** Kept so that a new blur script after a reattach gets the same radius. */
  public int blurRadius;

  /**
   * Amount to downsample the input view.  A factor of 8 will downsample the view to 1/8 it's
   * original size in each dimension.
   */
  public int downsampleFactor;

  /** Overlay color drawn over the blurred image. */
  public int overlayColor;

  /**
   * Forces updateBitmaps to rebuild on its next call; cleared there.
   */
  public boolean dirty;

  /**
   * Target size recorded at the last rebuild, compared on each draw to detect resizing.
   */
  public int viewWidth;
  public int viewHeight;

  public BlurringView(Context context) {
    this(context, null);
  }

  public BlurringView(Context context, AttributeSet attrs) {
    super(context, attrs);
    getResources();
    int defaultOverlayColor = Color.parseColor("#AAFFFFFF");

    // Must run before setBlurRadius below, which calls blurScript.
    initRenderScript(context);

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PxBlurringView);
    setBlurRadius(ta.getInt(R.styleable.PxBlurringView_blurRadius, 5));
    setDownsampleFactor(ta.getInt(R.styleable.PxBlurringView_downsampleFactor, 8));
    setOverlayColor(ta.getColor(R.styleable.PxBlurringView_overlayColor, defaultOverlayColor));

    ta.recycle();
  }

  public final void initRenderScript(Context context) {
    renderScript = RenderScript.create(context);
    blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
  }

  public void setBlurRadius(int radius) {
    blurRadius = radius;
    blurScript.setRadius(radius);
  }

  public void setBlurredView(View blurredView) {
    this.blurredView = blurredView;
  }

  public void setDownsampleFactor(int factor) {
    if (factor <= 0) {
      throw new IllegalArgumentException("Downsample factor must be greater than 0.");
    }

    // Setting the same factor again leaves dirty untouched, so no rebuild happens.
    if (downsampleFactor != factor) {
      downsampleFactor = factor;
      dirty = true; // bitmaps must be recreated at the new size
    }
  }

  public void setOverlayColor(int color) {
    overlayColor = color;
  }

  public boolean updateBitmaps() {
    int width = blurredView.getWidth();
    int height = blurredView.getHeight();

    // canvas is null only before the first rebuild.
    if (canvas == null || dirty || viewWidth != width || viewHeight != height) {
      dirty = false;

      viewWidth = width;
      viewHeight = height;

      // Integer division, then padding: a 1080-wide target at factor 8 gives 135, and 135 - 3 + 4
      // = 136; a value already a multiple of 4, such as 128, still grows to 132.
      int scaledWidth = width / downsampleFactor;
      int scaledHeight = height / downsampleFactor;

      // Pad the scaled size up to the next multiple of 4.
      scaledWidth = scaledWidth - scaledWidth % 4 + 4;
      scaledHeight = scaledHeight - scaledHeight % 4 + 4;

      // Same-size bitmaps are reused; only the canvas and allocations are recreated below.
      if (blurredBitmap == null
          || blurredBitmap.getWidth() != scaledWidth
          || blurredBitmap.getHeight() != scaledHeight) {
        inputBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (inputBitmap == null) {
          return false;
        }

        blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (blurredBitmap == null) {
          return false;
        }
      }

      canvas = new Canvas(inputBitmap);
      // Lets blurredView draw in its own full-size coordinates while landing on the small bitmap.
      canvas.scale(1f / downsampleFactor, 1f / downsampleFactor);

      inputAllocation = Allocation.createFromBitmap(renderScript, inputBitmap,
          Allocation.MipmapControl.MIPMAP_NONE,
          Allocation.USAGE_SCRIPT);
      outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
    }
    return true;
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();

    if (renderScript == null) {
      // Reattached after a detach destroyed the context: a new one, and new allocations next draw.
      initRenderScript(getContext());
      setBlurRadius(blurRadius);
      dirty = true;
    }
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (renderScript != null) {
      // Releases the RenderScript context created in the constructor or on reattach.
      renderScript.destroy();
      renderScript = null;
    }
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (blurredView != null) {
      if (updateBitmaps()) {
        // A solid-color background becomes the fill, so blurred edges take that color; otherwise
        // the bitmap is cleared to transparent before the target draws.
        if (blurredView.getBackground() != null && blurredView.getBackground() instanceof ColorDrawable){
          inputBitmap.eraseColor(((ColorDrawable) blurredView.getBackground()).getColor());
        } else {
          inputBitmap.eraseColor(0);
        }
        // Draws into the downsampled offscreen canvas field, not the parameter.
        blurredView.draw(BlurringView.this.canvas);

        blur();

        canvas.save();
        // Undoes the downsampling so the small blurred bitmap covers the target's area; save and
        // restore keep this scale from affecting later drawing.
        canvas.scale(downsampleFactor, downsampleFactor);
        canvas.drawBitmap(blurredBitmap, 0, 0, null);
        canvas.restore();
      }
      // Drawn whenever a target is set, even when updateBitmaps returned false.
      canvas.drawColor(overlayColor);
    }
  }

  /**
   * Relies on a prior successful updateBitmaps, which builds the bitmaps and allocations used
   * here.
   */
  public void blur() {
    inputAllocation.copyFrom(inputBitmap);

    blurScript.setInput(inputAllocation);

    blurScript.forEach(outputAllocation);

    outputAllocation.copyTo(blurredBitmap);
  }
}
