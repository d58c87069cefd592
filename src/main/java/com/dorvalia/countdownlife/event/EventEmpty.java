package com.dorvalia.countdownlife.event;

/**
 * 空消息
 * */
public class EventEmpty {
}
