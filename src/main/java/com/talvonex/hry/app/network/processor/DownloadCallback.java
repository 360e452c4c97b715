/*
 * Receives download events: start, integer progress updates, the finished file's path, or a
 * failure.
 */
package com.talvonex.hry.app.network.processor;

import com.talvonex.hry.app.network.code.ApiException;

public interface DownloadCallback {
    void onStart();
    void onProgress(int progress);
    void onFinish(String path);
    void onFail(ApiException e);
}
