package com.dorvalia.countdownlife.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.db.helper.TodoQueryHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import fule.com.picker.looper.LoopView;

/**
 * Plan editor: adding saves a plan, editing changes it, deleting removes it, and an empty
 * title or content is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTodoTest {

    /** Opens the editor on a stored plan, as the plan detail's modify button does. */
    private static ActivityController<ActivityTodo> edit(TodoBean plan) {
        // The editor reads the plan and the modify operation from a bundle nested under the
        // intent's BUNDLE key.
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.IntentKeys.TODO_BEAN, plan);
        bundle.putInt(Constant.IntentKeys.TODO_OPERATE, Constant.Define.TODO_OPERATE_MODIFY);
        Intent intent = new Intent().putExtra(Constant.IntentKeys.BUNDLE, bundle);
        return Robolectric.buildActivity(ActivityTodo.class, intent).setup();
    }

    @Test
    public void addEditDeleteAndRefuseEmptyTitleOrContent() {
        String userId = Fixture.user("1990-06-01", "80").getId();
        ActivityController<MainActivity> main = Fixture.main(0);
        main.get().findViewById(R.id.ivAddTodo).performClick();
        ActivityController<ActivityTodo> adding = Fixture.follow(main.get(), ActivityTodo.class);
        ActivityTodo add = adding.get();

        // With no title the save is refused first, before the content is checked.
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("请输入目标名称", ShadowToast.getTextOfLatestToast());
        assertTrue(TodoQueryHelper.getInstance().getAllTodo().isEmpty());

        ((EditText) add.findViewById(R.id.edTitle)).setText("学吉他");
        // Placed before a second click on the same save button.
        Fixture.pastDebounce();
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("请填写想对自己说的话", ShadowToast.getTextOfLatestToast());
        assertTrue(TodoQueryHelper.getInstance().getAllTodo().isEmpty());

        ((EditText) add.findViewById(R.id.edContent)).setText("每天练一小时");
        add.findViewById(R.id.llDate).performClick();
        // Year item 1 of this wheel is next year, as the saved date below shows; the month and day
        // wheels are left as they are.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((LoopView) picker.findViewById(R.id.loop_year)).setCurrentItem(1);
        picker.findViewById(R.id.tx_finish).performClick();
        Fixture.pastDebounce();
        add.findViewById(R.id.tvSave).performClick();
        assertTrue(add.isFinishing());
        List<TodoBean> all = TodoQueryHelper.getInstance().getAllTodo();
        assertEquals(1, all.size());
        TodoBean saved = all.get(0);
        assertEquals("学吉他", saved.getTitle());
        assertEquals("每天练一小时", saved.getContent());
        assertEquals(userId, saved.getUserId());
        // No cover was picked in this test, so this checks the cover name stored by default.
        assertEquals("ic_todo_cover1", saved.getImgResName());
        // The regex fixes the year at year + 1 and the seconds at 00, and the saved string is
        // passed as the failure message.
        assertTrue(saved.getDateTime(), saved.getDateTime().matches(
                (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));

        ActivityController<ActivityTodo> editing = edit(saved);
        EditText title = editing.get().findViewById(R.id.edTitle);
        assertEquals("学吉他", title.getText().toString());
        title.setText("学钢琴");
        editing.get().findViewById(R.id.tvSave).performClick();
        assertEquals("学钢琴", TodoQueryHelper.getInstance().getTodoById(saved.getId()).getTitle());
        // Editing only the title keeps the stored date as it was, and no second plan is added.
        assertEquals(saved.getDateTime(), TodoQueryHelper.getInstance().getTodoById(saved.getId()).getDateTime());
        assertEquals(1, TodoQueryHelper.getInstance().getAllTodo().size());

        // Reopened from the store, so the editor gets the edited plan rather than the older saved
        // object.
        ActivityController<ActivityTodo> deleting = edit(TodoQueryHelper.getInstance().getTodoById(saved.getId()));
        deleting.get().findViewById(R.id.tvRightText).performClick();
        // The delete button opens a confirm dialog, and its OK button performs the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.dia_ok).performClick();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertNull(TodoQueryHelper.getInstance().getTodoById(saved.getId()));
        assertTrue(deleting.get().isFinishing());

        // Destroyed newest first, the reverse of the order in which they were opened.
        for (ActivityController<?> controller : new ActivityController<?>[]{deleting, editing, adding, main}) {
            controller.pause().stop().destroy();
        }
    }
}
