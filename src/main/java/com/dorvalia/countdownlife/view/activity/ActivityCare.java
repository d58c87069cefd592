/*
 * Screen for adding or editing a person the user cares about. When opened in modify mode without a
 * CareBean, it instead edits the signed-in user's own birthday and expected life. init reads the
 * mode from the intent bundle, fills the name and date labels, and sets defaultDate, chooseDate
 * and currentProcess before the date picker, seek bar and save button are wired. The date picker
 * writes chooseDate and the seek bar writes currentProcess. The save handler reads both, checks
 * them, and then inserts or updates a CareBean through CareQueryHelper or stores the UserBean,
 * before posting EventCare and leaving.
 */
package com.dorvalia.countdownlife.view.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.widght.ClearEditText;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.CareBean;
import com.dorvalia.countdownlife.db.bean.UserBean;
import com.dorvalia.countdownlife.db.helper.CareQueryHelper;
import com.dorvalia.countdownlife.event.EventCare;
import com.dorvalia.countdownlife.util.DialogUtil;
import com.dorvalia.countdownlife.util.TimeUtil;
import com.dorvalia.countdownlife.util.UMUtil;
import com.dorvalia.countdownlife.view.activity.base.BaseActivity;
import com.dorvalia.countdownlife.widget.ViewSeekBar;

