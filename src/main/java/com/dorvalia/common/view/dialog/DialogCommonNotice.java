/*
 * Builds a full-screen notice dialog from one layout with a title, two message areas, an optional
 * image, a checkbox row and confirm, cancel and close controls. init is called by every
 * constructor; it binds the views, blocks back and outside-touch dismissal, and sizes the window
 * and the card. Callers then chain the setters, most of which return the dialog. They also
 * register an ICommonDialog for button presses and an IDialogCheck for checkbox changes. Each
 * button reports to its callback, when one is set, and then dismisses the dialog.
 */
package com.dorvalia.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvalia.common.BasicApplication;
import com.dorvalia.common.R;
import com.dorvalia.common.util.ImageLoader;

/**
 * 提醒窗口
 */
public class DialogCommonNotice extends Dialog {

    /**
     * Used to inflate the layout and to read dimension resources.
     */
    private Context context;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvMsg2;
    private ScrollView diaMsgScroll;
    private TextView tvPositive;

    private RelativeLayout rlDialog;
    private ImageView ivClose;

    private TextView tvCancel;
    private ImageView ivImg;

    private LinearLayout llCheck;
    private CheckBox cbNotice;

    /**
     * Read at click time, so it may be set before or after the dialog is shown. When it is null,
     * the buttons only dismiss.
     */
    private ICommonDialog iCommonDialog;

    private IDialogCheck iDialogCheck;

    /**
     * Assigned again in init once the dialog is constructed.
     */
    private Window window = getWindow();

    private boolean showAd;//是否显示广告

    public void setiDialogCheck(IDialogCheck iDialogCheck) {
        this.iDialogCheck = iDialogCheck;
    }

    /**
     * Uses the DarkFullScreenDialog theme, and showAd stays false.
     */
    public DialogCommonNotice(Context context) {
        super(context, R.style.DarkFullScreenDialog);
        this.context = context;
        init();
    }

    public void setiCommonDialog(ICommonDialog iCommonDialog) {
        this.iCommonDialog = iCommonDialog;
    }

    public DialogCommonNotice(Context context, boolean showAd) {
        super(context, R.style.DarkFullScreenDialog);
        this.context = context;
        this.showAd = showAd;
        init();
    }

    /**
     * Lets callers pick the theme instead of DarkFullScreenDialog.
     */
    public DialogCommonNotice(Context context, int themeResId,boolean showAd) {
        super(context, themeResId);
        this.context = context;
        this.showAd = showAd;
        init();
    }

