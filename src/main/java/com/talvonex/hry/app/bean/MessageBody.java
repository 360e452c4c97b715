package com.talvonex.hry.app.bean;

/** The JSON text of an IM room message: receivers read "code" and "data". */
public class MessageBody<T> {
    private int code;
    private String msg;
    private T data;

    public MessageBody(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
