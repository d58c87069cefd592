/*
 * A DialogFragment whose dialogs have no title area; the style is set in onCreate, before the
 * dialog is created.
 */
package com.dorvalia.countdownlife.widget.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment基类：不显示系统标题栏，内容由子类的 onCreateView 提供。
 */
public class BaseDialogFragment extends DialogFragment {

    public BaseDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default theme that goes with this style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }
}
