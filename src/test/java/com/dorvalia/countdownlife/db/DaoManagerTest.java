package com.dorvalia.countdownlife.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Bundle;
import android.os.Parcel;

import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.db.bean.CareBean;
import com.dorvalia.countdownlife.db.bean.MemoryDetailBean;
import com.dorvalia.countdownlife.db.bean.MemoryTagBean;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.db.helper.CareQueryHelper;
import com.dorvalia.countdownlife.db.helper.MemoryQueryHelper;
import com.dorvalia.countdownlife.db.helper.TodoQueryHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.Collections;

/**
 * Rules: each greenDAO bean comes back from its table with every column, and a bean that went
 * through a Bundle (as the screens pass them) updates its row by key.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoManagerTest {

    /** Drops the session's cached entities, so reads come from the table. */
    private static void fromTable() {
        // Clearing the DaoSession empties its identity scope. Without it, greenDAO would hand back
        // the same cached object and the comparison would prove nothing about the table.
        DaoManager.getInstance().getmDaoSession().clear();
    }

    private static void assertSameColumns(Object expected, Object actual) {
        // The objects must be different instances, so the read really rebuilt the bean; equal Gson
        // JSON then means every serialised field survived.
        assertNotSame(expected, actual);
        assertEquals(new Gson().toJson(expected), new Gson().toJson(actual));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Serializable> T throughBundle(T bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        Parcel parcel = Parcel.obtain();
        // Parcelling the whole Bundle forces the Serializable to be written out and read back as a
        // new object, like an Intent extra passed between activities. The position must be reset
        // to 0 before reading.
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The bean's class loader lets the Bundle resolve the bean class when it is unparcelled.
        Bundle copy = parcel.readBundle(bean.getClass().getClassLoader());
        parcel.recycle();
        T result = (T) copy.getSerializable("bean");
        assertNotSame(bean, result);
        return result;
    }

    @Test
    public void todoBean() {
        TodoBean todo = new TodoBean();
        todo.setId("t1");
        todo.setTitle("学吉他");
        todo.setContent("每天练一小时");
        todo.setDateTime("2031-02-03 04:05:06");
        todo.setImgType(2);
        todo.setImgResName("ic_todo_cover2");
        todo.setUserId("u1");
        todo.setCreateTime("1700000000000");
        todo.setStatus(TodoBean.STATUS_COMPLETE_CONFIRM);
        TodoQueryHelper.getInstance().insertTodo(todo);
        fromTable();
        TodoBean stored = TodoQueryHelper.getInstance().getTodoById("t1");
        assertSameColumns(todo, stored);

        TodoBean passed = throughBundle(stored);
        passed.setTitle("学钢琴");
        passed.setStatus(TodoBean.STATUS_COMPLETE);
        TodoQueryHelper.getInstance().saveTodo(passed);
        fromTable();
        assertSameColumns(passed, TodoQueryHelper.getInstance().getTodoById("t1"));
        // One row after saveTodo shows that it updated the existing t1 row from the copied bean
        // instead of inserting another.
        assertEquals(1, TodoQueryHelper.getInstance().getAllTodo().size());
    }

    @Test
    public void careBean() {
        // A stored user is needed because getCareList returns only that user's rows.
        String userId = Fixture.user("1990-06-01", "80").getId();
        CareBean care = new CareBean();
        care.setCId("c1");
        care.setUserId(userId);
        care.setCName("妈妈");
        care.setBirthday("1965-03-08");
        care.setExpectedLife("85");
        care.setCreateTime("1700000000000");
        CareQueryHelper.getInstance().insertCare(care);
        fromTable();
        CareBean stored = CareQueryHelper.getInstance().getCareList().get(0);
        assertSameColumns(care, stored);

        CareBean passed = throughBundle(stored);
        passed.setCName("母亲");
        passed.setExpectedLife("90");
        CareQueryHelper.getInstance().modifyCare(passed);
        fromTable();
        assertSameColumns(passed, CareQueryHelper.getInstance().getCareList().get(0));
        // There is still one row, so modifyCare matched the copy to the c1 row.
        assertEquals(1, CareQueryHelper.getInstance().getCareList().size());
    }

    @Test
    public void memoryTagAndDetailBeans() {
        MemoryTagBean tag = new MemoryTagBean();
        tag.setTId("tag-x");
        tag.setTagName("毕业");
        MemoryQueryHelper.getInstance().insertMemoryTag(Collections.singletonList(tag));
        MemoryDetailBean detail = new MemoryDetailBean();
        detail.setMId("m-x");
        detail.setTId("tag-x");
        detail.setImgPath("/sdcard/a.jpg");
        detail.setDefaultImgResName("ic_memory_1");
        detail.setShowImgType(3);
        MemoryQueryHelper.getInstance().insertMemoryDetail(Collections.singletonList(detail));
        fromTable();
        MemoryTagBean storedTag = null;
        // The tag is found by its id rather than by its position in the getAllTag list.
        for (MemoryTagBean each : MemoryQueryHelper.getInstance().getAllTag()) {
            if ("tag-x".equals(each.getTId())) {
                storedTag = each;
            }
        }
        assertSameColumns(tag, storedTag);
        assertSameColumns(detail, MemoryQueryHelper.getInstance().getMemoryListByTagId("tag-x").get(0));

        // The tag is edited on the read-back instance directly; only the detail goes through a
        // Bundle.
        storedTag.setTagName("大学毕业");
        MemoryQueryHelper.getInstance().modifyMemoryTag(storedTag);
        MemoryDetailBean passed = throughBundle(MemoryQueryHelper.getInstance().getMemoryById("m-x"));
        passed.setImgPath("/sdcard/b.jpg");
        MemoryQueryHelper.getInstance().modifyMemory(passed);
        fromTable();
        // Loads the tag straight through its DAO by key to confirm the rename reached the table.
        assertEquals("大学毕业", MemoryQueryHelper.getInstance().getTagDao().load("tag-x").getTagName());
        assertSameColumns(passed, MemoryQueryHelper.getInstance().getMemoryById("m-x"));
    }
}
