/*
 * Read-only data holder: Gson fills the private fields by reflection, so no setters or constructor
 * are needed, and the field names must match the JSON keys.
 */
package com.dorvalia.countdownlife.db.bean;

/**
 * 人物介绍（网络 JSON 数组的一项，由 Gson 解析）：图片地址、标题、简介和详情页地址。
 */
public class CharacterBean {

    private String img;
    private String title;
    private String desc;
    private String url;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
