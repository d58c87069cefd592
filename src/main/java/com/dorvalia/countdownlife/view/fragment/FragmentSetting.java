package com.dorvalia.countdownlife.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dotools.umlibrary.UMPostUtils;
import com.dotools.utils.Utilities;
import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.widght.roundimage.RoundedImageView;
import com.dorvalia.countdownlife.AppConfig;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.db.bean.UserBean;
import com.dorvalia.countdownlife.db.helper.TodoQueryHelper;
import com.dorvalia.countdownlife.util.BitmapUtil;
import com.dorvalia.countdownlife.util.StatusBarUtil;
import com.dorvalia.countdownlife.util.StringUtil;
import com.dorvalia.countdownlife.util.TimeUtil;
import com.dorvalia.countdownlife.util.UMUtil;
import com.dorvalia.countdownlife.util.WebUtil;
import com.dorvalia.countdownlife.view.activity.ActivityBirthday;
import com.dorvalia.countdownlife.view.activity.ActivityTodoShare;
import com.dorvalia.countdownlife.view.activity.MainActivity;
import com.dorvalia.countdownlife.view.dialog.DialogPin;
import com.dorvalia.countdownlife.view.dialog.IDialogPin;

/**
 * Extends FragmentPhoto so the avatar tap can reuse its take-picture dialog and photo result
 * callback; getPickHead hands it the avatar view.
 */
public class FragmentSetting extends FragmentPhoto {
    private Switch swPin;
    private RelativeLayout rlBirthday,rlPlugin,rlPassword,rlFeedback,rlRate,rlAbout;
    private TextView tvBirthday,tvPluginTitle,tvPluginTime,tvPassword,tvFeedback,tvRate,tvAbout,tvPrivate,tvService;
    private RoundedImageView ivHead;
    private ImageView ivPluginHelp,ivSpan;
    private LinearLayout llAll;

