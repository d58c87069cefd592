package com.dorvalia.countdownlife.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvalia.common.BasicConstant;
import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.widght.roundimage.RoundedImageView;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.db.bean.UserBean;
import com.dorvalia.countdownlife.db.helper.TodoQueryHelper;
import com.dorvalia.countdownlife.util.BitmapUtil;
import com.dorvalia.countdownlife.util.DialogUtil;
import com.dorvalia.countdownlife.util.ResourceUtil;
import com.dorvalia.countdownlife.util.TimeUtil;
import com.dorvalia.countdownlife.util.UMUtil;
import com.dorvalia.countdownlife.widget.ViewSeekBar;

import fule.com.picker.DateUtil;
import fule.com.picker.view.DatePickerDialog;
import fule.com.picker.view.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ActivityInit extends ActivityPhoto {
    private ViewSeekBar vSeekBar;
    private TextView tvPickYear, tvPickMonth, tvPickDate, tvBtn;
    private LinearLayout llDatePick;
    private RoundedImageView ivHead;

    /**
     * Both fields start at the same fixed date, so the labels and the picker agree before any
     * pick; chooseDate is the value saving parses.
     */
    private String defaultDate = "1990-06-01", chooseDate = "1990-06-01";
    /**
     * Progress runs from 0 to 100, and expected life is minProcess plus progress, so it ranges
     * from 20 to 120 and starts at 85.
     */
    private int maxProcessValue = 100, currentProcess = 65, minProcess = 20;

    /**
     * Null until a photo arrives through getPhotoResult; saving stores whatever it holds.
     */
    private String head64Code;

    @Override
    protected void init() {
        vSeekBar = findViewById(R.id.vSeekBar);
        tvPickYear = findViewById(R.id.tvPickYear);
        tvPickMonth = findViewById(R.id.tvPickMonth);
        tvPickDate = findViewById(R.id.tvPickDate);
        llDatePick = findViewById(R.id.llDatePick);
        tvBtn = findViewById(R.id.tvBtn);
        ivHead = findViewById(R.id.ivHead);

        // The labels show the default date with its month and day zero-padded as stored.
        String[] defaultDateStrArr = defaultDate.split("-");
        tvPickYear.setText(defaultDateStrArr[0] + "年");
        tvPickMonth.setText(defaultDateStrArr[1] + "月");
        tvPickDate.setText(defaultDateStrArr[2] + "日");

        llDatePick.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                UMUtil.getInstance(ActivityInit.this).functionAction("SY_RiQi", "点击_选择出生日期");
                initDate();
            }
        });

        initSeekBar();
        initBtn();
    }

    @Override
    protected void getPhotoResult(Bitmap bitmap, String photoPath) {
        // The Base64 conversion runs on the calling thread, while the view update is posted with
        // runOnUiThread so that ivHead is touched only on the UI thread.
        head64Code = BitmapUtil.bitmapToBase64(bitmap);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageLoader.load(bitmap, ivHead, R.drawable.ic_default_head);
            }
        });
    }

    private void initBtn() {
        tvBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The same whole-year check as the care screen: birth year plus expected life must
                // be at least two years after the current year.
                int dateYear = Integer.parseInt(chooseDate.substring(0, 4));
                int lifeYear = Integer.parseInt(getProcessValue());
                int todayYear = Integer.parseInt(TimeUtil.getDay(new Date(), "yyyy"));
                if ((dateYear + lifeYear) - todayYear <= 1) {
                    ToastUtil.showToast("预期寿命不能早于当前日期1年以内，请重新选择");
                    DialogUtil.dismissLoading();
                    return;
                }

                // The new profile gets a random UUID id and an epoch-millisecond creation time; no
                // nickname is set here.
                UserBean userBean = new UserBean();
                userBean.setHead64(head64Code);
                userBean.setCreateTime(System.currentTimeMillis() + "");
                userBean.setId(UUID.randomUUID().toString());
                userBean.setBirthday(chooseDate);
                userBean.setExpectedLife(getProcessValue());
                UserBean.setUserBean(userBean);
                // Setting this key to 1 records that first-time setup has finished.
                SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_first_init_user, 1);

                // MAIN_TAG 2 and the isSplash extra are handed to MainActivity for it to read.
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.IntentKeys.MAIN_TAG, 2);
                // initTodoData must run after UserBean.setUserBean above, because it reads the
                // user id from UserBean.getUserBean().
                initTodoData();
                Intent intent = new Intent(ActivityInit.this, MainActivity.class);
                intent.putExtra("isSplash", true);
                intent.putExtra(BasicConstant.IntentKeysBase.BUNDLE, bundle);
                startActivity(intent);
                UMUtil.getInstance(ActivityInit.this).functionAction("SY_BaoCun", "点击_新增关心的人");
                // finish removes this setup screen from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        });
        ivHead.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                UMUtil.getInstance(ActivityInit.this).functionAction("SY_TouXiang", "点击_换头像");
                showTakePicDialog();
            }
        });
    }

    private void initTodoData() {
        Date todayDate = new Date();
        String createTime = System.currentTimeMillis() + "";
        String userId = UserBean.getUserBean().getId();

        // The first two due times are 7 and 15 days after today. The third comes from
        // TimeUtil.getLastYearMonth with an offset of 1. All are formatted as yyyy-MM-dd HH:mm:ss.
        String todoTime1 = TimeUtil.getNextDayOfDate(todayDate, 7, "yyyy-MM-dd HH:mm:ss");
        String todoTime2 = TimeUtil.getNextDayOfDate(todayDate, 15, "yyyy-MM-dd HH:mm:ss");
        String todoTime3 = TimeUtil.getLastYearMonth(todayDate, 1, "yyyy-MM-dd HH:mm:ss");

        List<TodoBean> todoBeans = new ArrayList<>();
        TodoBean todoBean1 = new TodoBean();
        // Ids are the fixed strings "1", "2" and "3" rather than generated UUIDs.
        todoBean1.setId("1");
        todoBean1.setImgType(Constant.Define.TODO_IMG_DRAWABLE);
        todoBean1.setDateTime(todoTime1);
        todoBean1.setTitle("读完一本书");
        todoBean1.setCreateTime(createTime);
        todoBean1.setImgResName(ResourceUtil.getResourceNameById(R.drawable.ic_todo_cover3));
        todoBean1.setUserId(userId);
        todoBean1.setStatus(TodoBean.STATUS_UNCOMPLETE);
        todoBeans.add(todoBean1);

        TodoBean todoBean2 = new TodoBean();
        todoBean2.setId("2");
        todoBean2.setImgType(Constant.Define.TODO_IMG_DRAWABLE);
        todoBean2.setDateTime(todoTime2);
        todoBean2.setTitle("计划一次和父母出游");
        todoBean2.setCreateTime(createTime);
        todoBean2.setImgResName(ResourceUtil.getResourceNameById(R.drawable.ic_todo_cover2));
        todoBean2.setUserId(userId);
        todoBean2.setStatus(TodoBean.STATUS_UNCOMPLETE);
        todoBeans.add(todoBean2);

        TodoBean todoBean3 = new TodoBean();
        todoBean3.setId("3");
        todoBean3.setImgType(Constant.Define.TODO_IMG_DRAWABLE);
        todoBean3.setDateTime(todoTime3);
        todoBean3.setTitle("和朋友一次聚会");
        todoBean3.setCreateTime(createTime);
        todoBean3.setImgResName(ResourceUtil.getResourceNameById(R.drawable.ic_todo_cover1));
        todoBean3.setUserId(userId);
        todoBean3.setStatus(TodoBean.STATUS_UNCOMPLETE);
        todoBeans.add(todoBean3);

        TodoQueryHelper.getInstance().saveTodoList(todoBeans);
    }

    private void initSeekBar() {
        vSeekBar.setProgress(currentProcess);
        vSeekBar.setMax(maxProcessValue);
        vSeekBar.setTextCallBack(new ViewSeekBar.TextCallBack() {
            @Override
            public String getDrawText() {
                return getProcessValue();
            }
        });
        vSeekBar.setOnSeekBarChangeListener(new ViewSeekBar.OnSeekBarAndTextChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only raw progress is stored; getProcessValue adds minProcess whenever it is
                // read.
                currentProcess = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int start, float process) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                UMUtil.getInstance(ActivityInit.this).functionAction("SY_YuQiShouMing_SeekBar", "拖动过预览滚动条");
            }
        });
        vSeekBar.setVisibility(View.VISIBLE);
    }

    /**
     * With minProcess 20, progress 65 gives "85".
     */
    private String getProcessValue() {
        return "" + (minProcess + currentProcess);
    }

    //选择日期
    private void initDate() {
        // Year, month and day of the current choice; each is passed minus one below to preselect
        // the picker.
        List<Integer> dateArr = DateUtil.getDateForString(chooseDate);

        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] ints) {
                // ints holds day, month and year. Month and day are zero-padded to two digits, so
                // both chooseDate and the labels show values such as "03".
                String choosedYear = "" + ints[2];
                String choosedMonth = ints[1] > 9 ? ints[1] + "" : "0" + ints[1] + "";
                String choosedDate = ints[0] > 9 ? ints[0] + "" : "0" + ints[0] + "";

                chooseDate = choosedYear + "-" + choosedMonth + "-" + choosedDate;

                tvPickYear.setText(choosedYear + "年");
                tvPickMonth.setText(choosedMonth + "月");
                tvPickDate.setText(choosedDate + "日");
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(dateArr.get(0) - 1)
                .setSelectMonth(dateArr.get(1) - 1)
                .setSelectDay(dateArr.get(2) - 1);
        // The latest selectable year, month and day are taken from today's date.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        builder.create().show();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_init;
    }
}
