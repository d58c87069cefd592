package com.dorvalia.countdownlife.event;

import com.dorvalia.countdownlife.db.bean.TodoBean;

public class EventTodoOperate {

    private int operateType;
    private TodoBean todoBean;

    public EventTodoOperate(int operateType){
        this.operateType = operateType;
    }
    /**
     * With the one-argument constructor, getTodoBean returns null.
     */
    public EventTodoOperate(int operateType, TodoBean todoBean){
        this.operateType = operateType;
        this.todoBean = todoBean;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public TodoBean getTodoBean() {
        return todoBean;
    }

    public void setTodoBean(TodoBean todoBean) {
        this.todoBean = todoBean;
    }
}
