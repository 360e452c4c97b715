/*
 * Presenter base that holds the view between attachView and detachView and gives subclasses null
 * and empty-list checks. getView returns the strong mView reference, which detachView sets to
 * null.
 */
package com.talvonex.hry.app.base;

import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.ICallback;
import com.talvonex.hry.app.utils.AppLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BasePresenter<V extends BaseView> {
    private WeakReference<V> mWeakView;
    protected V mView;

    public void attachView(V view) {
        mView = view;
        mWeakView = new WeakReference<>(mView);
        if(mWeakView.get() != null){
            mView=mWeakView.get();
        }else{
            mView = view;
        }
    }
    public V getView() { return mView; }
    public void detachView() {
        if (mWeakView != null) {
            mWeakView.clear();
            mWeakView = null;
        }
        if(mView!=null){
            mView=null;
        }
    }

    /**
     * Logs the result and returns true from attachView until detachView.
     */
    public boolean isViewAttached() {


        AppLog.d(">>>>>isViewAttached>>>" + (mView != null));
        return mView != null;
    }


    /**
     * Only logs when no view is attached; it doesn't stop the caller.
     */
    public void isAttachNull(){
        if(mView == null){
            AppLog.d("mView 没有初始化");
            return;
        }
    }

    /**
     * For a null or empty list, sends an ApiException with code 1002 to the callback; otherwise it
     * does nothing.
     */
    public void isArrayNull(ArrayList arrayList, ICallback callback){
        if(arrayList == null || arrayList.size() == 0){
            AppLog.d("isArrayNull 成立");
            callback.errorCallback(new ApiException(1002,"暂无数据"));
            return;
        }
    }

    public boolean isArrayNull(ArrayList arrayList){
        return arrayList == null || arrayList.size() == 0;
    }

}
