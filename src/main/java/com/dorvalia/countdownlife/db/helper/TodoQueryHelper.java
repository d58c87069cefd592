package com.dorvalia.countdownlife.db.helper;

import com.dorvalia.countdownlife.MyApplication;
import com.dorvalia.countdownlife.db.DaoManager;
import com.dorvalia.countdownlife.db.bean.TodoBean;
import com.dorvalia.countdownlife.db.gen.TodoBeanDao;
import com.dorvalia.countdownlife.service.ForeGroundService;

import java.util.List;

public class TodoQueryHelper {

    private static class SingleInstanceHolder {
        private static final TodoQueryHelper INSTANCE = new TodoQueryHelper();
    }
    public static synchronized TodoQueryHelper getInstance() {
        return SingleInstanceHolder.INSTANCE;
    }

    public TodoBeanDao getDao(){
        return DaoManager.getInstance().getmDaoSession().getTodoBeanDao();
    }

    public List<TodoBean> getAllTodo(){
        return getDao().queryBuilder()
                .orderAsc(TodoBeanDao.Properties.DateTime)
                .list();
    }
    /**
     * 按状态获取TODO列表
     * */
    public List<TodoBean> getTodoListByStatus(int status){
        if(status == TodoBean.STATUS_COMPLETE){
            return getDao().queryBuilder()
                    .where(TodoBeanDao.Properties.Status.eq(status))
                    .orderDesc(TodoBeanDao.Properties.DateTime)
                    .list();
        }else {
            return getDao().queryBuilder()
                    .where(TodoBeanDao.Properties.Status.eq(status))
                    .orderAsc(TodoBeanDao.Properties.DateTime)
                    .list();
        }
    }
    /**
     * 删除TODO
     * */
    public void deleteTodo(String id){
        // Deletes by primary key; an id with no row deletes nothing, but the widget is still
        // refreshed.
        getDao().deleteByKey(id);
        ForeGroundService.updateTodo(MyApplication.getContext());
    }
    public void deleteTodo(TodoBean bean) {
        getDao().delete(bean);
        ForeGroundService.updateTodo(MyApplication.getContext());
    }
    /**
     * 编辑todo内容
     * */
    public void saveTodo(TodoBean bean){
        // insertOrReplace overwrites an existing row with the same key, which is why this serves
        // for edits, unlike insertTodo, where a duplicate key makes the DAO throw.
        getDao().insertOrReplace(bean);
        ForeGroundService.updateTodo(MyApplication.getContext());
    }
    /**
     * 添加todo内容
     * */
    public void insertTodo(TodoBean bean){
        getDao().insert(bean);
        ForeGroundService.updateTodo(MyApplication.getContext());
    }
    /**
     * 保存todo列表
     * */
    public void saveTodoList(List<TodoBean> list){
        // All rows are written in one transaction, then the widget is refreshed once for the whole
        // list.
        getDao().insertOrReplaceInTx(list);
        ForeGroundService.updateTodo(MyApplication.getContext());
    }
    /**
     * 获取todo
     * */
    public TodoBean getTodoById(String id){
        return getDao().queryBuilder().where(TodoBeanDao.Properties.Id.eq(id)).unique();
    }
    /**
     * 获取最后的todo，等待确认>未完成>完成
     * */
    public TodoBean getLastTodo(){
        TodoBean todoBean = null;
        List<TodoBean> waitList = getInstance().getTodoListByStatus(TodoBean.STATUS_COMPLETE_CONFIRM);
        if(waitList != null && waitList.size() > 0){
            todoBean = waitList.get(0);
        }else {
            List<TodoBean> unCompleteList = getInstance().getTodoListByStatus(TodoBean.STATUS_UNCOMPLETE);
            if(unCompleteList != null && unCompleteList.size() > 0){
                todoBean = unCompleteList.get(0);
            }else {
                List<TodoBean> completeList = getInstance().getTodoListByStatus(TodoBean.STATUS_COMPLETE);
                if(completeList != null && completeList.size() > 0){
                    todoBean = completeList.get(0);
                }else {
                    todoBean = null;
                }
            }
        }
        return todoBean;
    }
}