    @Override
    protected void init() {
        llAll = getRootView().findViewById(R.id.llAll);
        ivHead = getRootView().findViewById(R.id.ivHead);
        rlPlugin = getRootView().findViewById(R.id.rlPlugin);
        tvPluginTitle = getRootView().findViewById(R.id.tvPluginTitle);
        tvPluginTime = getRootView().findViewById(R.id.tvPluginTime);
        ivPluginHelp = getRootView().findViewById(R.id.ivPluginHelp);
        rlBirthday = getRootView().findViewById(R.id.rlBirthday);
        rlPassword = getRootView().findViewById(R.id.rlPassword);
        rlFeedback = getRootView().findViewById(R.id.rlFeedback);
        rlRate = getRootView().findViewById(R.id.rlRate);
        rlAbout = getRootView().findViewById(R.id.rlAbout);
        tvPrivate = getRootView().findViewById(R.id.tvPrivate);
        tvService = getRootView().findViewById(R.id.tvService);
        swPin = getRootView().findViewById(R.id.swPassword);
        tvBirthday = getRootView().findViewById(R.id.tvBirthday);
        tvPassword = getRootView().findViewById(R.id.tvPassword);
        tvFeedback = getRootView().findViewById(R.id.tvFeedback);
        tvRate = getRootView().findViewById(R.id.tvRate);
        tvAbout = getRootView().findViewById(R.id.tvAbout);
        ivSpan = getRootView().findViewById(R.id.ivSpan);

        ivPluginHelp.setVisibility(View.VISIBLE);

        StringUtil.changeFont(tvBirthday);
        StringUtil.changeFont(tvPassword);
        StringUtil.changeFont(tvFeedback);
        StringUtil.changeFont(tvRate);
        StringUtil.changeFont(tvAbout);
        StringUtil.changeFont(tvPluginTitle);

        // Top padding equal to the status bar height keeps the content below the status bar.
        llAll.setPadding(0,StatusBarUtil.getStatusBarHeight(getActivity()),0,0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivSpan.getLayoutParams();
        // Negative left and top margins of one x80 dimension pull the decorative image up and to
        // the left, past its parent's edge.
        params.setMargins(-(int)getResources().getDimension(R.dimen.x80),
                -(int)getResources().getDimension(R.dimen.x80),
                0,0);
        ivSpan.setLayoutParams(params);
        // Only listeners that never change are set here; the avatar and widget card depend on data
        // and are rebuilt in onResume.
        initMenu();
        initLink();
    }

    /**
     * 初始化小部件功能的模块布局
     */
    private void initPlugin(){
        final TodoBean finalTodoBean = TodoQueryHelper.getInstance().getLastTodo();
        if(finalTodoBean != null){
            tvPluginTitle.setText(finalTodoBean.getTitle());
            if(finalTodoBean.getStatus() == TodoBean.STATUS_COMPLETE){
                tvPluginTime.setText("已完成");
            }
            else{
                //开启倒计时
                TimeUtil.getInstance().startCountDown(FragmentSetting.class,finalTodoBean.getDateTime(), new TimeUtil.ICountDown() {
                    @Override
                    public void onCounting(int delay, final String time) {
                        // The callback can arrive after the fragment has been detached, when
                        // getActivity is null, so it is dropped then; the text update is posted to
                        // the UI thread because views must be changed there.
                        if(getActivity() != null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvPluginTime.setText(time);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCountingArray(int delay, int[] days) {
                    }

                    @Override
                    public void onCountingSec(int delay, String secondStr) {

                        }

                    @Override
                    public void onDelay() {
                        if(getActivity() != null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initPlugin();
                                }
                            });
                        }
                    }
                });
            }
            // A fixed height is set before the card is shown; the hidden branch leaves it
            // unchanged.
            rlPlugin.getLayoutParams().height = (int)getResources().getDimension(R.dimen.y350);
            rlPlugin.setVisibility(View.VISIBLE);

            rlPlugin.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constant.IntentKeys.TODO_BEAN,finalTodoBean);
                    redirectTo(ActivityTodoShare.class,false,bundle);
                    UMUtil.getInstance(getContext()).functionAction("SZ_XiangQing","点击");
                }
            });

            ivPluginHelp.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    redirect2Web("如何添加到桌面",Constant.SETTING_HELP);
                    UMUtil.getInstance(getContext()).functionAction("SZ_BangZhu","点击");
                }
            });

        }
        else{
            rlPlugin.setVisibility(View.GONE);
        }
    }

    private void initMenu(){
        rlBirthday.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                redirectTo(ActivityBirthday.class);
                UMUtil.getInstance(getContext()).functionAction("SZ_ChuShengRiQi","点击");
            }
        });

        // The switch is checked before its listener is attached, so restoring the saved state does
        // not open the PIN dialog.
        if(AppConfig.isPINOpen()) {
            swPin.setChecked(true);
        }
        swPin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    UMUtil.getInstance(getContext()).functionAction("SZ_PIN","点击_开启");
                    // The cast requires the host activity to be MainActivity; its root view is
                    // passed to the dialog.
                    DialogPin pin = new DialogPin(getActivity(),((MainActivity)getActivity()).getRootView());
                    pin.setType(1);
                    pin.setiDialogPin(new IDialogPin() {
                        @Override
                        public void onComplete(String pin) {
                            AppConfig.setPINPwd(pin);
                            // The switch is already checked at this point, so this does not call
                            // the listener again; it only confirms the state.
                            swPin.setChecked(true);
                            ToastUtil.showToast(getResources().getString(R.string.pin_str5));

                            UMUtil.getInstance(getContext()).functionAction("SZ_PIN","点击_设置成功");
                        }

                        @Override
                        public void onCancel() {
                            // Unchecking runs the listener's else branch, which stores an empty
                            // PIN and logs the close event.
                            swPin.setChecked(false);
                        }
                    });
                    // The dialog is only shown while the activity is alive and not finishing.
                    if(getActivity() != null && !getActivity().isFinishing()) {
                        pin.show();
                    }
                }
                else{
                    UMUtil.getInstance(getContext()).functionAction("SZ_PIN","点击_关闭");
                    // Turning the switch off needs no confirmation; the stored PIN is replaced at
                    // once.
                    AppConfig.setPINPwd("");
                }
            }
        });

        rlFeedback.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                UMUtil.getInstance(getContext()).functionAction("SZ_JianYi","点击");
                // Opens an email composer to the support address, with the feedback subject text.
                Utilities.sendEmail(requireContext(), "support@mail.example", "意见反馈");
            }
        });

        rlRate.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                WebUtil.jumpMarketRate(getActivity());
                UMUtil.getInstance(getContext()).functionAction("SZ_HaoPing","点击");
            }
        });

        rlAbout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                redirect2Web("关于我们",Constant.SETTING_ABOUT);
                UMUtil.getInstance(getContext()).functionAction("SZ_GuanYu","点击");
            }
        });
    }

    private void initLink(){
        tvPrivate.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                UMUtil.getInstance(getContext()).functionAction("SZ_YinSiZhengCe","点击");
                // The link's own visible text is used as the page title, so the title always
                // matches the label that was tapped.
                redirect2Web(tvPrivate.getText().toString(),Constant.AGREEMENT_PRIVATE);
            }
        });
        tvService.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                UMUtil.getInstance(getContext()).functionAction("SZ_FuWuXieYi","点击");
                redirect2Web(tvService.getText().toString(),Constant.AGREEMENT_SERVICE);
            }
        });
    }

    private void initHead(){
        // The avatar is stored as a base64 string and decoded into a bitmap; a missing user, an
        // empty string or a decode exception leaves the view's current image.
        UserBean userBean = UserBean.getUserBean();
        if(userBean != null){
            String head = userBean.getHead64();
            if(head != null && !"".equals(head)) {
                try {
                    ImageLoader.load(BitmapUtil.base64ToBitmap(head),ivHead);
                }catch (Exception e){}
            }
        }
        // The listener is set again on every resume; the new one replaces the old one, so taps are
        // not doubled.
        ivHead.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                UMUtil.getInstance(getContext()).functionAction("SZ_TouXiang","点击");
                // PHOTO_HEAD identifies the request, and the result comes back through
                // onPhotoResult.
                showTakePicDialog(Constant.Define.PHOTO_HEAD,true);
            }
        });
    }

    @Override
    public void onPhotoResult(int code, Bitmap bitmap, String localUrl) {
        // Only delegates to the photo base class.
        super.onPhotoResult(code, bitmap, localUrl);

    }

    /**
     * Packs the page title and URL under the intent keys the web screen reads, then lets WebUtil
     * start it.
     */
    public void redirect2Web(String title,String url){
        Bundle bundle = new Bundle();
        bundle.putString(Constant.IntentKeys.TITLE,title);
        bundle.putString(Constant.IntentKeys.WEB_URL,url);
        WebUtil.redirect2Web(getActivity(),bundle);
    }

    @Override
    protected ImageView getPickHead() {
        return ivHead;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onResume() {
        super.onResume();
        initHead();
        initPlugin();
        // The same page name is passed to the resume and pause hooks, so the analytics can pair
        // them into one visit to the settings screen.
        UMPostUtils.INSTANCE.onFragmentResume(requireContext(), "设置");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onFragmentPause(requireContext(), "设置");
    }
}
