/*
 * Shows a full-screen dialog with a centred card where the user enters a category name. The submit
 * button hands a non-empty name to an IDialogTag callback and then closes, while the close icon
 * only closes. Callers build it, then chain setITag, setTagName and setTitle before show, because
 * init inside the constructor binds the views those setters touch.
 */
package com.dorvalia.countdownlife.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.common.BasicApplication;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.widght.ClearEditText;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.util.StringUtil;

/**
 * 修改类别名称 dialog
 */
public class DialogModifyTag extends Dialog {
    private Context context;

    private RelativeLayout rlDialog;
    private ClearEditText edName;
    private TextView tvTitle, tvBtn;
    private ImageView ivClose;

    /**
     * Receiver of the submitted name; it may stay null, in which case submit only closes the
     * dialog.
     */
    private IDialogTag iTag;

    public DialogModifyTag setITag(IDialogTag iTag) {
        this.iTag = iTag;
        return this;
    }

    public DialogModifyTag(Context context) {
        this(context, R.style.DarkFullScreenDialog);
    }

    public DialogModifyTag(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    private void init() {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_modify_tag, null);
        setContentView(layoutView);

        edName = layoutView.findViewById(R.id.edName);
        rlDialog = layoutView.findViewById(R.id.rlDialog);
        tvTitle = layoutView.findViewById(R.id.tvTitle);
        tvBtn = layoutView.findViewById(R.id.tvBtn);
        ivClose = layoutView.findViewById(R.id.ivClose);

        Window dialogWindow = getWindow();
        // The window spans the full width and the screen height, so the visible card size comes
        // from the layout params set below.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, BasicApplication.getScreenHeight());
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnimation);

        // The card is 80% of the screen width, e.g. 1080 px gives 864 px; the int cast drops any
        // fraction.
        rlDialog.getLayoutParams().width = (int) (BasicApplication.getScreenWidth() * 0.8);

        // The back key closes the dialog, but a touch outside the card does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        StringUtil.changeFont(tvTitle);

        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is rejected, with a toast that keeps the dialog open; a name of
                // only spaces passes and reaches onSubmit unchanged.
                if (!TextUtils.isEmpty(edName.getText()) && !"".equals(edName.getText().toString())) {
                    if (iTag != null) {
                        iTag.onSubmit(edName.getText().toString());
                    }
                    dismiss();
                } else {
                    ToastUtil.showToast(context, "请填写类别名称");
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public DialogModifyTag setTagName(String name) {
        edName.setText(name);
        return this;
    }

    /**
     * Overloads Dialog.setTitle with a String parameter: it sets the in-layout title view, not the
     * window title, and returns this for chaining.
     */
    public DialogModifyTag setTitle(String titleStr) {
        tvTitle.setText(titleStr);
        return this;
    }

    public interface IDialogTag {
        void onSubmit(String name);
    }

}
