/*
 * Loads the user's blacklist page by page and removes single entries, relaying results to the
 * attached view. Listing sends a page flagged by isArrayNull to its own callback, separate from a
 * page with entries. Removal wraps the request in showLoading and hideLoading and reports only
 * that it completed.
 */
package com.talvonex.hry.app.presenter;

import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.bean.UserBlackListBean;
import com.talvonex.hry.app.contract.UserBlackListContract;
import com.talvonex.hry.app.model.UserBlackListModel;
import com.talvonex.hry.app.network.processor.DefaultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class UserBlackListPresenter extends BasePresenter<UserBlackListContract.View> implements UserBlackListContract.Presenter {

    UserBlackListModel userBlackListModel = new UserBlackListModel();

    @Override
    public void loadListBlack(int page) {
        if (isViewAttached()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", page);
            // The page size is fixed at 10, so callers advance only the page number.
            params.put("pageSize", 10);
            userBlackListModel.daoLiveBlack(params, new DefaultCallback<ArrayList<UserBlackListBean>>() {
                @Override
                public void onSuccess(ArrayList<UserBlackListBean> data) {
                    boolean isNull = isArrayNull(data);
                    // A page flagged by isArrayNull goes to completeListBlackNull instead of
                    // completeListBlack, so the view can treat it separately from a page with
                    // entries.
                    if (!isNull) {
                        mView.completeListBlack(data);
                    } else {
                        mView.completeListBlackNull();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.onError(e);
                }
            });
        }
    }

    @Override
    public void loadBlackRemove(String huasuanId) {
        if (isViewAttached()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("huasuan_id", huasuanId);
            mView.showLoading();
            userBlackListModel.daoBlackRemove(params, new DefaultCallback<ArrayList>() {
                @Override
                public void onSuccess(ArrayList data) {
                    mView.hideLoading();
                    mView.completeRemove();
                }

                @Override
                public void onError(Throwable e) {
                    mView.hideLoading();
                    mView.onError(e);
                }
            });
        }
    }

}
