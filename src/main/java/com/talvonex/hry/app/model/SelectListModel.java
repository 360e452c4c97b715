/*
 * Fetches the live goods list by GET, passing the caller's query map and callback straight to
 * HttpHelper.
 */
package com.talvonex.hry.app.model;

import com.talvonex.hry.app.contract.SelectListContract;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.HashMap;

/**
 * Model
 */
public class SelectListModel implements SelectListContract.Model {

    @Override
    public void daoMallList(HashMap<String, Object> paramsMap, ICallback callback) {
        HttpHelper.obtain().get(
                "https://api.live-host.example/lives/goods/ls",
                paramsMap,
                callback
        );
    }

}
