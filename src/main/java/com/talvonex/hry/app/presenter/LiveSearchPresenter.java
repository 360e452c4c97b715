/*
 * Presenter for the anchor search screen. It loads, saves and clears search history through
 * LiveSearchModel, runs keyword searches with HttpHelper, and follows anchors. History load and
 * delete use ICallback with a raw string, while search and follow use DefaultCallback with typed
 * beans. A successful delete triggers loadHistorySearch, so the view is refreshed through the same
 * path that first filled it.
 */
package com.talvonex.hry.app.presenter;

import android.util.ArrayMap;

import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.bean.AttentionStateBean;
import com.talvonex.hry.app.bean.SearchHistoryListBean;
import com.talvonex.hry.app.bean.SearchListBean;
import com.talvonex.hry.app.contract.LiveSearchContract;
import com.talvonex.hry.app.model.LiveSearchModel;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;
import com.talvonex.hry.app.utils.AppLog;

import java.util.ArrayList;

public class LiveSearchPresenter extends BasePresenter<LiveSearchContract.View> implements LiveSearchContract.Presenter {
    LiveSearchModel liveSearchModel = new LiveSearchModel();
    @Override
    public void loadHistorySearch() {
        if (isViewAttached()) liveSearchModel.daoHistorySearch(new ICallback() {
            @Override
            public void successCallback(String success) {
                if (mView!=null) mView.showHistorySearch(success);
            }

            @Override
            public void errorCallback(ApiException exception) {
                // A failed history load makes the view clear its history display instead of
                // showing an error.
                if (mView!=null) mView.deleteHistory();
            }
        });
    }

    @Override
    public void loadSearch(final String key) {
        if (isViewAttached()){
            AppLog.d(">>>>>>",key);
            mView.showLoading();
            ArrayMap<String, Object> map = new ArrayMap<>();
            // The search term is sent under the keywords key in a GET request.
            map.put("keywords",key);
            HttpHelper.obtain().get("https://api.liveshop.example/lives/anchors/search", map,new DefaultCallback<ArrayList<SearchListBean>>() {
                @Override
                public void onSuccess(ArrayList<SearchListBean> data) {
                    if (mView!=null){
                        mView.hideLoading();
                        // An empty result, as judged by isArrayNull, shows the empty-state view
                        // instead of a list.
                        if (isArrayNull(data)){

                            mView.showNullView();
                        }else{

                            mView.showSearch(data);
                        }
                    }
                    AppLog.d("开始渲染数据》》》》");
                }

                @Override
                public void onError(Throwable throwable) {
                    AppLog.d("进入onError》》》》");
                    if (mView!=null){
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                }
            });
        }
    }

    @Override
    public void loadSaveSearch(ArrayList<SearchHistoryListBean> listBeans) {
        // Saving passes no callback, so the view is never told whether the save worked.
        if (isViewAttached()) liveSearchModel.daoSaveSearch(listBeans);
    }

    @Override
    public void loadDeleteSearch() {
        if (isViewAttached()) liveSearchModel.daoDeleteSearch(new ICallback() {
            @Override
            public void successCallback(String success) {
                // The reload shows the history as it now stands, and it makes its own
                // attached-view check.
                loadHistorySearch();
            }

            @Override
            public void errorCallback(ApiException exception) {
                if (mView!=null) mView.onError(exception);
            }
        });
    }

    @Override
    public void loadAnchorsAttention(String anchorId) {
        if (isViewAttached()) {
            mView.showLoading();
            // The view stays in its loading state until one of the two callbacks hides it.
            liveSearchModel.daoAnchorsAttention(anchorId, new DefaultCallback<AttentionStateBean>() {
                @Override
                public void onSuccess(AttentionStateBean data) {
                    if (mView!=null){
                        mView.hideLoading();
                        // The returned bean is not read; any success sets the followed state to
                        // true.
                        mView.showAttentionState(true);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (mView!=null){
                        mView.hideLoading();
                        mView.onError(throwable);
                    }
                }
            });
        }
    }


}
