/*
 * Submits a live room application and uploads images for it, both through HttpHelper with the
 * caller's map and callback passed on unchanged.
 */
package com.talvonex.hry.app.model;

import com.talvonex.hry.app.contract.ReleaseLiveContract;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.HashMap;

/**
 * Model
 */
public class ReleaseLiveModel implements ReleaseLiveContract.Model {

    @Override
    public void daoRoomsApply(HashMap<String, Object> paramsMap, ICallback callback) {
        HttpHelper.obtain().post(
                "https://api.live-host.example/lives/rooms/apply",
                paramsMap,
                callback
        );
    }

    @Override
    public void daoUploadImg(HashMap<String, Object> paramsMap, ICallback callback) {
        // Goes through uploadMulti rather than post, the same call UserInfoModel uses for this
        // upload endpoint.
        HttpHelper.obtain().uploadMulti("https://api.live-host.example/oss/uploadImg", paramsMap, callback);
    }
}
