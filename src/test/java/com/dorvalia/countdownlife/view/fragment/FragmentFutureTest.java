/*
 * Seeds three plans through Fixture: one an hour overdue, one two days ahead and one done. It then
 * opens MainActivity on the Future tab and reads both lists through titles. Opening the tab
 * already moves the overdue plan to STATUS_COMPLETE_CONFIRM, while it is still counted and listed
 * as pending. Confirming it through the notice dialog sets STATUS_COMPLETE and moves it into the
 * done list after a wait.
 */
package com.dorvalia.countdownlife.view.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.db.helper.TodoQueryHelper;
import com.dorvalia.countdownlife.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Future tab: pending and done plans are listed; an overdue first plan awaits
 * confirmation, and confirming it marks it done.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentFutureTest {

    /**
     * Reads tvContent from each child in child order, so the result follows the list's on-screen
     * order.
     */
    private static List<String> titles(Activity activity, int listId) {
        ViewGroup list = activity.findViewById(listId);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvContent)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listsPlansAndConfirmsTheOverdueOne() {
        Fixture.user("1990-06-01", "80");
        // fromNow takes minutes: -60 is an hour ago, and 2*24*60 is two days ahead.
        Fixture.plan("late", "跑步", Fixture.fromNow(-60), TodoBean.STATUS_UNCOMPLETE);
        Fixture.plan("next", "读书", Fixture.fromNow(2 * 24 * 60), TodoBean.STATUS_UNCOMPLETE);
        Fixture.plan("done", "旅行", Fixture.fromNow(-2 * 24 * 60), TodoBean.STATUS_COMPLETE);

        ActivityController<MainActivity> controller = Fixture.main(0);
        MainActivity main = controller.get();
        // The count is 2 because the overdue plan still counts as pending while it awaits
        // confirmation.
        assertEquals("未来 2 件事", Fixture.text(main, R.id.tvTodoTitle));
        assertEquals(Arrays.asList("跑步", "读书"), titles(main, R.id.rvTodo));
        assertEquals("已完成 1 件计划", Fixture.text(main, R.id.tvTodoCompleteTitle));
        assertEquals(Arrays.asList("旅行"), titles(main, R.id.rvTodoComplete));
        assertEquals(TodoBean.STATUS_COMPLETE_CONFIRM, TodoQueryHelper.getInstance().getTodoById("late").getStatus());

        // Row 0 is the overdue plan, and its ivComplete must be visible.
        View confirm = ((ViewGroup) main.findViewById(R.id.rvTodo)).getChildAt(0).findViewById(R.id.ivComplete);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("确定完成这个目标吗？", ((TextView) notice.findViewById(R.id.dia_msg)).getText().toString());
        notice.findViewById(R.id.dia_ok).performClick();
        // After the wait the lists have refreshed, and the confirmed plan is listed ahead of the
        // older done one.
        Fixture.idle(1000);

        assertEquals(TodoBean.STATUS_COMPLETE, TodoQueryHelper.getInstance().getTodoById("late").getStatus());
        assertEquals("未来 1 件事", Fixture.text(main, R.id.tvTodoTitle));
        assertEquals(Arrays.asList("读书"), titles(main, R.id.rvTodo));
        assertEquals(Arrays.asList("跑步", "旅行"), titles(main, R.id.rvTodoComplete));
        controller.pause().stop().destroy();
    }
}
