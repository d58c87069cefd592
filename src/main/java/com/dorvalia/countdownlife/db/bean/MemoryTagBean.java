/*
 * greenDAO entity seeded by MyApplication with the default tags from memory_tag.json; Gson fills
 * tId and tagName by field name, so the JSON keys must match.
 */
package com.dorvalia.countdownlife.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 回忆标签表，主键为 tId，照片通过 MemoryDetailBean.tId 归属到标签。
 */
@Entity
public class MemoryTagBean {

    @Id
    private String tId;
    private String tagName;

    public MemoryTagBean() {
    }

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