import fule.com.picker.DateUtil;
import fule.com.picker.view.DatePickerDialog;
import fule.com.picker.view.OnDateSelectedListener;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class ActivityCare extends BaseActivity {

    private RelativeLayout rlTitle;
    private ViewSeekBar vSeekBar;
    private TextView tvPickYear, tvPickMonth, tvPickDate, tvBtn;
    private LinearLayout llDatePick;
    private ClearEditText edName;

    /**
     * defaultDate seeds the first date shown. chooseDate is the yyyy-MM-dd value that the picker
     * edits and the save handler parses; it stays null until init copies defaultDate into it.
     */
    private String defaultDate = "1990-06-01", chooseDate;
    /**
     * currentProcess is raw seek bar progress from 0 to maxProcessValue. The expected life shown
     * and saved is minProcess plus that progress, so it ranges from 20 to 120, and the initial 65
     * means 85.
     */
    private int maxProcessValue = 100, currentProcess = 65, minProcess = 20;

    /**
     * CARE_MODIFY selects the edit branches in init, and any other value falls to the new-person
     * branch. On save, only CARE_NEW inserts; every other value goes down the modify path.
     */
    private int careType;
    private CareBean careBean;
    /**
     * Set only when modify mode arrives without a CareBean. A non-null value means the screen
     * edits the signed-in user, which skips the name check and sends saving to
     * UserBean.setUserBean.
     */
    private UserBean userBean;

    @Override
    protected void init() {
        vSeekBar = findViewById(R.id.vSeekBar);
        tvPickYear = findViewById(R.id.tvPickYear);
        tvPickMonth = findViewById(R.id.tvPickMonth);
        tvPickDate = findViewById(R.id.tvPickDate);
        llDatePick = findViewById(R.id.llDatePick);
        edName = findViewById(R.id.edName);
        tvBtn = findViewById(R.id.tvBtn);

        rlTitle = (RelativeLayout) findViewById(R.id.rlTitleAll);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.transparent));

        Bundle bundle = getIntent().getBundleExtra(Constant.IntentKeys.BUNDLE);
        if (bundle != null) {
            careType = bundle.getInt(Constant.IntentKeys.CARE_TYPE);
            if (careType == Constant.Define.CARE_MODIFY) {
                careBean = (CareBean) bundle.getSerializable(Constant.IntentKeys.CARE_BEAN);
                if (careBean != null) {
                    edName.setText(careBean.getCName());

                    // The birthday is split on '-' into year, month and day. A leading zero is
                    // dropped from month and day before labelling, so "06" shows as 6月.
                    String[] defaultDateStrArr = careBean.getBirthday().split("-");
                    tvPickYear.setText(defaultDateStrArr[0] + "年");
                    tvPickMonth.setText((defaultDateStrArr[1].startsWith("0") ? defaultDateStrArr[1].replace("0", "") : defaultDateStrArr[1]) + "月");
                    tvPickDate.setText((defaultDateStrArr[2].startsWith("0") ? defaultDateStrArr[2].replace("0", "") : defaultDateStrArr[2]) + "日");

                    // The stored expected life is turned back into progress by subtracting
                    // minProcess. For example, a saved 80 gives progress 60, which getProcessValue
                    // maps back to "80".
                    currentProcess = Integer.parseInt(careBean.getExpectedLife()) - minProcess;
                    defaultDate = careBean.getBirthday();
                } else {
                    // With no CareBean in modify mode, the screen falls back to the signed-in
                    // user's own data.
                    userBean = UserBean.getUserBean();
                    if (userBean != null) {
                        edName.setText(userBean.getNickName());

                        String[] defaultDateStrArr = userBean.getBirthday().split("-");
                        tvPickYear.setText(defaultDateStrArr[0] + "年");
                        tvPickMonth.setText((defaultDateStrArr[1].startsWith("0") ? defaultDateStrArr[1].replace("0", "") : defaultDateStrArr[1]) + "月");
                        tvPickDate.setText((defaultDateStrArr[2].startsWith("0") ? defaultDateStrArr[2].replace("0", "") : defaultDateStrArr[2]) + "日");

                        currentProcess = Integer.parseInt(userBean.getExpectedLife()) - minProcess;
                        defaultDate = userBean.getBirthday();

                        // The name field is locked by isEdit(false, ...) below, so a click only
                        // shows a toast saying the user's own nickname cannot be edited.
                        edName.setOnClickListener(new OnMultiClickListener() {
                            @Override
                            public void onMultiClick(View v) {
                                ToastUtil.showToast(ActivityCare.this, "不能编辑自己的昵称");
                            }
                        });
                        isEdit(false, edName);
                    } else {
                        ToastUtil.showToast(this,"加载失败！");
                        back();
                    }
                }
            } else {
                // New mode derives its starting date from the signed-in user's birthday through
                // TimeUtil.getLastYear with an offset of -30. The month and day labels here keep
                // any leading zero, unlike the modify branches.
                defaultDate = TimeUtil.getLastYear(TimeUtil.getDay(UserBean.getUserBean().getBirthday(),"yyyy-MM-dd"), "yyyy-MM-dd", -30);
                String[] dateArr = defaultDate.split("-");
                tvPickYear.setText(dateArr[0] + "年");
                tvPickMonth.setText(dateArr[1] + "月");
                tvPickDate.setText(dateArr[2] + "日");
            }
            // Both modes copy defaultDate into chooseDate here, so the picker and the save handler
            // start from the date the labels show.
            chooseDate = defaultDate;
        } else {
            // Without a bundle the mode is unknown, so the screen reports a load failure and goes
            // back.
            ToastUtil.showToast(this,"加载失败！");
            back();
        }

        // These must run after the branches above, because initSeekBar reads the currentProcess
        // they set and initDate later reads chooseDate.
        initDatePick();
        initSeekBar();
        initBtn();
    }

    private void initDatePick() {
        llDatePick.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                UMUtil.getInstance(ActivityCare.this).functionAction("GXDR_ChuShengRiQi", "点击_修改出生日期");
                initDate();
            }
        });
    }

    @Override
    protected String getTvTitle() {
        // In modify mode with a CareBean the title is that person's name; otherwise it is a fixed
        // caption.
        if (careType == Constant.Define.CARE_MODIFY && careBean != null)
            return careBean.getCName();
        return "关心的人信息";
    }

    private void initBtn() {
        tvBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The loading dialog is shown first, so each early return below dismisses it, as
                // does the finally block.
                DialogUtil.showLoading(ActivityCare.this);
                UMUtil.getInstance(ActivityCare.this).functionAction("GXDR_BaoCun", "点击_保存关心的人");

                // A name is required only when not editing the signed-in user, whose name field is
                // locked.
                if (userBean == null && (TextUtils.isEmpty(edName.getText()) || "".equals(edName.getText().toString()))) {
                    DialogUtil.dismissLoading();
                    ToastUtil.showToast("请填写昵称");
                    return;
                }

                // Only whole years are compared: the birth year from the first four characters of
                // chooseDate, plus expected life, minus the current year. A gap of 1 or less is
                // rejected, so birth year B with life L passes only when B + L is at least two
                // years after the current year.
                int dateYear = Integer.parseInt(chooseDate.substring(0, 4));
                int lifeYear = Integer.parseInt(getProcessValue());
                int todayYear = Integer.parseInt(TimeUtil.getDay(new Date(), "yyyy"));
                if ((dateYear + lifeYear) - todayYear <= 1) {
                    ToastUtil.showToast("预期寿命不能早于当前日期1年以内，请重新选择");
                    DialogUtil.dismissLoading();
                    return;
                }

                try {
                    // New mode builds a fresh record owned by the signed-in user's id. It gets a
                    // random UUID as CId and the current epoch milliseconds as its creation time.
                    if (careType == Constant.Define.CARE_NEW) {
                        careBean = new CareBean();
                        careBean.setUserId(UserBean.getUserBean().getId());
                        careBean.setBirthday(chooseDate);
                        careBean.setExpectedLife(getProcessValue());
                        careBean.setCName(edName.getText().toString());
                        careBean.setCreateTime(System.currentTimeMillis() + "");
                        careBean.setCId(UUID.randomUUID().toString());
                        CareQueryHelper.getInstance().insertCare(careBean);
                    } else {
                        // Editing a cared-for person updates the passed CareBean in place. Editing
                        // oneself changes only expected life and birthday and leaves the nickname
                        // unchanged.
                        if (userBean == null) {
                            careBean.setCName(edName.getText().toString());
                            careBean.setBirthday(chooseDate);
                            careBean.setExpectedLife(getProcessValue());
                            CareQueryHelper.getInstance().modifyCare(careBean);
                        } else {
                            userBean.setExpectedLife(getProcessValue());
                            userBean.setBirthday(chooseDate);
                            UserBean.setUserBean(userBean);
                        }
                    }
                    // EventCare is posted only after the write succeeded, so subscribers can
                    // reload. Any exception skips the post and back(), leaving the form open after
                    // the failure toast.
                    EventBus.getDefault().post(new EventCare());
                    back();
                } catch (Exception e) {
                    ToastUtil.showToast("保存失败，请重新尝试");
                } finally {
                    DialogUtil.dismissLoading();
                }
            }

            // Supplies 3000 as the getDistanceTime value for this save button's
            // OnMultiClickListener.
            @Override
            public int getDistanceTime() {
                return 3000;
            }
        });
    }

    private void initSeekBar() {
        vSeekBar.setProgress(currentProcess);
        vSeekBar.setMax(maxProcessValue);
        // The text drawn on the bar is the expected life, not the raw progress.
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
            public void onProgress(SeekBar seekBar, int start, float process) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                UMUtil.getInstance(ActivityCare.this).functionAction("GXDR_YuQiShouMing_SeekBar", "拖动过预览滚动条");
            }
        });
        vSeekBar.setVisibility(View.VISIBLE);
    }

    /**
     * Converts progress to the expected-life string, so progress 65 gives "85".
     */
    private String getProcessValue() {
        return "" + (minProcess + currentProcess);
    }

    /**
     * Locks or unlocks an EditText by changing its focusability and replacing its input filters.
     * Only the locked form is used in this class.
     */
    private void isEdit(boolean isEdit, EditText editText) {
        if (isEdit) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                    // Returning null accepts each edit unchanged.
                    return null;
                }
            }});
        } else {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dStart, int dEnd) {
                    // An empty source means a deletion, so the replaced span of the existing text
                    // is returned to put it back. Any insertion is replaced with an empty string.
                    // Together these keep the text unchanged.
                    if (cs.length() < 1)
                        return spanned.subSequence(dStart, dEnd);
                    else
                        return "";
                }
            }});
        }
    }

    //选择日期
    private void initDate() {
        // Year, month and day parsed from the current chooseDate; each is passed minus one below
        // to preselect the picker.
        List<Integer> dateArr = DateUtil.getDateForString(chooseDate);

        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] ints) {
                // The picker reports day, month and year in ints[0], ints[1] and ints[2].
                String choosedYear = "" + ints[2];
                String choosedMonth = "" + ints[1];
                String choosedDate = "" + ints[0];

                // Month and day are zero-padded only in chooseDate, so ints {5, 3, Y} gives
                // "Y-03-05", while the labels show the unpadded 3 and 5.
                chooseDate = choosedYear + "-" + (ints[1] > 9 ? ints[1] : "0" + ints[1]) + "-" + (ints[0] > 9 ? ints[0] : "0" + ints[0]);

                tvPickYear.setText(choosedYear + "年");
                tvPickMonth.setText(choosedMonth + "月");
                tvPickDate.setText(choosedDate + "日");
            }

            @Override
            public void onCancel() {

            }
        })
                .setSelectYear(dateArr.get(0) - 1)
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
        return R.layout.activity_care;
    }
}
