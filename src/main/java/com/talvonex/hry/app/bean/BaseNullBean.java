package com.talvonex.hry.app.bean;

/** Placeholder row of an empty list, with the text to show. */
public class BaseNullBean {
    private String msg;

    public BaseNullBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
