/*
 * Search history is kept on the device as a Gson JSON string under the shared-preferences key
 * HistorySearch. daoSaveSearch writes it, daoHistorySearch reads it and daoDeleteSearch clears it,
 * while search and follow requests go to the server. Every outcome comes back through ICallback,
 * and errors raised here locally use code 1001.
 */
package com.talvonex.hry.app.model;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.talvonex.hry.app.bean.SearchHistoryListBean;
import com.talvonex.hry.app.config.ProjectInit;
import com.talvonex.hry.app.contract.LiveSearchContract;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class LiveSearchModel implements LiveSearchContract.Model {

    @Override
    public void daoHistorySearch(ICallback callback) {
        // The stored JSON is handed on as-is, and turning it back into beans is left to whoever
        // receives the callback.
        String historyStr = (String) SharedPreferencesUtils.getParam(ProjectInit.getApplicationContext(), "HistorySearch", "");
        // A missing key falls back to the empty-string default, so having no saved history and
        // having an empty value both end as error 1001.
        if (TextUtils.isEmpty(historyStr)) {
            callback.errorCallback(new ApiException(1001, "没有历史数据"));
            return;
        }

        callback.successCallback(historyStr);
    }

    @Override
    public void daoSearch(ArrayMap<String, Object> paramsMap, ICallback callback) {
        HttpHelper.obtain().get(
                "",
                paramsMap,
                callback
        );
    }

    @Override
    public void daoAnchorsAttention(String anchorId, ICallback callback) {
        ArrayMap<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("anchor_id",anchorId);
        HttpHelper.obtain().post(
                "https://api.live-host.example/lives/anchors/attention",
                paramsMap,
                callback
        );
    }

    @Override
    public void daoSaveSearch(ArrayList<SearchHistoryListBean> anchors) {
        // Each save overwrites the whole history with the JSON of the given list, so callers must
        // pass the full list and not only the newest entry.
        SharedPreferencesUtils.setParam(ProjectInit.getApplicationContext(), "HistorySearch", new Gson().toJson(anchors));
    }


    @Override
    public void daoDeleteSearch(ICallback iCallback) {
        // Success is reported with the fixed string yes. A false return from clearAll becomes
        // error 1001, the same code used when no history exists.
        boolean isClearAll= SharedPreferencesUtils.clearAll(ProjectInit.getApplicationContext(),"HistorySearch");
        if(isClearAll){
            iCallback.successCallback("yes");
        }else{
            iCallback.errorCallback(new ApiException(1001, "删除失败"));
        }

    }

}
