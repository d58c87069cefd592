package com.dorvalia.countdownlife.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvalia.common.util.BasicBitmapUtil;
import com.dorvalia.common.util.BasicPermissionUtil;
import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.common.util.ToastUtil;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.event.EventTodoOperate;
import com.dorvalia.countdownlife.util.BitmapUtil;
import com.dorvalia.countdownlife.util.PermissionUtil;
import com.dorvalia.countdownlife.util.ResourceUtil;
import com.dorvalia.countdownlife.util.ShareUtil;
import com.dorvalia.countdownlife.util.StringUtil;
import com.dorvalia.countdownlife.util.TimeUtil;
import com.dorvalia.countdownlife.util.UMUtil;
import com.dorvalia.countdownlife.view.activity.base.BaseActivity;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ActivityTodoShare extends BaseActivity
{
    private RelativeLayout rlTitleAll,rlAll;
    private ImageView ivBack,ivBg;
    private TextView tvRightTopBtn,tvSpan,tvSpan2,tvTitle,tvDay,tvHour,tvMin,tvSec,tvDate,tvMotto,tvBtn;
    private LinearLayout llIcon,llCountDown;

    /**
     * The item on display, set in init and replaced by onEvent; load, initDate and initBtn read
     * it, so they run only after it is assigned.
     */
    private TodoBean todoBean;

    @Override
    protected int setLayout()
    {
        return R.layout.activity_todo_share;
    }

    @Override
    protected void init()
    {
        // All views are looked up before the bean is applied, because load, initDate and initBtn
        // write to them.
        ivBg = findViewById(R.id.ivBg);
        llIcon = findViewById(R.id.llIcon);
        tvDate = findViewById(R.id.tvDate);
        tvSpan = findViewById(R.id.tvSpan);
        tvSpan2 = findViewById(R.id.tvSpan2);
        tvTitle = findViewById(R.id.tvTitle);
        llCountDown = findViewById(R.id.llCountDown);
        tvDay = findViewById(R.id.tvDay);
        tvHour = findViewById(R.id.tvHour);
        tvMin = findViewById(R.id.tvMin);
        tvSec = findViewById(R.id.tvSec);
        tvMotto = findViewById(R.id.tvMotto);
        tvBtn = findViewById(R.id.tvBtn);

        rlTitleAll = findViewById(R.id.rlTitleAll);
        tvRightTopBtn = findViewById(R.id.tvRightText);
        rlAll = findViewById(R.id.rlAll);
        ivBack = findViewById(R.id.ivBack);

        tvRightTopBtn.setText("修改");
        tvRightTopBtn.setVisibility(View.VISIBLE);
        tvRightTopBtn.setTextColor(getResources().getColor(R.color.white));
        rlTitleAll.setBackgroundColor(getResources().getColor(R.color.transparent));
        // 更换字体
        StringUtil.changeFont(tvTitle);
        StringUtil.changeFont(tvMotto);
        StringUtil.changeFont(tvSpan);

        Bundle bundle = getIntent().getBundleExtra(Constant.IntentKeys.BUNDLE);

        if (bundle!=null)
        {
            todoBean = (TodoBean) bundle.getSerializable(Constant.IntentKeys.TODO_BEAN);
            if (todoBean!=null)
            {
                tvTitle.setText(todoBean.getTitle());
                // initBtn runs after load and repeats the same status test to choose between the
                // share and confirm buttons.
                load(todoBean.getDateTime());
                initDate();
                initRightTopBtn();
                initBtn();
                initBack();
            }
            else
            {
                ToastUtil.showToast(this,"加载失败！");
                back();
            }
        }
        else
        {
            ToastUtil.showToast(this,"加载失败！");
            back();
        }
    }

    /**
     * UNCOMPLETE and COMPLETE_CONFIRM both count as open: they get the plan label, the edit
     * button, the countdown toward time and a motto. Any other status gets the completed label,
     * hides the edit button, shows llIcon and puts the item's content where the motto goes. The
     * background changes only for the drawable image type, looked up by resource name; other types
     * keep whatever ivBg already shows.
     */
    private void load(String time)
    {
        if (todoBean.getStatus()==TodoBean.STATUS_UNCOMPLETE || todoBean.getStatus()==TodoBean.STATUS_COMPLETE_CONFIRM)
        {
            tvSpan.setText("计划");
            tvRightTopBtn.setVisibility(View.VISIBLE);
            llCountDown.setVisibility(View.VISIBLE);
            initCountDown(time);
            // 处理 格言
            initMotto();
        }
        else
        {
            tvSpan.setText("已完成");
            tvRightTopBtn.setVisibility(View.GONE);
            llIcon.setVisibility(View.VISIBLE);
            tvMotto.setText(todoBean.getContent());
        }

        if (todoBean.getImgType()== Constant.Define.TODO_IMG_DRAWABLE)
        {
            ImageLoader.load(ResourceUtil.getDrawableResourceIdByName(todoBean.getImgResName()),ivBg);
        }

    }

    private void initBack()
    {
        ImageLoader.load(R.drawable.ic_back_white,ivBack);
    }

    private void initDate()
    {
        // The stored date time passes through TimeUtil.getDay twice, first with the yyyy-MM-dd
        // pattern and then with yyyy年M月d日; single M and d in a date pattern print month and day
        // without leading zeros.
        String date = TimeUtil.getDay(TimeUtil.getDay(todoBean.getDateTime(),"yyyy-MM-dd"),"yyyy年M月d日");
        tvDate.setText(date);
    }

    private void initMotto()
    {
        String motto = StringUtil.getRandomMotto(this);
        tvMotto.setText(motto);
    }

    private void initBtn()
    {
        // Uses the same open-status test as load. Open items get a share button, and all others
        // get a confirm button that only leaves the screen.
        if (todoBean.getStatus()==TodoBean.STATUS_UNCOMPLETE || todoBean.getStatus()==TodoBean.STATUS_COMPLETE_CONFIRM)
        {
            tvBtn.setText("分享");
            tvBtn.setOnClickListener(new OnMultiClickListener()
            {
                @Override
                public void onMultiClick(View view)
                {
                    // The title bar and this button are hidden only while the drawing cache is
                    // built, so the snapshot of rlAll leaves them out. They are shown again before
                    // the save, which may wait on a permission prompt.
                    rlTitleAll.setVisibility(View.GONE);
                    tvBtn.setVisibility(View.GONE);
                    rlAll.setDrawingCacheEnabled(true);
                    rlAll.buildDrawingCache();
                    // This is the cache built just above, while the two views were gone.
                    Bitmap bitmap = rlAll.getDrawingCache();
                    rlTitleAll.setVisibility(View.VISIBLE);
                    tvBtn.setVisibility(View.VISIBLE);
                    saveBmp(bitmap);
                    UMUtil.getInstance(ActivityTodoShare.this).functionAction("FX_FenXiang", "点击_分享");
                }
            });
        }
        else
        {
            tvBtn.setText("确定");
            tvBtn.setOnClickListener(new OnMultiClickListener()
            {
                @Override
                public void onMultiClick(View view)
                {
                    back();
                }
            });
        }
    }

    // 保存图
    private void saveBmp(final Bitmap bmp)
    {
        // With cardPermission already held, the bitmap is saved at once. Otherwise it is saved
        // only from the grant callback, and a denial, once or for good, does nothing.
        if(!PermissionUtil.checkPermission(PermissionUtil.cardPermission))
        {
            PermissionUtil.getPermission(PermissionUtil.cardPermission, new BasicPermissionUtil.IPermission()
            {
                @Override
                public void onSuccess()
                {
                    savePic(bmp);
                }
                @Override
                public void onFail(List<String> deniedList) {}
                @Override
                public void onFailAlways(List<String> deniedList) {}
            });
        }
        else
        {
            savePic(bmp);
        }
    }

    /**
     * Saves bmp through BitmapUtil and passes the saved file's absolute path to
     * ShareUtil.sharePicWithSystem; a save error ends the flow with no message.
     */
    private void savePic(Bitmap bmp)
    {
        BitmapUtil.savePic(this, bmp, false, new BasicBitmapUtil.ISavePic()
        {
            @Override
            public void onSuccess(File file)
            {
                ShareUtil.sharePicWithSystem(ActivityTodoShare.this,file.getAbsolutePath());
            }

            @Override
            public void onError()
            {

            }
        });
    }

    /**
     * Of the callbacks, only onCountingArray is used; it delivers days, hours, minutes and seconds
     * in time[0] to time[3], plus a delay flag.
     */
    private void initCountDown(String time)
    {
        // The class is only checked for null; the countdown is TimeUtil's shared one.
        TimeUtil.getInstance().startCountDown(ActivityTodoShare.class, time, new TimeUtil.ICountDown()
        {
            @Override
            public void onDelay() {}

            @Override
            public void onCountingSec(int status, String timeStr) {}

            @Override
            public void onCounting(int status, String timeStr) {}

            @Override
            public void onCountingArray(final int delay, final int[] time)
            {
                // The thread this callback arrives on is not fixed here, so the text views are
                // updated through runOnUiThread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        tvDay.setText(time[0]+"");
                        tvHour.setText(time[1]+"");
                        tvMin.setText(time[2]+"");
                        tvSec.setText(time[3]+"");
                        // A delay of -1 marks the target time as passed and shows the overdue
                        // label; any other value shows the remaining-time label.
                        if (delay==-1)
                        {
                            tvSpan2.setText("已延期");
                        }
                        else
                        {
                            tvSpan2.setText("剩余时间");
                        }
                    }
                });
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown stops with the screen when it closes.
        if (isFinishing()) {
            TimeUtil.getInstance().releaseTimer();
        }
    }

    // 初始化 修改按钮
    private void initRightTopBtn()
    {
        tvRightTopBtn.setOnClickListener(new OnMultiClickListener()
        {
            @Override
            public void onMultiClick(View view)
            {
                // 修改
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.IntentKeys.TODO_BEAN,todoBean);
                bundle.putInt(Constant.IntentKeys.TODO_OPERATE, Constant.Define.TODO_OPERATE_MODIFY);
                redirectTo(ActivityTodo.class,false,bundle);
                UMUtil.getInstance(ActivityTodoShare.this).functionAction("FX_XiuGai","点击_修改");
            }
        });
    }

    // 响应事件
    @Subscribe
    public void onEvent(EventTodoOperate eventTodoOperate)
    {
        // A delete closes this screen. Any other operation with a non-null bean redraws the title,
        // the status views and the date from that bean, and load restarts the countdown for open
        // items; a null bean is ignored.
        if (eventTodoOperate.getOperateType()== Constant.Define.TODO_OPERATE_DELETE)
        {
            back();
        }
        else
        {
            TodoBean todoBean = eventTodoOperate.getTodoBean();
            if (todoBean!=null)
            {
                this.todoBean = todoBean;
                tvTitle.setText(todoBean.getTitle());
                load(this.todoBean.getDateTime());
                initDate();
            }
        }
    }
}
