package com.dorvalia.common.widght.roundimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn round: a square view shows its image as a circle (avatars), any other shape
 * with rounded corners (covers, cards). The background is not clipped.
 */
public class RoundedImageView extends AppCompatImageView {

    private static final float CORNER_RADIUS_DP = 8;

    private final Path clipPath = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float radius = width == height ? width / 2f : CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        clipPath.reset();
        clipPath.addRoundRect(0, 0, width, height, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
