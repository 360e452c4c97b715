/*
 * Groups the listener interfaces that request builders take: a start and end pair, a success
 * carrying the body text, a transport failure, an HTTP error with status code and message, and
 * integer progress.
 */
package com.talvonex.hry.app.network.callback;

/**
 * @Description: 网络请求回调接口
 */

public interface NetWorkCallback {

    /**
     * 开始进行网络请求方法接口
     */
    public interface IRequest {

        /**
         * 开始
         */
        void onRequestStart();

        /**
         * 结束
         */
        void onRequestEnd();
    }

    /**
     * 进行成功回调方法接口
     */
    public interface ISuccess {

        void onSuccess(String response);
    }

    /**
     * 失败回调方法接口
     */
    public interface IFailure {

        void onFailure(Throwable tr);
    }

    /**
     * 错误时回调方法接口
     */
    public interface IError {

        /**
         * RequestCallbacks calls this when a response arrives but is not successful, passing its
         * status code and reason message.
         */
        void onError(int code, String msg);
    }


    /**
     * 进度回调接口
     */
    public interface IProgress {
        void onProgress(int progress);
    }
}
