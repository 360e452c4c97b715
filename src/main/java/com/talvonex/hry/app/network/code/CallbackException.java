package com.talvonex.hry.app.network.code;

/**
 * The server answered success with data that the caller can't accept.
 */
public class CallbackException extends Exception {

    public CallbackException() {
        super("数据异常");
    }
}
