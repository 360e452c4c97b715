/*
 * Fetches the anchor index data from UserLiveIndexModel and delivers it to the attached view,
 * showing a loading indicator during the request. A null body is reported as a CallbackException,
 * so the view gets onError for both failed and empty replies.
 */
package com.talvonex.hry.app.presenter;

import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.bean.AnchorsIndexBean;
import com.talvonex.hry.app.contract.UserLiveContract;
import com.talvonex.hry.app.model.UserLiveIndexModel;
import com.talvonex.hry.app.network.code.CallbackException;
import com.talvonex.hry.app.network.processor.DefaultCallback;

import java.util.HashMap;

public class UserLiveIndexPresenter extends BasePresenter<UserLiveContract.View> implements UserLiveContract.Presenter {

    UserLiveIndexModel userLiveIndexModel = new UserLiveIndexModel();

    @Override
    public void loadAnchorsIndex(String type) {
        if (isViewAttached()) {
            // The request is sent with an empty parameter map.
            HashMap<String, Object> params = new HashMap<>();
            mView.showLoading();
            userLiveIndexModel.daoAnchorsIndex(params, new DefaultCallback<AnchorsIndexBean>() {
                @Override
                public void onSuccess(AnchorsIndexBean data) {
                    // hideLoading comes before the null check, so the indicator is cleared on
                    // every successful reply, including a null one.
                    mView.hideLoading();
                    if (data != null) {
                        mView.completeIndex(data);
                    } else {
                        mView.onError(new CallbackException());
                    }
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
