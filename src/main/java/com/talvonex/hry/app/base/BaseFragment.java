/*
 * Base fragment that inflates the layout id returned by initCreateView and binds ButterKnife views
 * to it. In onActivityCreated it stores the saved Bundle, activity and context, builds and
 * attaches the presenter, then calls registerSDK and initView in that order. onDestroy reverses
 * the setup and clears the activity and context references, so onLoading and onDismissLoading work
 * only between onActivityCreated and onDestroy.
 */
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

public abstract class BaseFragment<P extends BasePresenter,V extends BaseView> extends Fragment{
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initCreateView(inflater,container,savedInstanceState),container, false);
        // Binding happens here, before onActivityCreated, so views are already bound when initView
        // runs.
        ButterKnife.bind(this,view);
        return view;
    }
    /**
     *  初始化View
     * @param inflater                              LayoutInflater
     * @param container                             ViewGroup
     * @param savedInstanceState                    初始化Bundle
     * @return                                      Layout的ID
     */
    protected abstract int initCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    /**
     *  初始布局View
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is null on a first creation and holds the saved state after the fragment is
        // recreated.
        onActivityBundle = savedInstanceState;
        mActivity = getActivity();
        mContext = getContext();
        mPresenter = createPresenter();
        // Unchecked cast: the subclass must implement its V type, or the error appears only when
        // the presenter uses the view.
        mPresenter.attachView((V)this);
        registerSDK();
        // initView runs last, so the presenter and SDK callbacks are ready when it runs.
        initView();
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
        // This needs mActivity, so it must run before the references are cleared in onDestroy.
        LoadDialog.dismiss(mActivity);
    }
    /**
     *  执行销毁Fragment操作
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterSDK();
        mPresenter.detachView();
        onDismissLoading();
        // These references are cleared only after onDismissLoading has used mActivity.
        mActivity = null;
        mContext = null;
    }
}
