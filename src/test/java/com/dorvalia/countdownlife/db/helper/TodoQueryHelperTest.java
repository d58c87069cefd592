package com.dorvalia.countdownlife.db.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.db.bean.TodoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rules: the order plans are listed in, and which plan getLastTodo picks (awaiting confirmation,
 * then pending, then done).
 */
@RunWith(RobolectricTestRunner.class)
public class TodoQueryHelperTest {

    private final TodoQueryHelper helper = TodoQueryHelper.getInstance();

    private static List<String> ids(List<TodoBean> list) {
        List<String> ids = new ArrayList<>();
        for (TodoBean bean : list) {
            ids.add(bean.getId());
        }
        return ids;
    }

    @Test
    public void ordering() {
        // Plans are saved out of date order, so the sorts are actually exercised.
        Fixture.plan("p2", "读书", "2031-05-01 10:00:00", TodoBean.STATUS_UNCOMPLETE);
        Fixture.plan("p1", "跑步", "2031-05-01 09:30:00", TodoBean.STATUS_UNCOMPLETE);
        Fixture.plan("d1", "旅行", "2030-01-01 10:00:00", TodoBean.STATUS_COMPLETE);
        Fixture.plan("d2", "搬家", "2030-11-01 10:00:00", TodoBean.STATUS_COMPLETE);
        Fixture.plan("w1", "考试", "2029-01-01 10:00:00", TodoBean.STATUS_COMPLETE_CONFIRM);

        // Pending plans come earliest first: 09:30 before 10:00 on the same day.
        assertEquals(Arrays.asList("p1", "p2"), ids(helper.getTodoListByStatus(TodoBean.STATUS_UNCOMPLETE)));
        // Done plans come latest first: 2030-11-01 before 2030-01-01.
        assertEquals(Arrays.asList("d2", "d1"), ids(helper.getTodoListByStatus(TodoBean.STATUS_COMPLETE)));
        assertEquals(Arrays.asList("w1"), ids(helper.getTodoListByStatus(TodoBean.STATUS_COMPLETE_CONFIRM)));
        // Here the full list runs in ascending dateTime across all statuses: 2029, 2030-01,
        // 2030-11, then the two 2031 times.
        assertEquals(Arrays.asList("w1", "d1", "d2", "p1", "p2"), ids(helper.getAllTodo()));
    }

    @Test
    public void lastTodoPriority() {
        // With nothing stored, getLastTodo returns null.
        assertNull(helper.getLastTodo());
        Fixture.plan("done", "旅行", "2020-01-01 10:00:00", TodoBean.STATUS_COMPLETE);
        assertEquals("done", helper.getLastTodo().getId());
        Fixture.plan("later", "读书", "2032-01-01 10:00:00", TodoBean.STATUS_UNCOMPLETE);
        Fixture.plan("sooner", "跑步", "2031-01-01 10:00:00", TodoBean.STATUS_UNCOMPLETE);
        // A pending plan outranks the done one, and of two pending plans the earlier dateTime
        // wins, 2031 over 2032.
        assertEquals("sooner", helper.getLastTodo().getId());
        Fixture.plan("waiting", "考试", "2033-01-01 10:00:00", TodoBean.STATUS_COMPLETE_CONFIRM);
        // A plan awaiting confirmation wins even though its 2033 date is the latest of all.
        assertEquals("waiting", helper.getLastTodo().getId());
        helper.deleteTodo("waiting");
        // Deleting it falls back to the earliest pending plan.
        assertEquals("sooner", helper.getLastTodo().getId());
    }
}
