/*
 * Gson fills status and msg by field name; a key missing from the JSON leaves status at 0 and msg
 * null.
 */
package com.dorvalia.countdownlife.db.bean;

/**
 * 接口返回的基本结构（由 Gson 解析）：状态码和提示信息。
 */
public class EmptyBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
