package com.dorvalia.common.view.dialog;

/**
 * Button callbacks of DialogCommonNotice; each runs before the dialog dismisses.
 */
public interface ICommonDialog {
    void onSurePressed();

    void onCancelPressed();

    void onClosePressed();
}
