/*
 * An event object carrying one int code, type, fixed when it is constructed.
 */
package com.dorvalia.countdownlife.event;

/**
 * 前后台切换消息。type 1：应用从后台回到前台（显示 PIN 锁）。
 */
public class EventBackGround {

    private int type;

    public EventBackGround(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