    private void init() {
        // The layout must contain every id looked up below. A missing one leaves a null field, and
        // the listener setup below dereferences most of these fields.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        setContentView(view);
        tvTitle = view.findViewById(R.id.dia_title);
        tvMsg = view.findViewById(R.id.dia_msg);
        tvMsg2 = view.findViewById(R.id.dia_msg2);
        diaMsgScroll = view.findViewById(R.id.dia_msg_scroll);
        tvPositive = view.findViewById(R.id.dia_ok);
        tvCancel = view.findViewById(R.id.tvCancel);
        rlDialog = view.findViewById(R.id.rlDialog);
        ivClose = view.findViewById(R.id.ivClose);
        ivImg = view.findViewById(R.id.ivImg);

        llCheck = view.findViewById(R.id.llCheck);
        cbNotice = view.findViewById(R.id.cbNotice);

        // Only the buttons or a dismiss call close the dialog; back presses and outside taps do
        // not.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        window = getWindow();
        // The window fills the screen width and the full screen height reported by
        // BasicApplication.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, BasicApplication.getScreenHeight());
        window.setWindowAnimations(R.style.DialogBottomAnimation);

        // The visible card is 80 percent of the screen width: on a 1080 px screen that is
        // (int)(1080 * 0.8) = 864 px.
        rlDialog.getLayoutParams().width = (int) (BasicApplication.getScreenWidth() * 0.8);

        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first and dismiss second, so the callback runs while the
                // dialog is still showing.
                if (iCommonDialog != null) {
                    iCommonDialog.onSurePressed();
                }
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCommonDialog != null) {
                    iCommonDialog.onClosePressed();
                }
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iCommonDialog != null) {
                    iCommonDialog.onCancelPressed();
                }
                dismiss();
            }
        });

        // Forwards every checked-state change, including changes made in code through setChecked,
        // when a listener is set.
        cbNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (iDialogCheck != null) {
                    iDialogCheck.onChecked(isChecked);
                }
            }
        });
    }

    /**
     * LinkMovementMethod makes clickable spans in the text respond to taps.
     */
    public DialogCommonNotice setMsgTxt(SpannableStringBuilder builder) {
        tvMsg.setText(builder);
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * Returns whatever the view currently shows, so it reflects the layout's text until
     * setTitleTxt runs.
     */
    public String getTitleTxt() {
        return tvTitle.getText().toString();
    }

    public DialogCommonNotice setTitleTxt(String str) {
        tvTitle.setText(str);
        return this;
    }

    public String getMsgTxt() {
        return tvMsg.getText().toString();
    }

    public DialogCommonNotice setMsgTxt(String str) {
        tvMsg.setText(str);
        return this;
    }

    /**
     * Also makes the second message visible, so setMsg2Visible(true) is not needed to show it.
     */
    public DialogCommonNotice setMsg2Txt(String str) {
        tvMsg2.setText(str);
        tvMsg2.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogCommonNotice setMsgVisible(boolean show) {
        tvMsg.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogCommonNotice setMsg2Visible(boolean show) {
        tvMsg2.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public String getSureTxt() {
        return tvPositive.getText().toString();
    }

    public DialogCommonNotice setSureTxt(String str) {
        tvPositive.setText(str);
        return this;
    }

    public DialogCommonNotice setDialogWidth(float v) {
        window.setLayout((int) context.getResources().getDimension(R.dimen.x500), ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public String getCancelTxt() {
        return tvCancel.getText().toString();
    }

    public DialogCommonNotice setCancelTxt(String str) {
        tvCancel.setText(str);
        return this;
    }

    /**
     * Like the spannable message setter, this enables taps on links in the cancel text.
     */
    public DialogCommonNotice setCancelTxt(SpannableStringBuilder builder) {
        tvCancel.setText(builder);
        tvCancel.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    /**
     * Has the same effect as setShowCancel.
     */
    public DialogCommonNotice setCancelShow(boolean show) {
        tvCancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogCommonNotice setCloseShow(boolean show) {
        ivClose.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogCommonNotice setShowCancel(boolean cancel) {
        tvCancel.setVisibility(cancel ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Toggles the scroll container as a whole, separately from the per-message visibility setters.
     */
    public DialogCommonNotice setScrollShow(boolean show) {
        diaMsgScroll.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogCommonNotice setTitleColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    /**
     * Size is in pixels, not scaled units: 36f gives 36 px text whatever the user's font scale.
     */
    public DialogCommonNotice setMsgTextSize(float size) {
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    /**
     * 显示图片 加载图片
     *
     * @param url 图片地址
     * @return 返回 当前 dialog
     */
    public DialogCommonNotice setImage(String url) {
        ImageLoader.load(url, ivImg);
        ivImg.setVisibility(View.VISIBLE);
        return this;
    }

    public DialogCommonNotice setImage(int src) {
        ImageLoader.load(src, ivImg);
        ivImg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Gives direct access for changes the setters do not cover.
     */
    public ImageView getImage(){
        return ivImg;
    }

    public TextView getPositiveBtn() {
        return tvPositive;
    }

    public void setCheckBoxShow(boolean isShow) {
        if (isShow) {
            llCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies to both message views, while the title keeps its own gravity.
     */
    public void setTextGravity(int gravity) {
        tvMsg.setGravity(gravity);
        tvMsg2.setGravity(gravity);
    }
}
