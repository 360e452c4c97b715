/*
 * Presenter for the live setup screen. loadPushUrl asks ConfigLiveModel for a push URL and
 * forwards either the resulting string or the ApiException to the attached view. permission
 * reports whether the needed permissions are held by delegating to the PermissionChecker given to
 * the constructor.
 */
package com.talvonex.hry.app.presenter;

import android.os.Build;

import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.contract.ConfigLiveContract;
import com.talvonex.hry.app.model.ConfigLiveModel;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.ICallback;
import com.talvonex.hry.app.utils.PermissionChecker;

public class ConfigLivePresenter extends BasePresenter<ConfigLiveContract.View> implements ConfigLiveContract.Presenter {
    ConfigLiveModel configLiveModel = new ConfigLiveModel();
    PermissionChecker permissionChecker;
    public ConfigLivePresenter(PermissionChecker permissionChecker) {
        this.permissionChecker = permissionChecker;
    }

    @Override
    public void loadPushUrl() {
        // No request is made while no view is attached. The callbacks check mView again because
        // the view may detach before the model answers.
        if (isViewAttached()) {
          configLiveModel.daoPushUrl(new ICallback() {
              @Override
              public void successCallback(String success) {
                  if (mView!=null) mView.showPushUrl(success);
              }

              @Override
              public void errorCallback(ApiException exception) {
                  if (mView!=null) mView.onError(exception);
              }
          });
        }
    }

    @Override
    public boolean permission() {
        // Below API 23 Android grants permissions at install time, so true is returned without
        // asking the checker.
        return Build.VERSION.SDK_INT<23? true:permissionChecker.checkPermission();
    }
}
