/*
 * Base activity that locks the screen to portrait, builds its presenter through createPresenter
 * and attaches itself as the view, sets a light status bar, then calls registerSDK. onDestroy
 * reverses this: it detaches the presenter, closes the loading dialog and calls unRegisterSDK.
 * Subclasses must implement their own V type.
 */
package com.talvonex.hry.app.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.talvonex.hry.app.utils.StateUtils;
import com.talvonex.hry.app.widget.LoadDialog;

public abstract class BaseActivity<P extends BasePresenter,V extends BaseView> extends AppCompatActivity {
    /**
     *  上下文
     */
    protected Context mContext;
    /**
     *  中间数据层
     */
    protected P mPresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        mContext = this;
        // createPresenter must not return null, because the next line and onDestroy call it
        // without a check.
        mPresenter = createPresenter();
        // The cast is unchecked under erasure, so a subclass that doesn't implement V fails only
        // later, when the presenter uses the view.
        mPresenter.attachView((V)this);
        // 默认黑色
        setLightStatusBar(true);
        registerSDK();
    }

    /**
     * Subclasses can override this or call it with false to change the status bar style.
     */
    protected void setLightStatusBar(boolean light){
        StateUtils.setLightStatusBar(this,light);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        // Closes a dialog opened by onLoading so it does not outlive the activity.
        onDismissLoading();
        unRegisterSDK();
    }
    /**
     * 注册SDK回调
     */
    protected abstract void registerSDK();
    /**
     * 取消注册SDK回调
     */
    protected abstract void unRegisterSDK();

    /**
     *  显示LoadingDialog
     */
    protected void onLoading(){
        LoadDialog.show(this);
    }
    /**
     *  隐藏LoadingDialog
     */
    protected void onDismissLoading(){
        LoadDialog.dismiss(this);
    }

    /**
     *  生成Presenter
     * @return              数据中间层
     */
    protected abstract P createPresenter();
}
