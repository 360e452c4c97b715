/*
 * Handles user profile changes. Images go up through HttpHelper's multipart upload, and profile
 * fields are posted to the same edit endpoint LiveAnchorEditModel uses, with the caller's map and
 * callback passed through unchanged.
 */
package com.talvonex.hry.app.model;

import com.talvonex.hry.app.contract.UserInfoContract;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;

import java.util.HashMap;

public class UserInfoModel implements UserInfoContract.Model {

    @Override
    public void daoUploadImg(HashMap<String, Object> paramsMap, ICallback callback) {
        // Uses the same upload endpoint and call as ReleaseLiveModel.daoUploadImg.
        HttpHelper.obtain().uploadMulti(
                "https://api.live-host.example/oss/uploadImg",
                paramsMap,
                callback
        );
    }

    @Override
    public void daoEditInfo(HashMap<String, Object> paramsMap, ICallback callback) {
        HttpHelper.obtain().post(
                "https://api.live-host.example/lives/anchors/editInfo",
                paramsMap,
                callback
        );
    }
}
