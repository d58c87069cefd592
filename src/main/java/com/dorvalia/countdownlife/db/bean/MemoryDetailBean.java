/*
 * greenDAO entity for the photo table, seeded on the first start from memory_detail.json by
 * MyApplication, which parses it with Gson by these field names. Serializable lets a record travel
 * in an Intent or Bundle.
 */
package com.dorvalia.countdownlife.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * 回忆照片表，主键为 mId，tId 为所属标签。imgPath 为 null 时显示名为 defaultImgResName 的
 * drawable；showImgType 为照片在 8 列网格中占的列数（1~8）。
 */
@Entity
public class MemoryDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    private String mId;
    /**
     * Links a photo to its tag by value, holding the tId of a MemoryTagBean.
     */
    private String tId;
    private String imgPath;
    private String defaultImgResName;
    /**
     * An int rather than a String, so a JSON item without this key parses to 0.
     */
    private int showImgType;

    public MemoryDetailBean() {
    }

    public String getMId() {
        return mId;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getDefaultImgResName() {
        return defaultImgResName;
    }

    public void setDefaultImgResName(String defaultImgResName) {
        this.defaultImgResName = defaultImgResName;
    }

    public int getShowImgType() {
        return showImgType;
    }

    public void setShowImgType(int showImgType) {
        this.showImgType = showImgType;
    }
}
