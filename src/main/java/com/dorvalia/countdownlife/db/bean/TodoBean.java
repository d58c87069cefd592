package com.dorvalia.countdownlife.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 计划（TODO）表，主键为 id（UUID 或 "1"~"3"）。dateTime 为 "yyyy-MM-dd HH:mm:ss"，
 * 文本顺序即时间顺序。新建的对象状态为 STATUS_UNCOMPLETE。
 */
@Entity
public class TodoBean implements Serializable {

    /**
     * Fixed, so a serialized plan still deserializes after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Plain ints rather than an enum, so the stored status column holds 0, 1 or 2, and code
     * compares against these values.
     */
    public static int STATUS_UNCOMPLETE = 0;//未完成
    public static int STATUS_COMPLETE = 1;//已完成
    public static int STATUS_COMPLETE_CONFIRM = 2;//已到期，等待确认

    @Id
    private String id;
    private String title;
    private String content;
    private String dateTime;
    private int imgType;
    private String imgResName;
    private String userId;
    private String createTime;
    private int status = STATUS_UNCOMPLETE;

    public TodoBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public String getImgResName() {
        return imgResName;
    }

    public void setImgResName(String imgResName) {
        this.imgResName = imgResName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
