/*
 * Base screen that sets up a transparent status bar, inflates the subclass layout, forwards soft
 * keyboard open and close events to overridable hooks, and wires an optional shared title bar.
 * onCreate fixes the order: window styling, setLayout, the keyboard listener, the subclass init,
 * then title setup, so the title hooks can use state that init prepared. The redirect and back
 * helpers pair each navigation with one of the subclass animation hooks.
 */
package com.dorvalia.common.view.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvalia.common.BasicConstant;
import com.dorvalia.common.R;
import com.dorvalia.common.util.sys.BasicStatusBarUtil;
import com.dorvalia.common.util.sys.SoftKeyboardStateHelper;

public abstract class BasicActivity extends AppCompatActivity {

    /**
     * Created in onCreate on the content view, and its listener calls onKeyBroadOpen and
     * onKeyBroadClose.
     */
    private SoftKeyboardStateHelper softKeyboardStateHelper;

    /**
     * Returns the layout resource passed to setContentView, and it is called once, before init.
     */
    protected abstract int setLayout();
    protected abstract void init();
    protected abstract void setAnimationIn();
    protected abstract void setAnimationOut();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is laid out under the already transparent
        // status bar.
        setMainStyleStatusBar(true);
        // Pan mode shifts the window instead of resizing it when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        int layoutId = setLayout();

        setContentView(layoutId);

        // 软键盘监听
        softKeyboardStateHelper = new SoftKeyboardStateHelper(getWindow().getDecorView().findViewById(android.R.id.content));
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                onKeyBroadOpen(keyboardHeightInPx);
            }

            @Override
            public void onSoftKeyboardClosed() {
                onKeyBroadClose();
            }
        });

        // init runs after the content view and keyboard listener exist, and before initTitle reads
        // the title views.
        init();
        initTitle();
    }

    /**
     * Each title view is optional, so a layout without a given id skips that step instead of
     * failing.
     */
    private void initTitle() {
        ImageView ivBack = findViewById(R.id.ivBack);
        TextView tvNormalTitle = findViewById(R.id.tvNormalTitle);
        RelativeLayout rlTitleAll = findViewById(R.id.rlTitleAll);
        TextView tvRightText = findViewById(R.id.tvRightText);

        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            });
        }
        if (tvNormalTitle != null) {
            tvNormalTitle.setText(getTvTitle());
        }

        if (rlTitleAll != null) {
            // Content starts under the transparent status bar, so the bar gets top padding equal
            // to the status bar height: a 72 px status bar gives 72 px of padding.
            rlTitleAll.setPadding(0, BasicStatusBarUtil.getStatusBarHeight(this), 0,0);
        }

        if (tvRightText != null) {
            getTvRightText(tvRightText);
        }
    }

    /**
     * 键盘显示时的高度
     * @param h 返回键盘高度
     */
    protected void onKeyBroadOpen(int h) { }

    /**
     * 键盘隐藏监听
     */
    protected void onKeyBroadClose() { }

    /**
     *  设置状态栏样式：true 为透明沉浸式，false 为白色状态栏
     */
    protected void setMainStyleStatusBar(boolean isTransparent) {
        // true makes the layout extend under a transparent status bar, and false paints the bar
        // white. Both branches then call a light-mode helper.
        if (isTransparent) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            BasicStatusBarUtil.setStatusBarLightMode(this);
        } else {
            BasicStatusBarUtil.setColor(this, Color.WHITE,0);
            BasicStatusBarUtil.setLightMode(this);
        }
    }

    /**
     * Returns null by default, so the title TextView then receives null text.
     */
    protected String getTvTitle() {
        return null;
    }

    protected void getTvRightText(TextView tvRightText) {
        // do nothing
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Copies the base context configuration and keeps only the requested uiMode, so every
        // other setting matches the base resources. A null argument passes through unchanged.
        if ( overrideConfiguration != null ) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo( getBaseContext().getResources().getConfiguration() );
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration( overrideConfiguration );
    }

    public void redirectTo(Class<? extends Activity> cls) {
        redirectTo(cls, false);
    }

    public void redirectTo(Class<? extends Activity> cls, boolean isFinish) {
        redirectTo(cls, isFinish, null);
    }

    /**
     * The bundle travels as a single extra under IntentKeysBase.BUNDLE. With isFinish true, this
     * screen finishes right after launching. setAnimationIn runs last in both cases.
     */
    public void redirectTo(Class<? extends Activity> cls, boolean isFinish, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(BasicActivity.this, cls);
        if (bundle != null) {
            intent.putExtra(BasicConstant.IntentKeysBase.BUNDLE, bundle);
        }
        startActivity(intent);

        if (isFinish) {
            finish();
        }
        setAnimationIn();
    }

    public void redirectToForResult(Class<? extends Activity> cls,int code) {
        redirectToForResult(cls, null,code);
    }

    /**
     * The code is handed to startActivityForResult and comes back to this activity together with
     * the result.
     */
    public void redirectToForResult(Class<? extends Activity> cls, Bundle bundle, int code) {
        Intent intent = new Intent();
        intent.setClass(BasicActivity.this, cls);
        if (bundle != null) {
            intent.putExtra(BasicConstant.IntentKeysBase.BUNDLE, bundle);
        }
        // A null bundle adds no extra.
        startActivityForResult(intent, code);
        setAnimationIn();
    }

    /**
     * Also serves as the back icon's click action, so an override changes both.
     */
    protected void back() {
        finish();
        setAnimationOut();
    }
}
