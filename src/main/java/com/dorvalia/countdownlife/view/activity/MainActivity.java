/*
 * Hosts the four main tabs, each a MainTabBtn bound to a fragment class and swapped into
 * R.id.mainContent by changeTabs, starting on the tab whose index comes in the launch bundle. When
 * the KGSManager full-screen video switch is on, a video interstitial is shown from init, and
 * again from onNewIntent when the intent is flagged as coming from the splash. While resumed, a
 * per-minute ACTION_TIME_TICK receiver re-posts each tick as an EventSystemTime on EventBus. It
 * also handles double-back to quit, forwards picture results to the current tab's fragment, and
 * shows the lock dialog on first window focus and on background events of type 1.
 */
package com.dorvalia.countdownlife.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import api.ttfullvideo.FullVideo_API_TT;

import com.dotools.toutiaolibrary.TT_FullVideo;
import com.dotools.umlibrary.UMPostUtils;
import com.dtbus.ggs.KGSManager;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.view.ActivityManager;
import com.dorvalia.common.widght.CustomerFrameLayout;
import com.dorvalia.common.widght.MainTabBtn;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.event.EventBackGround;
import com.dorvalia.countdownlife.net.EventSystemTime;
import com.dorvalia.countdownlife.service.SystemTimeReceiver;
import com.dorvalia.countdownlife.util.DialogUtil;
import com.dorvalia.countdownlife.util.TimeUtil;
import com.dorvalia.countdownlife.util.UMUtil;
import com.dorvalia.countdownlife.view.activity.base.BaseActivity;
import com.dorvalia.countdownlife.view.activity.base.BaseTabActivity;
import com.dorvalia.countdownlife.view.fragment.FragmentCurrent;
import com.dorvalia.countdownlife.view.fragment.FragmentFuture;
import com.dorvalia.countdownlife.view.fragment.FragmentPast;
import com.dorvalia.countdownlife.view.fragment.FragmentSetting;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseTabActivity {

    /**
     * Window in milliseconds: a second back press inside it quits, while a later one only shows
     * the prompt again.
     */
    private static final int QUIT_TIME_LENGTH = 2000;
    private MainTabBtn mt1, mt2, mt3, mt4;
    private MainTabBtn currentTab; // 当前 tab
    private RelativeLayout rlAll;

    /**
     * Time of the last back press that showed the quit toast; starting at 0 means the first press
     * always shows it.
     */
    private long backTime = 0;
    private boolean isFirstResume = true;
    /**
     * Index into the tab list built in initBtn, 0 to 3; it stays 0 when the bundle or the key is
     * missing.
     */
    private int jumpTag; // 跳转到哪个 tab
    private SystemTimeReceiver systemTimeReceiver;

    @Override
    protected Context getContent() {
        return this;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    /**
     * The latest interstitial. Each showInteraction replaces it, and its close callback destroys
     * whichever instance the field holds at that moment.
     */
    private TT_FullVideo tt = null;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as false, so only intents that set isSplash to true show the
        // interstitial again, and only while the switch is on.
        boolean isSplash = intent.getBooleanExtra("isSplash", false);
        if (KGSManager.Companion.getKGStatus(KGSManager.Companion.getFULLSCREEN_VIDEO(), getApplicationContext())) {
            if (isSplash) {
                showInteraction();
            }
        }
    }

    /**
     * Loads a full-screen video with a fixed code id and reports show, bar click, skip and load
     * failure to analytics; completion does nothing, and closing releases the ad.
     */
    private void showInteraction() {
        tt = new TT_FullVideo();
        String mainCodeId = "YOUR_TT_CODE_ID";
        tt.LoadTTFullVideo(this, Constant.TT_APP_ID, mainCodeId, 1, false, 1, new FullVideo_API_TT.TTFullVideoListener() {
            @Override
            public void onObShow() {
                UMPostUtils.INSTANCE.onEvent(getApplicationContext(), "main_chaping_show");
            }

            @Override
            public void onObVideoBarClick() {
                UMPostUtils.INSTANCE.onEvent(getApplicationContext(), "main_chaping_click");
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onObClose() {
                if (tt != null) {
                    tt.onDestroy();
                }
            }

            @Override
            public void onSkippedVideo() {
                UMPostUtils.INSTANCE.onEvent(getApplicationContext(), "main_chaping_skip");
            }

            @Override
            public void onError(int i, String s) {
                UMPostUtils.INSTANCE.onEvent(getApplicationContext(), "main_chaping_pullfailed");
                Log.e("MainInteractionError", s + "--" + i);
            }
        });
    }

    @Override
    protected void init() {
        mt1 = (MainTabBtn) findViewById(R.id.mt1);
        mt2 = (MainTabBtn) findViewById(R.id.mt2);
        mt3 = (MainTabBtn) findViewById(R.id.mt3);
        mt4 = (MainTabBtn) findViewById(R.id.mt4);

        rlAll = (RelativeLayout) findViewById(R.id.rlAll);

        // jumpTag is read before initBtn, which uses it to pick the first tab.
        Bundle bundle = getIntent().getBundleExtra(Constant.IntentKeys.BUNDLE);
        if (bundle != null) {
            jumpTag = bundle.getInt(Constant.IntentKeys.MAIN_TAG, 0);
        }

        initBtn();

        if (KGSManager.Companion.getKGStatus(KGSManager.Companion.getFULLSCREEN_VIDEO(), getApplicationContext())) {
            showInteraction();
        }
    }

    private void initBtn() {
        mt1.setmClass(FragmentFuture.class);
        mt2.setmClass(FragmentCurrent.class);
        mt3.setmClass(FragmentPast.class);
        mt4.setmClass(FragmentSetting.class);

        List<CustomerFrameLayout> customerFrameLayouts = new ArrayList<>();
        customerFrameLayouts.add(mt1);
        customerFrameLayouts.add(mt2);
        customerFrameLayouts.add(mt3);
        customerFrameLayouts.add(mt4);

        // 跳过去的 tab
        clearTabs();
        // currentTab is still null on this first call; changeTabs returns the tab now shown, which
        // becomes currentTab. A jumpTag outside 0 to 3 makes get throw IndexOutOfBoundsException.
        currentTab = (MainTabBtn) changeTabs(currentTab, customerFrameLayouts.get(jumpTag), R.id.mainContent);

        // Each click goes through changeTabs with the previous tab, which keeps currentTab on the
        // tab shown.
        mt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTab = (MainTabBtn) changeTabs(currentTab, mt1, R.id.mainContent);
            }
        });
        mt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTab = (MainTabBtn) changeTabs(currentTab, mt2, R.id.mainContent);
            }
        });
        mt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTab = (MainTabBtn) changeTabs(currentTab, mt3, R.id.mainContent);
            }
        });
        mt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTab = (MainTabBtn) changeTabs(currentTab, mt4, R.id.mainContent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: with backTime 0, a press at 10000 ms shows the toast and stores 10000. A press
        // at 11500 (1500 ms later) quits, while one at 12500 (2500 ms later) would show the toast
        // again.
        long now = System.currentTimeMillis();
        if (now - backTime > QUIT_TIME_LENGTH) {
            backTime = now;
            ToastUtil.showToast(this, "再次点击退出程序");
        } else {
            UMUtil.getInstance(this).functionAction("WoDeWeiLai_TuiChu", "点击");
            finish();
        }
    }

    @Subscribe
    public void onEvent(EventBackGround eventBackGround) {
        // Only type 1 opens the lock dialog, on whichever activity ActivityManager reports as
        // current; that activity must be a BaseActivity, or the cast throws ClassCastException.
        if (eventBackGround.getType() == 1) {
            BaseActivity activity = (BaseActivity) ActivityManager.currentActivity();
            DialogUtil.showLockDialog(activity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the three picture request codes are passed on, to the fragment of the tab on
        // screen; others stop after the base handling.
        if (requestCode == Constant.Define.TAKE_LOCAL_PIC || requestCode == Constant.Define.TAKE_PHOTO || requestCode == Constant.Define.TAKE_PHOTO_CROP) {
            currentTab.getmFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ACTION_TIME_TICK fires once per minute and is delivered only to receivers registered in
        // code. A new receiver is created and registered on every resume, and onPause unregisters
        // it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK); // 每分钟触发一次
        systemTimeReceiver = new SystemTimeReceiver();

        systemTimeReceiver.setiSystemTimeReceive(new SystemTimeReceiver.ISystemTimeReceive() {
            @Override
            public void onHour(int hour) {
            }

            @Override
            public void onMinute(int min) {
                // Each per-minute callback becomes one EventSystemTime on the default EventBus;
                // the hour callback posts nothing.
                EventBus.getDefault().post(new EventSystemTime());
            }
        });

        registerReceiver(systemTimeReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(systemTimeReceiver);
        // The tabs' countdown stops with the screen when it closes.
        if (isFinishing()) {
            TimeUtil.getInstance().releaseTimer();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 只在第一次获得焦点时执行
        if (isFirstResume) {
            // The flag is cleared before the dialog shows, so later focus changes, such as
            // returning from that dialog, never show it again from here.
            isFirstResume = false;
            // 检测锁定
            DialogUtil.showLockDialog(this);
        }
    }


    /**
     * Returns rlAll, which stays null until init has run.
     */
    public View getRootView() {
        return rlAll;
    }
}
