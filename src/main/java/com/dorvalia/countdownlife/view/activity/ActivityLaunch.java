/*
 * Shows the launch screen, asks for policy consent on first start, then either plays a splash ad
 * or shows a short skip countdown before moving on. init wires the views and the polling runnable,
 * then showSp picks a path: a countdown in showSpTwo, or runnable polling the ad SDK every 500 ms
 * and handing off to vSplash. Every path ends in doNext, which uses canJump as a two-step gate
 * shared with onResume and onPause, so navigation happens only while the activity is in the
 * foreground. doNext opens the user-setup screen or the main screen after 500 ms.
 */
package com.dorvalia.countdownlife.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.dotools.toutiaolibrary.TTManagerHolder;
import com.dotools.umlibrary.UMPostUtils;
import com.dtbus.ggs.KGSManager;
import com.ido.news.splashlibrary.callback.SplashCallBack;
import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.countdownlife.AppConfig;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.util.SdkUtil;
import com.dorvalia.countdownlife.util.UMUtil;
import com.dorvalia.countdownlife.view.activity.base.BaseActivity;
import com.dorvalia.countdownlife.widget.ViewSplash;
import com.dorvalia.countdownlife.widget.dialog.WelcomeDialog;

public class ActivityLaunch extends BaseActivity {
    /**
     * Two-step gate: a doNext call while it is false only sets it to true, and onPause clears it,
     * so an ad click that leaves the app defers navigation until onResume.
     */
    private boolean canJump = false;

    private Runnable runnable = null;
    private Runnable runnableTwo = null;
    private ViewSplash vSplash;
    /**
     * Created on the activity's thread, so every runnable posted here runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Number of failed SDK readiness checks; once it reaches 5 the runnable stops waiting.
     */
    private int count = 0;
    /**
     * Seconds shown on the skip button; starts at 2 and is lowered by runnableTwo.
     */
    private int time = 2;
    private TextView splashSkip = null;
    private ImageView logo = null;


    @Override
    protected int setLayout() {
        return R.layout.activity_launch;
    }

