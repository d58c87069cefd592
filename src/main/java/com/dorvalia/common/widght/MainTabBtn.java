package com.dorvalia.common.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvalia.common.R;

/**
 * 底部 tab 按钮：icon (android:src) above a label (android:text). setSelected reaches the children,
 * whose colours follow the selected state.
 */
public class MainTabBtn extends CustomerFrameLayout {

    /**
     * Framework attrs read from the tag; obtainStyledAttributes needs them in ascending id order.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    public MainTabBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_main_tab_btn, this, true);
        ImageView ivTabIcon = findViewById(R.id.ivTabIcon);
        TextView tvTabText = findViewById(R.id.tvTabText);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
        ivTabIcon.setImageDrawable(typedArray.getDrawable(0));
        tvTabText.setText(typedArray.getText(1));
        typedArray.recycle();
    }
}
