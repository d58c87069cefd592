/*
 * Callback contract for DialogPin: onComplete receives the confirmed or verified PIN, and onCancel
 * reports closing.
 */
package com.dorvalia.countdownlife.view.dialog;

public interface IDialogPin {
    void onCancel();
    void onComplete(String pin);
}
