package com.talvonex.hry.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.talvonex.hry.app.widget.LoadDialog;

/**
 * Like BaseFragment, but data is loaded through lazyLoad only once the fragment is both set up and
 * visible to the user.
 */
public abstract class BaseLazyFragment<P extends BasePresenter,V extends BaseView> extends Fragment {
    /**
     *  上下文
     */
    protected Context mContext;
    /**
     *  中间数据层
     */
    protected P mPresenter;
    /**
     *  Activity中存储的数据
     */
    protected Bundle onActivityBundle;
    /**
     *  Activity
     */
    protected Activity mActivity;
    /**
     *  生成View
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initCreateView(inflater,container,savedInstanceState),container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     *  是否可见标识
     */
    protected boolean isVisible;
    /**
     * Pager adapters call this, and it may run before onActivityCreated. isVisible is set only
     * here, so a fragment used outside a pager never gets lazyLoad.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }


    /**
     * true
     * 显示is visible true
     */
    protected void onVisible() {
        // Both flags are needed. Visible without setup would reach a null presenter and unbound
        // views; setup without visibility would load pages that are off screen. isOne stays set
        // until onDestroy, so lazyLoad runs again each time the page becomes visible.
        if(isVisible&&isOne){
            lazyLoad();
            return;
        }
    }
    /**
     *  false
     * 不显示is visible false
     */
    protected void onInvisible() {
    }
    /**
     *  懒加载加载数据
     */
    protected abstract void lazyLoad();
    /**
     *  初始化View
     * @param inflater                              LayoutInflater
     * @param container                             ViewGroup
     * @param savedInstanceState                    初始化Bundle
     * @return                                      Layout的ID
     */
    protected abstract int initCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    /**
     *  是否加载完成标识
     */
    protected boolean isOne;
    /**
     *  初始布局View
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onActivityBundle = savedInstanceState;
        mActivity = getActivity();
        mContext = getContext();
        mPresenter = createPresenter();
        mPresenter.attachView((V)this);
        registerSDK();
        initView();
        // This is set after initView so lazyLoad can rely on views and the presenter. The
        // onVisible call that follows covers a page that was already visible before setup
        // finished.
        isOne = true;
        onVisible();
    }
    /**
     *  初始化View
     */
    protected abstract void initView();

    /**
     *  注册SDK回调
     */
    protected abstract void registerSDK();

    /**
     *  取消SDK回调注册
     */
    protected abstract void unRegisterSDK();

    /**
     *  生成Presenter
     * @return              数据中间层
     */
    protected abstract P createPresenter();

    /**
     *  显示LoadingDialog
     */
    protected void onLoading(){
        LoadDialog.show(mActivity,true);
    }
    /**
     *  隐藏LoadingDialog
     */
    protected void onDismissLoading(){
        LoadDialog.dismiss(mActivity);
    }
    /**
     *  执行销毁Fragment操作
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isOne = false;
        // Same teardown order as BaseFragment: SDK, presenter, dialog, then references.
        unRegisterSDK();
        mPresenter.detachView();
        onDismissLoading();
        mActivity = null;
        mContext = null;
    }
}
