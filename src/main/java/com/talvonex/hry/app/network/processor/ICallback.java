/*
 * Receives a request's raw response text, or an ApiException on failure.
 */
package com.talvonex.hry.app.network.processor;

import com.talvonex.hry.app.network.code.ApiException;

public interface ICallback {
    void successCallback(String json);
    void errorCallback(ApiException e);
}
