/*
 * Carries one message between components as an int code, an optional string and an optional
 * payload.
 */
package com.lanvaria.lqb.modle.bean;

/**
 * 事件消息类
 */

public class MessageEvent {
    /**
     * Constructors set only the fields they take; the others stay null or 0, so receivers should
     * branch on what before reading msg or obj.
     */
    public String msg;
    public Object obj;
    public int what;

    public MessageEvent(int what) {
        this.what = what;
    }

    public MessageEvent(String msg) {
        this.msg = msg;
    }

    public MessageEvent(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }

    public MessageEvent(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public MessageEvent(int what, String msg, Object obj) {
        this.what = what;
        this.msg = msg;
        this.obj = obj;
    }
}