    @Override
    protected void init() {
        vSplash = (ViewSplash) findViewById(R.id.vSplash);
        logo = findViewById(R.id.logo_icon);
        splashSkip = findViewById(R.id.splash_skip);
        initRunnable();

        // On first start nothing else happens until the dialog is answered, so the splash flow
        // runs only after consent.
        if (AppConfig.isFirstStart()) {
            WelcomeDialog.newInstance(new WelcomeDialog.ButtonClickListener() {
                @Override
                public void onClickPositive(WelcomeDialog dialog) {
                    dialog.dismiss();
                    SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_first_launch, 1);
                    // SDK上报
                    UMPostUtils.INSTANCE.submitPolicyGrant(getApplication(), true);

                    //SDK init
                    SdkUtil.getInstance(getApplication()).initAllSdks();
                    // Called after initAllSdks so the SDKs have been started before runnable
                    // begins checking whether the ad SDK is ready.
                    showSp();
                }

                @Override
                public void onClickNegative(WelcomeDialog dialog) {
                    dialog.dismiss();
                    // Declining the agreement closes the app rather than continuing without
                    // consent.
                    AppUtils.exitApp();
                }
            }).show(getSupportFragmentManager(), "userAgreementDialog");
        } else {
            showSp();
        }
    }

    private void showSp() {
        if (KGSManager.Companion.getKGStatus(KGSManager.Companion.getFULLSCREEN_VIDEO(), getApplicationContext())) {
            // 广告关闭时显示跳过倒计时
            showSpTwo();
        }else{
            // The first readiness check runs 500 ms from now; runnable handles the retries.
            handler.postDelayed(runnable, 500);
        }
    }
    /**
     * Countdown trace: with time at 2, the first run is posted at once, lowers time to 1 and shows
     * it, then 1000 ms later sees time == 1 and calls doNext, so the screen stays about one second
     * unless skipped.
     */
    private void showSpTwo() {
        try {
            logo.setVisibility(View.VISIBLE);
            splashSkip.setVisibility(View.VISIBLE);
            splashSkip.setText(String.format("跳过%s", time));
            splashSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabling the button and removing the pending tick keep a double tap or a
                    // late tick from calling doNext again.
                    splashSkip.setEnabled(false);
                    handler.removeCallbacks(runnableTwo);
                    doNext();
                }
            });
            runnableTwo = new Runnable() {
                @Override
                public void run() {
                    if (time == 1){
                        handler.removeCallbacks(runnableTwo);
                        doNext();
                    }else {
                        time--;
                        splashSkip.setText(String.format("跳过%s", time));
                        handler.postDelayed(runnableTwo, 1000);
                    }
                }
            };
            handler.post(runnableTwo);
        } catch (Exception e) {
            // Any failure while setting up the views still moves on through doNext, so the user is
            // not left on the launch screen.
            e.printStackTrace();
            doNext();
        }
    }
    /**
     * The null check builds the polling runnable only once, so a later call cannot replace one
     * that is already posted.
     */
    private void initRunnable() {
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Retry trace: checks run at 500 ms and then every 500 ms while count goes
                    // from 1 to 5; the sixth check, about 3 seconds after showSp, finds count at 5
                    // and gives up.
                    boolean isSuccess = TTManagerHolder.getInitSuccess();
                    if (isSuccess) {
                        vSplash.showSplash(new SplashCallBack() {
                            @Override
                            public void onSuccess() {
                                // Records whether the splash ad completed before continuing.
                                AppConfig.setIsSplashOpen(true);
                                doNext();
                            }

                            @Override
                            public void onFailed() {
                                AppConfig.setIsSplashOpen(false);
                                doNext();
                            }

                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onSkip() {
                                doNext();
                                UMUtil.getInstance(ActivityLaunch.this).functionAction("QDY_GuangGao_TiaoGuo", "点击_开屏广告跳过");
                            }

                            @Override
                            public void onClick() {
                                // 开放广告点击后，需要延迟操作应用内跳转，    这里延迟150毫秒
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        canJump = true;
                                    }
                                }, 150);
                            }
                        });
                    } else {
                        // 等待成功
                        if (count >= 5) {
                            // 等待5次就跳过
                            canJump = true;
                            // canJump is set first so this doNext navigates at once instead of
                            // only opening the gate.
                            doNext();
                        } else {
                            // 设置等待，发送 runnable
                            count++;
                            handler.postDelayed(runnable, 500);
                        }
                    }
                }
            };
        }
    }

    /**
     * When canJump is false this only sets it, so the next caller, such as onResume or another ad
     * callback, performs the redirect.
     */
    private void doNext() {
        if (canJump) {
            // First-run user data setup takes priority over the main screen.
            if (AppConfig.isFirstInitUserData()) {
                // 初始化关联信息
                redirect2InitUser(500);
            } else {
                redirect2Main(500);
            }
        } else {
            canJump = true;
        }
    }

    private void redirect2Main(long delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ActivityLaunch.this, MainActivity.class);
                intent.putExtra("isSplash", true);
                startActivity(intent);
                // finish() removes the launch screen from the back stack, so Back from the main
                // screen does not return here.
                finish();
            }
        }, delay);
    }

    private void redirect2InitUser(long delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the redirect if the activity is already closing.
                if (!isFinishing()) {
                    redirectTo(ActivityInit.class, true);
                }
            }
        }, delay);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // If doNext ran while the activity was paused it reopened the gate, so returning here
        // navigates now; either way the gate is then open for the next callback.
        if (canJump) {
            doNext();
        }
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // With the gate closed in the background, a doNext from an ad callback only reopens it,
        // which defers navigation to onResume.
        canJump = false;
    }

}
