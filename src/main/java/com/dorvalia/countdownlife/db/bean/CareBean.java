/*
 * greenDAO entity that CareBeanDao maps to table CARE_BEAN, one row per person. Every field is
 * stored as TEXT, so callers must parse expectedLife and createTime themselves. Serializable lets
 * a whole record travel in an Intent or Bundle.
 */
package com.dorvalia.countdownlife.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 关心的人表，主键为 cId（UUID）。birthday 为 "yyyy-MM-dd"，expectedLife 为预期寿命的整年数，
 * createTime 为毫秒数文本。
 */
@Entity
public class CareBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key: CareBeanDao.hasKey is true only when it is set, and the DAO keeps it as the key
     * after insert instead of the SQLite row id.
     */
    @Id
    private String cId;
    private String userId;
    private String cName;
    private String birthday;
    private String expectedLife;
    private String createTime;

    public CareBean() {
    }

    public String getCId() {
        return cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
