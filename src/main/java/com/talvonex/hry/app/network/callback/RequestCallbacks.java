/*
 * Adapts a Retrofit Callback<String> to four optional listeners, and a null listener is simply
 * skipped. A successful response goes to the success listener as the raw body string, an
 * unsuccessful one to the error listener with status code and message, and a transport failure to
 * the failure listener. onRequestEnd fires after whichever of these ran, so it marks the end of
 * every outcome.
 */
package com.talvonex.hry.app.network.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 网络请求回调类
 */

public class RequestCallbacks implements Callback<String> {

    private final NetWorkCallback.IRequest REQUEST;
    private final NetWorkCallback.ISuccess SUCCESS;
    private final NetWorkCallback.IFailure FAILURE;
    private final NetWorkCallback.IError ERROR;


    public RequestCallbacks(NetWorkCallback.IRequest request,
                            NetWorkCallback.ISuccess success,
                            NetWorkCallback.IFailure failure,
                            NetWorkCallback.IError error

    ) {
        this.REQUEST = request;
        this.SUCCESS = success;
        this.FAILURE = failure;
        this.ERROR = error;
    }


    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // Success is forwarded only when the call reports it was executed; otherwise only
            // onRequestEnd runs.
            if (call.isExecuted()) {
                if (SUCCESS != null) {
                    SUCCESS.onSuccess(response.body());
                }
            }
        } else {
            if (ERROR != null) {
                ERROR.onError(response.code(), response.message());
            }
        }
        if (REQUEST != null) {
            REQUEST.onRequestEnd();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // This path calls onRequestEnd, as does a received response, successful or not.
        if (FAILURE != null) {
            FAILURE.onFailure(t);
        }
        if (REQUEST != null) {
            REQUEST.onRequestEnd();
        }
    }
}
