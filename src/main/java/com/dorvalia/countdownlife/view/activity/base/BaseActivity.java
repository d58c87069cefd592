/*
 * Base for activities: registers each instance with the default EventBus in onCreate and
 * unregisters it in onDestroy, and plays the same fade pair on entering and leaving. The empty
 * EventEmpty handler gives every subclass at least one @Subscribe method, which EventBus requires
 * of any object it registers.
 */
package com.dorvalia.countdownlife.view.activity.base;

import android.os.Bundle;

import com.dorvalia.common.view.base.BasicActivity;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.event.EventEmpty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 页面基类
 * <p>
 * 设置页面切换的渐变动画，并注册EventBus，子类直接声明 @Subscribe 方法即可接收事件
 */
public abstract class BaseActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; subclasses must not register again.
        EventBus.getDefault().register(this);
    }

    /**
     * 进入动画
     */
    @Override
    protected void setAnimationIn() {
        // fade_out is passed as the enter animation and fade_in as the exit animation, and
        // setAnimationOut uses the same pair.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    /**
     * 退出动画
     */
    @Override
    protected void setAnimationOut() {
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call the default bus would keep a reference to the destroyed activity and
        // keep delivering events to it.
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
