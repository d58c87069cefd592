/*
 * Bottom sheet built from dialog_self_photo that forwards its three choices to an IPhotoDialog,
 * which is set after construction through setIPhotoDialog. The field is read at click time, so the
 * listener may be set at any point before the user taps. Until it is set, the two photo rows do
 * nothing, and cancel still closes the dialog. The window is placed like DialogMenu's: at the
 * bottom, full width and content height.
 */
package com.dorvalia.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dorvalia.common.R;

/**
 * 选择照片来源：take photo, pick from the album, or cancel. Only cancel (button, back or an outside
 * tap) closes it; after the other two the caller dismisses it once the picture is back.
 */
public class DialogSelfPhoto extends Dialog {

    /**
     * Null until setIPhotoDialog is called; each callback checks it before use.
     */
    private IPhotoDialog iPhotoDialog;

    public DialogSelfPhoto(Context context) {
        super(context, R.style.DarkFullScreenDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_self_photo, null);
        setContentView(view);

        view.findViewById(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iPhotoDialog != null) {
                    iPhotoDialog.takePhoto();
                }
            }
        });
        view.findViewById(R.id.tvLocalPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iPhotoDialog != null) {
                    iPhotoDialog.takeLocalPic();
                }
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() fires the OnCancelListener below, so the button, back and an outside
                // tap all reach iPhotoDialog.cancel().
                cancel();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (iPhotoDialog != null) {
                    iPhotoDialog.cancel();
                }
            }
        });

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
    }

    /**
     * May be replaced or cleared with null at any time; each later tap uses whatever is set then.
     */
    public void setIPhotoDialog(IPhotoDialog iPhotoDialog) {
        this.iPhotoDialog = iPhotoDialog;
    }
}
