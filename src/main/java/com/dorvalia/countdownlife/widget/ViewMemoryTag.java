/*
 * A tag label, inflated from a layout, whose text switches between two looks as its selected state
 * changes. Selecting it enlarges the text, darkens its color and switches to a bold font.
 * Deselecting restores the smaller size, lighter color and default font. Callers only set the text
 * and toggle selection, and all styling goes through AnimScale.
 */
package com.dorvalia.countdownlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.util.StringUtil;

public class ViewMemoryTag extends FrameLayout {

    private Context context;

    private TextView tvTag;
    private ImageView ivTag;

    public ViewMemoryTag(@NonNull Context context) {
        this(context, null);
    }

    public ViewMemoryTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_momery_tag, this, true);
        tvTag = inflate.findViewById(R.id.tvTag);
        ivTag = inflate.findViewById(R.id.ivTag);
        // Gives the label the default font from the start. Its size and color stay as the layout
        // sets them until setSelected is first called.
        StringUtil.changeFont(tvTag);
    }

    @Override
    public void setSelected(boolean selected) {
        // Runs super first so the selected flag and drawable state update before the text is
        // restyled.
        super.setSelected(selected);
        if (selected) {
            AnimScale(1);
        } else {
            AnimScale(2);
        }
    }

    public void setText(String text) {
        tvTag.setText(text);
    }

    /**
     * 缩放动画
     *
     * @param style 1 放大   2 还原
     */
    private void AnimScale(final int style) {
        // Any style other than 1 takes the restore branch. The change is applied at once, with no
        // animator involved.
        if (style == 1) {
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.y38));
            tvTag.setTextColor(context.getResources().getColor(R.color.main_text_color));
            StringUtil.changeFont(tvTag, "font_song_bold.otf");
        } else {
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.y30));
            tvTag.setTextColor(context.getResources().getColor(R.color.gray_light));
            StringUtil.changeFont(tvTag);
        }
        tvTag.setIncludeFontPadding(false);
    }
}
