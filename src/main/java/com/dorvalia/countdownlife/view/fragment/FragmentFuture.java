package com.dorvalia.countdownlife.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dotools.umlibrary.UMPostUtils;
import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.common.view.dialog.ICommonDialog;
import com.dorvalia.common.widght.RecyclerViewNoScroll;
import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.db.helper.TodoQueryHelper;
import com.dorvalia.countdownlife.event.EventTodoOperate;
import com.dorvalia.countdownlife.util.DialogUtil;
import com.dorvalia.countdownlife.util.StringUtil;
import com.dorvalia.countdownlife.util.TimeUtil;
import com.dorvalia.countdownlife.util.UMUtil;
import com.dorvalia.countdownlife.view.activity.ActivityTodo;
import com.dorvalia.countdownlife.view.activity.ActivityTodoShare;
import com.dorvalia.countdownlife.view.adapter.AdapterTodo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FragmentFuture extends FragmentPhoto {

    private TextView tvNotice;
    private TextView tvTodoTitle;
    private RecyclerViewNoScroll rvTodo;
    private RecyclerViewNoScroll rvTodoComplete;
    private ImageView ivAddTodo;
    private TextView tvTodoCompleteTitle;
    private LinearLayout llComplete;

    private AdapterTodo todoAdapter;
    private AdapterTodo todoCompleteAdapter;
    /**
     * Holds confirm-pending plans first, then uncompleted ones, in that order. Index 0 is the
     * entry that countDownComplete always changes.
     */
    private List<TodoBean> todoList = new ArrayList<>();
    /**
     * Replaced by a new query result on each initData. The completed-item click handler reads this
     * field, so positions match the current list.
     */
    private List<TodoBean> todoListComplete = new ArrayList<>();
    /**
     * Starts at 0, so the first resume always picks a motto. The value is updated on every resume.
     */
    private long lastResumeTime;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_future;
    }

    @Override
    protected void init() {
        tvNotice = getRootView().findViewById(R.id.tvNotice);
        tvTodoTitle = getRootView().findViewById(R.id.tvTodoTitle);
        tvTodoCompleteTitle = getRootView().findViewById(R.id.tvTodoCompleteTitle);
        ivAddTodo = getRootView().findViewById(R.id.ivAddTodo);
        rvTodo = getRootView().findViewById(R.id.rvTodo);
        rvTodoComplete = getRootView().findViewById(R.id.rvTodoComplete);
        llComplete = getRootView().findViewById(R.id.llComplete);

        StringUtil.changeFont(tvTodoTitle);
        StringUtil.changeFont(tvTodoCompleteTitle);
        initNotice();
        initAddTodo();
        initRecycleView();
        initData();
    }

    private void initAddTodo() {
        ivAddTodo.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.IntentKeys.TODO_OPERATE, Constant.Define.TODO_OPERATE_ADD);
                redirectTo(ActivityTodo.class, false, bundle);
                UMUtil.getInstance(getContext()).functionAction("WL_JiHua", "点击_新增计划");
            }
        });
    }

    private void initRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2) {
            @Override
            public boolean canScrollVertically() {
                return false;  //禁用滑动。
            }
        };
        rvTodo.setLayoutManager(gridLayoutManager);
        rvTodo.setAdapter(todoAdapter = new AdapterTodo(getActivity(), AdapterTodo.TYPE_UNCOMPLETE));
        todoAdapter.setITodoUnComplete(new AdapterTodo.ITodoUnComplete() {

            // The countdown callback is posted to the main thread before the first plan is
            // switched to the confirm status.
            @Override
            public void onCountDownComplete() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countDownComplete(TodoBean.STATUS_COMPLETE_CONFIRM);
                    }
                });
            }

            @Override
            public void clickConfirm() {
                // After the user confirms, the first plan is saved as complete. initData then
                // reloads both lists, so the plan moves from the pending grid to the completed
                // grid.
                DialogUtil.showCommonNotice(getActivity(), "确定", "取消", "确定完成这个目标吗？",
                        true, new ICommonDialog() {
                            @Override
                            public void onSurePressed() {
                                UMUtil.getInstance(getContext()).functionAction("WL_JiHua_WanCheng", "点击_计划_确认完成");
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        countDownComplete(TodoBean.STATUS_COMPLETE);
                                        initData();
                                    }
                                });
                            }

                            @Override
                            public void onCancelPressed() {

                            }

                            @Override
                            public void onClosePressed() {

                            }
                        });
            }

            @Override
            public void onClickItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.IntentKeys.TODO_BEAN, todoList.get(position));
                redirectTo(ActivityTodoShare.class, false, bundle);
                UMUtil.getInstance(getContext()).functionAction("WL_JiHua_XiangQing", "点击_计划_详情");
            }
        });

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;  //禁用滑动。
            }
        };
        rvTodoComplete.setLayoutManager(gridLayoutManager2);
        rvTodoComplete.setAdapter(todoCompleteAdapter = new AdapterTodo(getActivity(), AdapterTodo.TYPE_COMPLETE));
        todoCompleteAdapter.setITodo(new AdapterTodo.ITodo() {
            @Override
            public void onClickItem(int position) {
                Bundle bundle = new Bundle();
                // Opens the share screen with the completed plan at the tapped position; no
                // analytics event is sent here, unlike the pending list.
                bundle.putSerializable(Constant.IntentKeys.TODO_BEAN, todoListComplete.get(position));
                redirectTo(ActivityTodoShare.class, false, bundle);
            }
        });
    }

    // 倒计时结束，更新状态
    private void countDownComplete(int status) {
        // 找到第一个，修改状态，刷新列表
        TodoBean todoBean = todoList.get(0);
        todoBean.setStatus(status);
        TodoQueryHelper.getInstance().saveTodo(todoBean);
        todoList.set(0, todoBean);
        todoAdapter.setDataList(todoList);
    }

    private void initData() {
        todoList.clear();
        // Querying confirm-pending plans first puts them ahead of uncompleted ones, so an overdue
        // plan awaiting confirmation stays at index 0.
        List<TodoBean> confirmList = TodoQueryHelper.getInstance().getTodoListByStatus(TodoBean.STATUS_COMPLETE_CONFIRM);
        List<TodoBean> unCompleteList = TodoQueryHelper.getInstance().getTodoListByStatus(TodoBean.STATUS_UNCOMPLETE);
        todoList.addAll(confirmList);
        todoList.addAll(unCompleteList);
        if (todoList != null && todoList.size() > 0) {
            tvTodoTitle.setText("未来 " + todoList.size() + " 件事");

            // 设置的时间小于当前时间，直接转入确认
            String date = TimeUtil.getDay(new Date(), "yyyy-MM-dd HH:mm:ss");
            String dateTime = todoList.get(0).getDateTime();
            // A positive result means now is later than the first plan's date-time. In that case
            // the plan is switched to the confirm status right away instead of waiting for its
            // countdown callback.
            int dateIsBigger = TimeUtil.isDateOneBigger(date, dateTime, "yyyy-MM-dd HH:mm:ss");
            if(dateIsBigger > 0) {
                countDownComplete(TodoBean.STATUS_COMPLETE_CONFIRM);
            }
        } else {
            tvTodoTitle.setText("未来要做的事");
        }
        todoAdapter.setDataList(todoList);

        // 已完成的数据
        todoListComplete.clear();
        // The assignment replaces the list that was just cleared, so the title count and the
        // adapter both use the fresh query result.
        todoListComplete = TodoQueryHelper.getInstance().getTodoListByStatus(TodoBean.STATUS_COMPLETE);
        if (todoListComplete != null && todoListComplete.size() > 0) {
            llComplete.setVisibility(View.VISIBLE);
            tvTodoCompleteTitle.setText("已完成 " + todoListComplete.size() + " 件计划");
        } else {
            llComplete.setVisibility(View.GONE);
        }
        todoCompleteAdapter.setDataList(todoListComplete);
    }

    private void initNotice() {
        StringUtil.changeFont(tvNotice);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        long currentTimeMillis = System.currentTimeMillis();
        // For example, resumes at 0 s, 50 s and 100 s keep the same motto after the first one,
        // because each gap from the previous resume is under 60 seconds.
        if (currentTimeMillis - lastResumeTime >= 60 * 1000) {
            String randomMotto = StringUtil.getRandomMotto(getActivity());
            tvNotice.setText(randomMotto);
        }
        lastResumeTime = System.currentTimeMillis();
        UMPostUtils.INSTANCE.onFragmentResume(requireContext(),"我的未来");
    }

    @Override
    public void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onFragmentPause(requireContext(),"我的未来");
    }

    @Override
    public void onPhotoResult(int type, Bitmap bitmap, String url) {
        // Passes photo results straight to FragmentPhoto with no handling of its own.
        super.onPhotoResult(type, bitmap, url);
    }

    @Subscribe
    public void onEvent(EventTodoOperate event) {
    }
}
