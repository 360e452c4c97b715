/*
 * Loads child catalog entries for goods selection with a GET request. The caller's map supplies
 * the query parameters and its callback receives the result.
 */
package com.talvonex.hry.app.model;

import com.talvonex.hry.app.contract.SelectGoodsContract;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.HashMap;

/**
 * Model
 */
public class SelectGoodsModel implements SelectGoodsContract.Model {

    @Override
    public void daoMallChildren(HashMap<String, Object> paramsMap, ICallback callback) {
        HttpHelper.obtain().get(
                "https://api.live-host.example/mall/catalog/children",
                paramsMap,
                callback
        );
    }

}
