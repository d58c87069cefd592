/*
 * Label view for a folder tag: it inflates a layout with a text view, applies the default font,
 * and restyles the text whenever the selection state changes. Selected tags get the larger size,
 * white color and a bold font; unselected ones get the smaller size, a muted color and the default
 * font.
 */
package com.dorvalia.countdownlife.widght;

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

import base.extra.app.util.FontUtil;

import com.dorvalia.countdownlife.R;

/**
 * @description 文件夹标签view
 */
public class ViewMemoryTag extends FrameLayout {

    public Context context;
    public TextView textView;

    public ViewMemoryTag(@NonNull Context context) {
        this(context, null);
    }

    public ViewMemoryTag(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public final void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_memory_tag, this, true);
        textView = contentView.findViewById(R.id.txt_tag);
        ImageView photo = contentView.findViewById(R.id.img_tag);
        FontUtil.applyDefaultFont(textView);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // super runs first so the view's selected state is updated before the text is restyled.
        if (selected) {
            applyStyle(1);
        } else {
            applyStyle(2);
        }
    }

    public void setText(String txt) {
        textView.setText(txt);
    }

    /**
     * Any index other than 1 gives the unselected style; font padding is switched off in both so
     * the text height stays tight.
     */
    public final void applyStyle(int index) {
        if (index == 1) {
            // Dimension resources are already in pixels, hence COMPLEX_UNIT_PX rather than a
            // scaled unit.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_17));
            textView.setTextColor(context.getResources().getColor(R.color.white));
            FontUtil.applyFont(textView, "font_song_bold.otf");
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dp_14));
            textView.setTextColor(context.getResources().getColor(R.color.memory_folder_choice));
            FontUtil.applyDefaultFont(textView);
        }
        textView.setIncludeFontPadding(false);
    }
}
