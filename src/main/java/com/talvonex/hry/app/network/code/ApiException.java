package com.talvonex.hry.app.network.code;

/**
 * An error of a request: the server's error code, or 1001-1007 for local failures.
 */
public class ApiException extends Exception {

    private final int errorCode;

    public ApiException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
