/*
 * Shared base for presenter-based screens. On creation it wires an optional back button, pads an
 * optional title bar down by the status bar height, and registers the screen with the default
 * EventBus. It unregisters in onDestroy, and both transition hooks play the same fade pair.
 */
package com.dorvalia.countdownlife.view.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvalia.common.view.base.BasicMvpActivity;
import com.dorvalia.common.view.base.mvp.BasePresenter;
import com.dorvalia.common.view.base.mvp.BaseView;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.event.EventEmpty;
import com.dorvalia.countdownlife.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * MVP页面基类
 * <p>
 * 绑定返回按钮，为标题栏留出状态栏高度，并注册EventBus
 */
public abstract class BaseMvpActivity<P extends BasePresenter<V>, V extends BaseView> extends BasicMvpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either view may be missing from a screen's layout, so each one is null-checked and
        // skipped when absent.
        ImageView ivBack = findViewById(R.id.ivBack);
        RelativeLayout rlTitleAll = findViewById(R.id.rlTitleAll);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
        if (rlTitleAll != null) {
            int statusHeight = StatusBarUtil.getStatusBarHeight(this);
            // Top padding equal to the status bar height keeps the title content from sitting
            // under the status bar.
            rlTitleAll.setPadding(0, statusHeight, 0, 0);
        }

        // EventBus rejects registering the same object twice, so this call must stay paired with
        // the single unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 进入动画
     */
    @Override
    protected void setAnimationIn() {
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    /**
     * 退出动画
     */
    @Override
    protected void setAnimationOut() {
        // Exit uses the same resource pair as entry.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 空事件订阅，保证注册EventBus时至少有一个订阅方法
     *
     * @param eventEmpty 空事件
     */
    @Subscribe
    public void onEvent(EventEmpty eventEmpty) {

    }
}
