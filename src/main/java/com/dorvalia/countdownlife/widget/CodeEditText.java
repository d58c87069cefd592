/*
 * An edit text for fixed-length codes. The constructor reads android:maxLength, using 4 when it is
 * absent or there are no attributes, and installs a matching length filter; onTextChanged then
 * calls the listener each time the text length equals that number.
 */
package com.dorvalia.countdownlife.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * PIN 码输入框：最多输入 android:maxLength 位（默认 4 位），输满时回调 OnTextFinishListener。
 */
public class CodeEditText extends AppCompatEditText {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int codeLength;
    private OnTextFinishListener onTextFinishListener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the raw attribute from the android namespace; for example android:maxLength="6"
        // gives 6, and the same value is the length that triggers the listener.
        codeLength = attrs == null ? 4 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4);
        // setFilters replaces any filters set earlier, so this length filter is the only one.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs from the super constructor, before the listener can be set.
        if (onTextFinishListener != null && text.length() == codeLength) {
            onTextFinishListener.onTextFinish(text, text.length());
        }
    }

    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);
    }
}
