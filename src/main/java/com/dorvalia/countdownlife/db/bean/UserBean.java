/*
 * Persists the single user as one JSON string. setUserBean serializes the whole object with Gson
 * and stores it under sp_user, and getUserBean reads it back. Each change therefore needs a full
 * read, modify and write of the object. Gson's default settings leave null fields out of the JSON.
 */
package com.dorvalia.countdownlife.db.bean;

import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.countdownlife.Constant;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 用户信息，不是数据库表：唯一的用户以 JSON 形式存在 SP 的 sp_user 下。
 * birthday 为 "yyyy-MM-dd"，expectedLife 为预期寿命的整年数，head64 为头像的 base64。
 */
public class UserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String nickName;
    private String birthday;
    private String expectedLife;
    private String head64;
    private String createTime;

    /**
     * @return 保存的用户，没有时返回 null
     */
    public static UserBean getUserBean() {
        // The cast expects a String under this key, which is what setUserBean writes.
        String json = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_user, "");
        if (json == null || "".equals(json)) {
            return null;
        }
        // Gson builds the object by reflection without calling setters; a field absent from the
        // stored JSON stays null.
        return new Gson().fromJson(json, UserBean.class);
    }

    public static void setUserBean(UserBean userBean) {
        // For a null argument Gson writes the text "null", which getUserBean parses back to null.
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_user, new Gson().toJson(userBean));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getExpectedLife() {
        return expectedLife;
    }

    public void setExpectedLife(String expectedLife) {
        this.expectedLife = expectedLife;
    }

    public String getHead64() {
        return head64;
    }

    public void setHead64(String head64) {
        this.head64 = head64;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
