package com.dorvalia.countdownlife;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dorvalia.common.BasicApplication;
import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.countdownlife.db.DaoManager;
import com.dorvalia.countdownlife.db.bean.MemoryDetailBean;
import com.dorvalia.countdownlife.db.bean.MemoryTagBean;
import com.dorvalia.countdownlife.db.helper.MemoryQueryHelper;
import com.dorvalia.countdownlife.event.EventBackGround;
import com.dorvalia.countdownlife.util.AssetsUtil;
import com.dorvalia.countdownlife.util.SdkUtil;
import com.dorvalia.countdownlife.view.activity.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 应用入口：打开数据库、首次启动写入默认的回忆数据、非首次启动初始化各 SDK，
 * 并在应用从后台回到前台时发出 EventBackGround(1)（显示 PIN 锁）。
 */
public class MyApplication extends BasicApplication {

    private static Context context;

    /**
     * Activities between onStart and onStop; 0 means none is visible.
     */
    private int startedCount = 0;
    /**
     * Set when the last visible activity stops, cleared when the app comes back to the front.
     */
    private boolean isBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Constant reads this context in its static initializer, so it is set before any
        // Constant field is used.
        context = this;

        DaoManager.getInstance().init(this);
        if (AppConfig.isFirstInitDB()) {
            initMemoryData();
        }

        // On the first start the SDKs are initialised only after the user agrees (ActivityLaunch).
        if (!AppConfig.isFirstStart()) {
            SdkUtil.getInstance(this).initAllSdks();
        }

        initActivityCallbacks();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 写入默认的回忆标签和照片（assets/memory_tag.json、memory_detail.json）
     */
    private void initMemoryData() {
        Gson gson = new Gson();
        List<MemoryTagBean> tagList = gson.fromJson(AssetsUtil.getAssetsJson("memory_tag.json", this),
                new TypeToken<List<MemoryTagBean>>() {
                }.getType());
        List<MemoryDetailBean> detailList = gson.fromJson(AssetsUtil.getAssetsJson("memory_detail.json", this),
                new TypeToken<List<MemoryDetailBean>>() {
                }.getType());
        MemoryQueryHelper.getInstance().insertMemoryTag(tagList);
        MemoryQueryHelper.getInstance().insertMemoryDetail(detailList);
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_first_init_db, 1);
    }

    /**
     * 前后台切换监听
     */
    private void initActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Posted on resume, with the activity in front; the first start never set
                // isBackground.
                if (isBackground) {
                    isBackground = false;
                    if (activity instanceof BaseActivity) {
                        EventBus.getDefault().post(new EventBackGround(1));
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                // A rotation stops and restarts the activity without leaving the front.
                if (startedCount == 0 && !activity.isChangingConfigurations()) {
                    isBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
