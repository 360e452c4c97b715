/*
 * Requests a new push stream from a remote stream endpoint and hands the HTTP response straight to
 * the caller's callback.
 */
package com.talvonex.hry.app.model;

import com.talvonex.hry.app.contract.ConfigLiveContract;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.UUID;

public class ConfigLiveModel implements ConfigLiveContract.Model {

    private static final String GENERATE_STREAM_TEXT = "https://api-demo.qnsdk.com/v1/live/stream/";


    @Override
    public void daoPushUrl(ICallback callback) {
        // Appending a random UUID to the path gives each call a distinct stream name, and no
        // parameter map is sent.
        HttpHelper.obtain().get(
                GENERATE_STREAM_TEXT + UUID.randomUUID(),
                null,
                callback
        );
    }
}
