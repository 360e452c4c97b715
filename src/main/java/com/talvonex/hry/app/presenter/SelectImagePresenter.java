/*
 * Drives image picking, cropping and compression through SelectImageModel for a view given at
 * construction, instead of through BasePresenter. The open and crop calls return nothing to the
 * presenter. Only the two compress overloads report back, one for a Uri and one for a file path.
 * On success they pass the target file name to completeImage, and on failure they pass the
 * ApiException to onError. detachView clears both the view and the model, so no load method may be
 * called after it.
 */
package com.talvonex.hry.app.presenter;

import android.app.Activity;
import android.net.Uri;

import com.talvonex.hry.app.contract.SelectImageContract;
import com.talvonex.hry.app.model.SelectImageModel;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.ICallback;
import com.talvonex.hry.app.utils.AppLog;

public class SelectImagePresenter implements SelectImageContract.Presenter {

    SelectImageContract.View view;
    SelectImageModel selectImageModel = new SelectImageModel();

    /**
     * The view is held directly until detachView; both compress callbacks null-check it so that a
     * reply after detach is dropped.
     */
    public SelectImagePresenter(SelectImageContract.View view) {
        this.view = view;
    }

    @Override
    public void loadOpenImage(Activity activity, int type) {
        selectImageModel.daoOpenImage(activity, 1);
    }

    @Override
    public void loadOpenUCrop(Activity activity, Uri uri,
                              Uri toUri, float x, float y,
                              int width, int height) {
        selectImageModel.daoOpenUCrop(activity, uri, toUri, x, y, width, height);
    }

    @Override
    public void loadCompress(Activity activity, Uri uri,
                             String targetFileName, int typeApi) {
        selectImageModel.daoCompress(activity, uri, targetFileName, typeApi,
                new ICallback() {
                    @Override
                    public void successCallback(String targetFileName) {
                        // The callback may run after detachView has cleared the view, and a null
                        // view means the result is silently discarded.
                        if (view != null) {
                            view.completeImage(targetFileName);
                        }
                    }

                    @Override
                    public void errorCallback(ApiException e) {
                        if (view != null) {
                            view.onError(e);
                        }
                    }
                });
    }

    @Override
    public void loadCompress(Activity activity, String path,
                             String targetFileName, int typeApi) {
        selectImageModel.daoCompress(activity, path, targetFileName, typeApi,
                new ICallback() {
                    @Override
                    public void successCallback(String targetFileName) {
                        // These debug logs record which outcome the path-based compression
                        // reached.
                        AppLog.d("LUB>>>>>successCallback");
                        if (view != null) {
                            view.completeImage(targetFileName);
                        }
                    }

                    @Override
                    public void errorCallback(ApiException e) {
                        AppLog.d("LUB>>>>>errorCallback");
                        if (view != null) {
                            view.onError(e);
                        }
                    }
                });
    }


    /**
     * After this runs, selectImageModel is null, so any later load call would throw a
     * NullPointerException; the owner must stop calling the presenter once it is detached.
     */
    public void detachView() {
        if (view != null) {
            view = null;
        }
        if (selectImageModel != null) {
            selectImageModel = null;
        }
    }
}
