/*
 * Loads the anchors' live room index by GET, handing the caller's query map and callback directly
 * to HttpHelper.
 */
package com.talvonex.hry.app.model;

import com.talvonex.hry.app.contract.UserLiveContract;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.HashMap;

/**
 * Model
 */
public class UserLiveIndexModel implements UserLiveContract.Model {

    @Override
    public void daoAnchorsIndex(HashMap<String, Object> paramsMap, ICallback callback) {
        //直播间--目录
        HttpHelper.obtain().get(
                "https://api.live-host.example/lives/anchors/index",
                paramsMap,
                callback
        );
    }
}
