/*
 * Generic response wrapper with a message, a success flag stored as text, and a typed data
 * payload.
 */
package com.talvonex.hry.app.base;

public class BaseBean<T> {
    String msg;
    String success;

    public String getMsg() {
        return msg;
    }

    public String getSuccess() {
        return success;
    }

    T data;

    public T getData() {
        return data;
    }
}
