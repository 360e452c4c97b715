/*
 * Forwards a live-room application and an image upload to ReleaseLiveModel and relays each result
 * to the attached view. Both requests are sent only while a view is attached. Each callback
 * rechecks mView before using it, because the view can be gone by the time the reply arrives. A
 * null application result, or an upload list flagged by isArrayNull, is turned into an
 * ApiException with code 1005, so the view handles unusable data on the same onError path as
 * request failures.
 */
package com.talvonex.hry.app.presenter;

import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.bean.ApplyLiveBean;
import com.talvonex.hry.app.bean.UploadImageBean;
import com.talvonex.hry.app.contract.ReleaseLiveContract;
import com.talvonex.hry.app.model.ReleaseLiveModel;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.DefaultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ReleaseLivePresenter extends BasePresenter<ReleaseLiveContract.View> implements ReleaseLiveContract.Presenter {

    ReleaseLiveModel mReleaseLiveModel = new ReleaseLiveModel();

    @Override
    public void loadRoomsApply(HashMap<String, Object> params) {
        if (isViewAttached()) {
            // The caller builds params and its keys; the map is handed to the model without being
            // changed here.
            mReleaseLiveModel.daoRoomsApply(params, new DefaultCallback<ApplyLiveBean>() {
                @Override
                public void onSuccess(ApplyLiveBean data) {
                    if (mView != null) {
                        if (data != null) {
                            mView.applyComplete(data);
                        } else {
                            mView.onError(new ApiException(1005, "数据后台解析异常"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (mView != null) {
                        mView.onError(e);
                    }
                }
            });
        }
    }

    @Override
    public void loadUploadImg(HashMap<String, Object> params) {
        if (isViewAttached()) {
            mReleaseLiveModel.daoUploadImg(params, new DefaultCallback<ArrayList<UploadImageBean>>() {
                @Override
                public void onSuccess(ArrayList<UploadImageBean> data) {
                    // The flag is computed before the view check. When the list is not flagged,
                    // only data.get(0) reaches uploadImgComplete, and any further entries are
                    // dropped.
                    boolean isNull = isArrayNull(data);
                    if (mView != null) {
                        if (!isNull) {
                            //成功
                            mView.uploadImgComplete(data.get(0));
                        } else {
                            mView.onError(new ApiException(1005, "数据后台解析异常"));
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (mView != null) {
                        mView.onError(e);
                    }
                }
            });
        }
    }
}
