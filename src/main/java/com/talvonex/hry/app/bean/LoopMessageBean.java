package com.talvonex.hry.app.bean;

/** A banner line of a live room; type 1 welcome, 2 notice, 3 someone buying. */
public class LoopMessageBean {
    private int type;
    private String msg;

    public LoopMessageBean(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
