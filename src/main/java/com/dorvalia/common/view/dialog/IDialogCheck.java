package com.dorvalia.common.view.dialog;

/**
 * Check box callback of DialogCommonNotice.
 */
public interface IDialogCheck {
    void onChecked(boolean isChecked);
}
