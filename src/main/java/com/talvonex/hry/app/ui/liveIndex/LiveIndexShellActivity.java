/*
 * Hosts a LiveIndexFragment. onCreate sets the shell layout and places a new fragment in its
 * content_view container. The presenter, loading and SDK hooks are met with a plain BasePresenter
 * and empty bodies.
 */
package com.talvonex.hry.app.ui.liveIndex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;

public class LiveIndexShellActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveindex_shell);
        LiveIndexFragment fragment = new LiveIndexFragment();
        FragmentManager manager = getSupportFragmentManager();
        // replace, unlike add, removes any fragment already in content_view first. commit
        // schedules the transaction instead of running it at once.
        manager.beginTransaction().replace(R.id.content_view, fragment).commit();
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }
}
