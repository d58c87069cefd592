package com.dorvalia.countdownlife.view.activity;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.common.view.dialog.ICommonDialog;
import com.dorvalia.common.widght.ClearEditText;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.db.bean.UserBean;
import com.dorvalia.countdownlife.db.helper.TodoQueryHelper;
import com.dorvalia.countdownlife.event.EventTodoOperate;
import com.dorvalia.countdownlife.util.DialogUtil;
import com.dorvalia.countdownlife.util.ResourceUtil;
import com.dorvalia.countdownlife.util.StatusBarUtil;
import com.dorvalia.countdownlife.util.TimeUtil;
import com.dorvalia.countdownlife.util.UMUtil;
import com.dorvalia.countdownlife.view.activity.base.BaseActivity;
import com.dorvalia.countdownlife.view.adapter.AdapterTodoCover;
import com.dorvalia.countdownlife.view.adapter.AdapterTodoExample;

import fule.com.picker.DateUtil;
import fule.com.picker.view.DatePickerDialog;
import fule.com.picker.view.OnDateSelectedListener;
import fule.com.picker.view.OnTimeSelectedListener;
import fule.com.picker.view.TimePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class ActivityTodo extends BaseActivity {
    private ClearEditText edTitle;
    private ClearEditText edContent;
    private LinearLayout llDate;
    private TextView tvDate;
    private LinearLayout llTime;
    private TextView tvTime;
    private RecyclerView rvCover; // 封面图
    private TextView tvSave; // 保存
    private TextView tvDelete;  // 删除

    private int operateType = Constant.Define.TODO_OPERATE_ADD;
    /**
     * Carries the bean being edited; in add mode it is created only when save passes judge.
     */
    private TodoBean operateBean;
    private String chooseDate;
    private String chooseTime;
    private AdapterTodoCover coverAdapter;

    private List<Integer> todoCoverList = new ArrayList<>();
    /**
     * Drawable resource id of the chosen cover; initBgImg sets it to the first cover and, when
     * editing, to the stored cover if one matches.
     */
    private int chooseImgResId;

    private RecyclerView rvExample;
    private RelativeLayout rlExample;
    private List<String> exampleList = new ArrayList<>();
    private AdapterTodoExample exampleAdapter;
    /**
     * Read by onKeyBroadOpen, so the example strip only appears when the keyboard opens for the
     * title field.
     */
    private boolean isFocusOnTitle; //标题输入框是否获取焦点
    private RelativeLayout rlTitleAll;

    @Override
    protected int setLayout() {
        return R.layout.activity_todo;
    }


    @Override
    protected void init() {
        edTitle = findViewById(R.id.edTitle);
        edContent = findViewById(R.id.edContent);
        llDate = findViewById(R.id.llDate);
        tvDate = findViewById(R.id.tvDate);
        llTime = findViewById(R.id.llTime);
        tvTime = findViewById(R.id.tvTime);
        rvCover = findViewById(R.id.rvCover);
        tvSave = findViewById(R.id.tvSave);
        tvDelete = findViewById(R.id.tvRightText);
        rlExample = findViewById(R.id.rlExample);
        rvExample = findViewById(R.id.rvExample);
        rlTitleAll = findViewById(R.id.rlTitleAll);
        rlTitleAll.setBackgroundColor(getResources().getColor(R.color.transparent));
        Bundle bundle = getIntent().getBundleExtra(Constant.IntentKeys.BUNDLE);

        if (bundle != null) {
            // This may switch the mode to modify, and the init calls below all branch on it.
            operateType = bundle.getInt(Constant.IntentKeys.TODO_OPERATE);
            if (operateType == Constant.Define.TODO_OPERATE_MODIFY) {
                operateBean = (TodoBean) bundle.getSerializable(Constant.IntentKeys.TODO_BEAN);

                if (operateBean != null) {
                    edTitle.setText(operateBean.getTitle());
                    edContent.setText(operateBean.getContent());
                }

                // Only edit mode gets the delete action; in add mode there is no saved bean to
                // delete.
                initDelete();
            }

            // These calls must follow the mode and bean reads above, because initDatePicker and
            // initBgImg read operateBean in modify mode.
            initEdit();
            initDatePicker(); //日期
            initBgImg();  //背景
            initExample(); //示例
            initSave(); //保存
        } else {
            ToastUtil.showToast(this, "加载失败！");
            back();
        }
    }

    private void initEdit() {
        edTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus state is recorded here and not checked at once, because the keyboard
                // callback arrives separately.
                isFocusOnTitle = hasFocus;
            }
        });
    }

    private void initExample() {
        exampleList.clear();
        // Clearing first keeps the list from holding duplicates if this runs again.
        exampleList.addAll(Arrays.asList(getResources().getStringArray(R.array.todo_examples)));
        exampleAdapter = new AdapterTodoExample(this);
        rvExample.setAdapter(exampleAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvExample.setLayoutManager(linearLayoutManager);

        exampleAdapter.setIExample(new AdapterTodoExample.IExample() {
            @Override
            public void clickItem(int position) {
                UMUtil.getInstance(ActivityTodo.this).functionAction("JH_BiaoTi","点击_默认标题");
                // Picking an example replaces the whole title rather than appending to it.
                edTitle.setText(exampleList.get(position));
            }
        });

        exampleAdapter.setDataList(exampleList);
    }


    private void initDatePicker() {
        String hour;
        String min;
        //新增时默认日期和时间为当前时间
        if (operateType == Constant.Define.TODO_OPERATE_ADD) {
            tvDate.setText(TimeUtil.getDay(new Date(), "yyyy年M月d日"));
            chooseDate = TimeUtil.getDay(new Date(), "yyyy-MM-dd");
            // hour and min are zero-padded, so 9:05 gives "09", "05" and chooseTime "09:05".
            hour = TimeUtil.getDay(new Date(), "HH");
            min = TimeUtil.getDay(new Date(), "mm");
            chooseTime = hour + ":" + min;
            tvTime.setText(chooseTime);
        } else {
            // The stored dateTime is split on its single space: the first part becomes chooseDate
            // and the whole second part becomes chooseTime, so a saved "…09:05:00" gives
            // chooseTime "09:05:00" while the label shows only "09:05".
            Date chooseDate = TimeUtil.getDay(operateBean.getDateTime(), "yyyy-MM-dd");
            this.chooseDate = operateBean.getDateTime().split(" ")[0];
            tvDate.setText(TimeUtil.getDay(chooseDate, "yyyy年M月d日"));
            chooseTime = operateBean.getDateTime().split(" ")[1];
            hour = chooseTime.split(":")[0];
            min = chooseTime.split(":")[1];
            tvTime.setText(hour + ":" + min);
        }

        // Today's parts are computed once, when the listener is set up, and each is passed minus
        // one to the picker's select setters below.
        List<Integer> date = DateUtil.getDateForString(TimeUtil.getDay());
        llDate.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                UMUtil.getInstance(ActivityTodo.this).functionAction("JH_RiQi","点击_选择计划日期");

                DatePickerDialog.Builder builder = new DatePickerDialog.Builder(ActivityTodo.this);
                builder.setOnDateSelectedListener(new OnDateSelectedListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onDateSelected(int[] ints) {
                        // The picker returns the day at index 0, the month at 1 and the year at 2.
                        String year = ints[2] + "";
                        String month = ints[1] + "";
                        String day = ints[0] + "";

                        // Month and day are zero-padded only for chooseDate: month 3 and day 7
                        // give "…-03-07" here, but the label reads "…3月7日".
                        chooseDate = year + "-" + ((ints[1] < 10) ? ("0" + ints[1]) : ints[1])
                                + "-" + ((ints[0] < 10) ? ("0" + ints[0]) : ints[0]);
                        tvDate.setText(year + "年" + month + "月" + day + "日");
                    }
                }).setSelectYear(date.get(0) - 1)//默认选中
                        .setSelectMonth(date.get(1) - 1)
                        .setSelectDay(date.get(2) - 1);

                // The earliest selectable day is today, and the year range runs from this year to
                // five years ahead.
                int month = DateUtil.getDateForString(DateUtil.getToday()).get(1);//当前日期
                int day = DateUtil.getDateForString(DateUtil.getToday()).get(2);

                builder.setMinYear(DateUtil.getYear());
                builder.setMinMonth(month);
                builder.setMinDay(day);//设置范围，及初始年月日，当前
                builder.setMaxYear(DateUtil.getYear() + 5);
                builder.setLimitMaxYear(DateUtil.getYear() + 5);
                builder.setLimitMinYear(DateUtil.getYear());//可选在这个范围内
                builder.create().show();
            }
        });

        // The captured values are the ones from setup, so the time picker always opens at the
        // initial time, not at the last one picked.
        String finalHour = hour;
        String finalMin = min;
        llTime.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                UMUtil.getInstance(ActivityTodo.this).functionAction("JH_ShiJian","点击_选择计划时间");
                TimePickerDialog.Builder builder = new TimePickerDialog.Builder(ActivityTodo.this);
                builder.setOnTimeSelectedListener(new OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(int[] ints) {
                        int hour = ints[0];
                        int min = ints[1];
                        // Both parts are zero-padded so chooseTime stays in "HH:mm" form: hour 9
                        // and minute 5 give "09:05".
                        chooseTime = (hour < 10 ? ("0" + hour) : hour) + ":" + (min < 10 ? ("0" + min) : min);
                        tvTime.setText(chooseTime);
                    }
                });

                Dialog mDialog = builder.create();
                builder.setCurrentHour(Integer.parseInt(finalHour));
                builder.setCurrentMin(Integer.parseInt(finalMin));
                mDialog.show();
            }
        });
    }

    private void initDelete() {
        tvDelete.setText("删除");
        tvDelete.setVisibility(View.VISIBLE);
        tvDelete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                UMUtil.getInstance(ActivityTodo.this).functionAction("JH_ShanChu","点击_删除");

                DialogUtil.showCommonNotice(ActivityTodo.this, "确定要删除吗？", new ICommonDialog() {
                    @Override
                    public void onSurePressed() {
                        // The event posted after deleting carries only the delete type and no
                        // bean.
                        TodoQueryHelper.getInstance().deleteTodo(operateBean);

                        ToastUtil.showToast(ActivityTodo.this, "删除成功！");
                        EventBus.getDefault().post(new EventTodoOperate(Constant.Define.TODO_OPERATE_DELETE));
                        back();
                    }

                    @Override
                    public void onCancelPressed() {

                    }

                    @Override
                    public void onClosePressed() {

                    }
                });
            }
        });
    }

    private void initSave() {
        tvSave.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                UMUtil.getInstance(ActivityTodo.this).functionAction("JH_BaoCun","点击_保存");

                // judge shows its own toast on failure, so nothing is saved and the screen stays
                // open.
                if (judge()) {
                    if (operateType == Constant.Define.TODO_OPERATE_ADD) {
                        // Only add mode creates a bean with a new random id and creation time;
                        // edit mode reuses the passed bean, so its id and createTime are kept.
                        operateBean = new TodoBean();
                        operateBean.setId(UUID.randomUUID().toString());
                        operateBean.setCreateTime(System.currentTimeMillis() + "");
                    }

                    try {
                        // The time comes from tvTime's "HH:mm" text plus ":00", so seconds are
                        // always stored as zero, e.g. "…09:05:00".
                        String dateTime = chooseDate + " " + tvTime.getText().toString() + ":00";
                        operateBean.setDateTime(dateTime);
                        operateBean.setTitle(edTitle.getText().toString());
                        // The cover is stored by resource name rather than numeric id; initBgImg
                        // maps the name back to an id when editing.
                        operateBean.setImgResName(ResourceUtil.getResourceNameById(chooseImgResId));
                        operateBean.setImgType(Constant.Define.TODO_IMG_DRAWABLE);
                        operateBean.setContent(edContent.getText().toString());
                        operateBean.setUserId(UserBean.getUserBean().getId());
                        TodoQueryHelper.getInstance().saveTodo(operateBean);

                        // The status is set after the save call, on the bean carried by the event.
                        operateBean.setStatus(TodoBean.STATUS_UNCOMPLETE);
                        EventBus.getDefault().post(new EventTodoOperate(operateType, operateBean));
                        back();
                    } catch (Exception e) {
                        // Any exception while building or saving the bean shows a retry toast and
                        // keeps the screen open.
                        ToastUtil.showToast(ActivityTodo.this, "保存失败，请重新尝试");
                    }
                }
            }

            @Override
            public int getDistanceTime() {
                return 3000;
            }
        });
    }

    //判断合理性
    private boolean judge() {
        // Only an empty title fails; a title of spaces alone passes this check.
        if (TextUtils.isEmpty(edTitle.getText()) || "".equals(edTitle.getText().toString())) {
            ToastUtil.showToast(this, "请输入目标名称"); //计划标题
            return false;
        }

        if (TextUtils.isEmpty(edContent.getText()) || "".equals(edContent.getText().toString())) {
            ToastUtil.showToast(this, "请填写想对自己说的话");
            return false;
        }

        //日期判断
        if (operateType == Constant.Define.TODO_OPERATE_ADD) {
            //操作时间必须比当前时间晚1天以上
            if (TimeUtil.isDateOneBigger(TimeUtil.getDay(new Date(), "yyyy-MM-dd HH:mm"),
                    chooseDate + " " + chooseTime, "yyyy-MM-dd HH:mm") > 0) {
                // Reached when the current time compares as later than the chosen date and time,
                // so a past time is rejected.
                ToastUtil.showToast(this, "请选择更晚一些的时间，至少选择1天之后的时间");
                return false;
            }

            // Add mode also requires the distance count between now and the chosen moment to be at
            // least one; both checks reuse the same toast.
            if (TimeUtil.getDistanceCountOfTwoDate(
                    TimeUtil.getDay(TimeUtil.getDay(new Date(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"),
                    TimeUtil.getDay(chooseDate + " " + chooseTime, "yyyy-MM-dd HH:mm")) < 1) {
                ToastUtil.showToast(this, "请选择更晚一些的时间，至少选择1天之后的时间");
                return false;
            }
        } else {
            // Edit mode only rejects a time earlier than now and has no one-day minimum.
            if (TimeUtil.isDateOneBigger(TimeUtil.getDay(new Date(), "yyyy-MM-dd HH:mm"),
                    chooseDate + " " + chooseTime, "yyyy-MM-dd HH:mm") > 0) {
                ToastUtil.showToast(this, "请选择更晚一些的时间");
                return false;
            }
        }

        return true;
    }


    @Override
    protected String getTvTitle() {
        // This depends on operateType having been read in init.
        if (operateType == Constant.Define.TODO_OPERATE_ADD) {
            return "添加目标计划";
        } else {
            return "编辑目标计划";
        }
    }

    private void initBgImg() {
        coverAdapter = new AdapterTodoCover(this);
        rvCover.setAdapter(coverAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCover.setLayoutManager(linearLayoutManager);

        coverAdapter.setICover(new AdapterTodoCover.ICover() {
            @Override
            public void clickItem(int position) {
                // The tapped cover's resource id replaces the selection, and the full refresh lets
                // the adapter redraw which item looks chosen.
                chooseImgResId = todoCoverList.get(position);
                coverAdapter.notifyDataSetChanged();
            }
        });

        todoCoverList.clear();
        // Each entry of the cover array is read as a resource id, and getResourceId returns 0 for
        // an entry that is not a resource.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.todo_cover);
        for (int i = 0; i < getResources().getIntArray(R.array.todo_cover).length; i++) {
            todoCoverList.add(typedArray.getResourceId(i, 0));
        }
        typedArray.recycle();

        // get(0) throws IndexOutOfBoundsException if the cover array is empty.
        chooseImgResId = todoCoverList.get(0);
        coverAdapter.setDataList(todoCoverList);

        if (operateType == Constant.Define.TODO_OPERATE_MODIFY) {
            int defaultPosition = 0;

            // A stored cover is matched back to its id by name; for another image type, or if no
            // cover matches, position 0 and the first cover stay selected.
            if (operateBean.getImgType() == Constant.Define.TODO_IMG_DRAWABLE) {
                int drawableResourceIdByName = ResourceUtil.getDrawableResourceIdByName(operateBean.getImgResName());

                for (int i = 0; i < todoCoverList.size(); i++) {
                    if (todoCoverList.get(i) == drawableResourceIdByName) {
                        chooseImgResId = drawableResourceIdByName;
                        defaultPosition = i;
                        break;
                    }
                }
            }

            coverAdapter.setChoosePosition(defaultPosition);
        }
    }


    @Override
    protected void onKeyBroadOpen(int heightKeyBroad) {
        super.onKeyBroadOpen(heightKeyBroad);

        if (isFocusOnTitle) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlExample.getLayoutParams();
            // The bottom margin lifts the strip above the keyboard, less the status bar height: a
            // 800 px keyboard and a 60 px bar give a 740 px margin.
            layoutParams.setMargins(0, 0, 0, heightKeyBroad - StatusBarUtil.getStatusBarHeight(this));
            rlExample.setLayoutParams(layoutParams);

            rlExample.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onKeyBroadClose() {
        super.onKeyBroadClose();
        // The strip is hidden on every keyboard close, whichever field had focus.
        rlExample.setVisibility(View.GONE);
    }
}
