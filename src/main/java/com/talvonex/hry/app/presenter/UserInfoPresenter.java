/*
 * Uploads a profile image and submits profile edits through UserInfoModel, reporting each outcome
 * to the attached view. An image upload succeeds only when the returned list is not flagged by
 * isArrayNull, and then its first entry is delivered; otherwise a 1005 ApiException goes to the
 * view. Profile edits reverse that test: the edit counts as done when the returned list is
 * flagged, and a populated list is reported as a CallbackException.
 */
package com.talvonex.hry.app.presenter;

import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.bean.UploadImageBean;
import com.talvonex.hry.app.contract.UserInfoContract;
import com.talvonex.hry.app.model.UserInfoModel;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.code.CallbackException;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.utils.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    UserInfoModel userInfoModel = new UserInfoModel();

    @Override
    public void loadUploadImg(HashMap<String, Object> params) {
        if (isViewAttached()) {
            userInfoModel.daoUploadImg(params, new DefaultCallback<ArrayList<UploadImageBean>>() {
                @Override
                public void onSuccess(ArrayList<UploadImageBean> data) {
                    boolean isNull = isArrayNull(data);
                    // Only data.get(0) is delivered; any further entries are dropped.
                    if (!isNull) {
                        //成功
                        mView.uploadImgComplete(data.get(0));
                    } else {
                        mView.onError(new ApiException(1005, "数据后台解析异常"));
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
    public void loadEditInfo(HashMap<String, Object> params) {
        if (isViewAttached()) {
            mView.showLoading();
            // Loading is shown before the request and hidden first in both callbacks, before
            // completion or error is delivered.
            userInfoModel.daoEditInfo(params, new DefaultCallback<ArrayList>() {
                @Override
                public void onSuccess(ArrayList data) {
                    AppLog.d(">>>onSuccess");
                    mView.hideLoading();
                    boolean isNull = isArrayNull(data);
                    // A flagged, empty result means the edit was accepted, and the view is told
                    // with the fixed tag "editPhone" whatever fields params held.
                    if (isNull) {
                        AppLog.d(">>>completeAnchorEdit");
                        mView.completeAnchorEdit("editPhone");
                    } else {
                        mView.onError(new CallbackException());
                        AppLog.d(">>>onError");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AppLog.d(">>>onError");
                    mView.hideLoading();
                    mView.onError(e);
                }
            });
        }
    }
}
