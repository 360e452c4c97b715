/*
 * Backs the live blacklist: a GET lists the entries and a POST removes one, both passing the
 * caller's map and callback to HttpHelper.
 */
package com.talvonex.hry.app.model;

import com.talvonex.hry.app.contract.UserBlackListContract;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.HashMap;

/**
 * Model
 */
public class UserBlackListModel implements UserBlackListContract.Model {

    @Override
    public void daoLiveBlack(HashMap<String, Object> paramsMap, ICallback callback) {
        HttpHelper.obtain().get(
                "https://api.live-host.example/lives/black/list",
                paramsMap,
                callback
        );
    }

    @Override
    public void daoBlackRemove(HashMap<String, Object> paramsMap, ICallback callback) {
        // The fields the caller puts in the map decide which entry is removed.
        HttpHelper.obtain().post(
                "https://api.live-host.example/lives/black/remove",
                paramsMap,
                callback
        );
    }
}
