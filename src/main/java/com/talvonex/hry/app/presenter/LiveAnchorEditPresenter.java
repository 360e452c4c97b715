/*
 * Presenter for editing an anchor's profile. Each load method shows the view's loading state and
 * sends a parameter map through LiveAnchorEditModel. In DefaultCallback it then hides loading and
 * reports either completion or an error. Success is reported only when isArrayNull(data) holds for
 * the returned list; any other list becomes a CallbackException. Every callback checks mView
 * first, since the view may detach while the request runs.
 */
package com.talvonex.hry.app.presenter;

import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.contract.LiveAnchorEditContract;
import com.talvonex.hry.app.model.LiveAnchorEditModel;
import com.talvonex.hry.app.network.code.CallbackException;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.utils.AppLog;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveAnchorEditPresenter extends BasePresenter<LiveAnchorEditContract.View> implements LiveAnchorEditContract.Presenter {
    LiveAnchorEditModel anchorEditModel = new LiveAnchorEditModel();

    @Override
    public void loadEditInfo(final String key, final String value) {
        if (isViewAttached()) {
            // The single key/value pair is the whole request map; for example, key "nickname" with
            // value "abc" sends {nickname=abc}.
            HashMap<String, Object> map = new HashMap<>();
            map.put(key,value);
            mView.showLoading();
            anchorEditModel.daoEditInfo(map, new DefaultCallback<ArrayList>() {
                @Override
                public void onSuccess(ArrayList data) {
                    if (mView == null) return;
                    mView.hideLoading();
                    if (isArrayNull(data)) {
                        // Completion passes back the edited value, not the key.
                        if (mView!=null) mView.completeAnchorEdit(value);
                    } else {
                        mView.onError(new CallbackException());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (mView!=null) {
                        mView.hideLoading();
                        // Network failures reach the view unchanged, after loading is hidden.
                        mView.onError(throwable);
                    }
                }
            });
        }


    }

    @Override
    public void loadEditInfo(final HashMap<String, Object> map){
        AppLog.d("》》》》》loadEditInfo");
        if (isViewAttached()) {
            mView.showLoading();
            anchorEditModel.daoEditInfo(map, new DefaultCallback<ArrayList>() {
                @Override
                public void onSuccess(ArrayList data) {
                    AppLog.d(">>>onSuccess");
                    if (mView == null) return;
                    mView.hideLoading();
                    if (isArrayNull(data)) {
                        AppLog.d(">>>completeAnchorEdit");
                        mView.completeAnchorEdit("editPhone");
                    } else {
                        mView.onError(new CallbackException());
                        AppLog.d(">>>onError");
                    }
                }
                @Override
                public void onError(Throwable throwable) {
                    AppLog.d(">>>onError");
                    if (mView == null) return;
                    mView.hideLoading();
                    mView.onError(throwable);
                }
            });
        }
    }

    @Override
    public void loadSMSCode(String phone) {
        if (isViewAttached()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            // The fixed scene value travels with the phone on every code request.
            map.put("scene", "editLiveInfo");
            mView.showLoading();
            anchorEditModel.daoSMSCode(map, new DefaultCallback<ArrayList>() {
                @Override
                public void onSuccess(ArrayList data) {
                    if (mView == null) return;
                    mView.hideLoading();
                    if (isArrayNull(data)) {
                        // The view learns of success only through completeSendCode, which carries
                        // no data.
                        mView.completeSendCode();
                    } else {
                        mView.onError(new CallbackException());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (mView == null) return;
                    mView.hideLoading();
                    mView.onError(throwable);
                }
            });
        }
    }
}
