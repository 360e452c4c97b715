/*
 * Sends two kinds of POST through the shared HttpHelper: anchor profile edits and SMS code
 * requests. The caller's parameter map and callback pass through unchanged, so the presenter
 * decides what each request contains and how its result is handled.
 */
package com.talvonex.hry.app.model;

import com.talvonex.hry.app.contract.LiveAnchorEditContract;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.HashMap;

/**
 * Model
 */
public class LiveAnchorEditModel implements LiveAnchorEditContract.Model {

    @Override
    public void daoEditInfo(HashMap<String, Object> paramsMap, ICallback callback) {
        HttpHelper.obtain().post(
                "https://api.live-host.example/lives/anchors/editInfo",
                paramsMap,
                callback
        );
    }

    @Override
    public void daoSMSCode(HashMap<String, Object> paramsMap, ICallback callback) {
        // Which fields the code request carries depends entirely on the caller's map.
        HttpHelper.obtain().post(
                "https://api.live-host.example/sms/sendCode",
                paramsMap,
                callback
        );
    }

}
