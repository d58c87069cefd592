/*
 * A non-cancelable consent dialog showing an introductory text, a notice with two tappable
 * agreement links, a checkbox, and refuse and agree buttons. Agreeing only reaches the listener
 * once the checkbox is ticked, while refusing does not require the tick. Each link opens an in-app
 * web page with its title and address and logs a click event through UMUtil. The listener passed
 * to newInstance receives the dialog itself, so the host decides whether to dismiss it.
 */
package com.dorvalia.countdownlife.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorvalia.common.util.BasicStringUtil;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.util.UMUtil;
import com.dorvalia.countdownlife.util.WebUtil;

public class WelcomeDialog extends BaseDialogFragment {

    private static final String TAG = "WelcomeDialog";

    private RelativeLayout mRlContainer;
    private TextView mTvContent;
    private TextView mTvNotice;
    private CheckBox mCheckBox;
    private Button mBtnRefuse;
    private Button mBtnAgree;

    private ButtonClickListener mBtnListener;
    private View mRoot;

    /**
     * Stores the listener on the new instance before it is shown; it is not placed in the fragment
     * arguments.
     */
    public static WelcomeDialog newInstance(ButtonClickListener btnListener) {

        WelcomeDialog welcomeDialog = new WelcomeDialog();
        welcomeDialog.setButtonClickListener(btnListener);
        return welcomeDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.dialog_welcome, container, false);
        initViews(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied in onResume, once the dialog window exists. Back presses and outside taps cannot
        // close it, the window is fixed at 278 by 440 dp, and the transparent background lets the
        // layout's own shape show.
        setCancelable(false);
        getDialog().getWindow().setLayout(SizeUtils.dp2px(278), SizeUtils.dp2px(440));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initViews(View root) {

        mRlContainer = root.findViewById(R.id.rl_rv_container);
        mTvContent = root.findViewById(R.id.tv_dw_content);
        mTvNotice = root.findViewById(R.id.tv_dw_notice);
        mCheckBox = root.findViewById(R.id.cb_dw);
        mBtnRefuse = root.findViewById(R.id.btn_dw_refuse);
        mBtnAgree = root.findViewById(R.id.btn_dw_agree);


        // Single debouncing keeps rapid repeated taps from firing the callback several times.
        // Refusing needs no ticked checkbox.
        ClickUtils.applySingleDebouncing(mBtnRefuse, v -> {
            if (mBtnListener != null) {
                mBtnListener.onClickNegative(this);
            }

        });

        ClickUtils.applySingleDebouncing(mBtnAgree, v -> {
            // Without the tick, a short toast asks the user to confirm having read the agreements,
            // and the listener is not called.
            if (!mCheckBox.isChecked()) {
                ToastUtils.showShort("请勾选已经阅读相关协议");
                return;
            }
            if (mBtnListener != null) {
                mBtnListener.onClickPositive(this);
            }
        });
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    private void initData() {

        String conString = getContext().getString(R.string.welcome_dialog_notice);
        mTvContent.setText(conString);
        // The movement method lets any link spans in the content string respond to taps.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The notice is assembled in this order: the base notice text, the user-agreement link,
        // the joining character 及, then the privacy-statement link.
        builder.append(getResources().getString(R.string.welcome_dialog_notice1));
        SpannableStringBuilder builder2 = new SpannableStringBuilder("《用户协议》");
        BasicStringUtil.NoUnderLineSpan clickUserService = new BasicStringUtil.NoUnderLineSpan(getActivity(), Constant.AGREEMENT_SERVICE, "《用户协议》");
        // On tap, opens the agreement URL in the in-app web page, titled with the link text, and
        // records a click event.
        clickUserService.setiLinkSpan(new BasicStringUtil.NoUnderLineSpan.ILinkSpan() {
            @Override
            public void clickLink() {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.IntentKeys.TITLE,"《用户协议》");
                bundle.putString(Constant.IntentKeys.WEB_URL, Constant.AGREEMENT_SERVICE);
                WebUtil.redirect2Web(getActivity(), bundle);
                UMUtil.getInstance(getActivity()).functionAction("QD_FuWuXieYi", "点击");
            }
        });
        // The range 0 to 6 covers all six characters of 《用户协议》, both brackets and the four
        // characters between them.
        builder2.setSpan(clickUserService, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(builder2);
        builder.append("及");
        SpannableStringBuilder builder3 = new SpannableStringBuilder("《隐私声明》");
        BasicStringUtil.NoUnderLineSpan clickUserPrivate = new BasicStringUtil.NoUnderLineSpan(getActivity(), Constant.AGREEMENT_PRIVATE, "《隐私声明》");
        clickUserPrivate.setiLinkSpan(new BasicStringUtil.NoUnderLineSpan.ILinkSpan() {
            @Override
            public void clickLink() {
                Bundle bundle = new Bundle();
                bundle.putString(Constant.IntentKeys.TITLE,"《隐私声明》");
                bundle.putString(Constant.IntentKeys.WEB_URL, Constant.AGREEMENT_PRIVATE);
                WebUtil.redirect2Web(getActivity(),bundle);
                UMUtil.getInstance(getContext()).functionAction("QD_YinSiZhengCe","点击");
            }
        });
        // The same six-character range covers the whole of 《隐私声明》.
        builder3.setSpan(clickUserPrivate,0,6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(builder3);
        mTvNotice.setText(builder);
        // Without LinkMovementMethod the TextView would not route taps to the link spans.
        mTvNotice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setButtonClickListener(ButtonClickListener btnListener) {
        mBtnListener = btnListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface ButtonClickListener {
        void onClickPositive(WelcomeDialog dialog);

        void onClickNegative(WelcomeDialog dialog);
    }
}
