/*
 * Fetches the live index banner with a GET request and sends the server response to the caller's
 * callback.
 */
package com.talvonex.hry.app.model;

import com.talvonex.hry.app.contract.LiveIndexContract;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.HashMap;

public class LiveIndexModel implements LiveIndexContract.Model {

    @Override
    public void daoBanner(ICallback callback) {
        // An empty map is passed rather than null, so the request carries no query parameters of
        // its own.
        HashMap<String, Object> paramsMap = new HashMap<>();
        HttpHelper.obtain().get(
                "https://api.live-host.example/lives/index/getBanner",
                paramsMap,
                callback
        );

    }
}
