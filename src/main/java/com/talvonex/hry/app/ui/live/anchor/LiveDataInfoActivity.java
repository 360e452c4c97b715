/*
 * Screen that only shows the activity_live_data_info layout. It uses a bare BasePresenter, and its
 * SDK registration, loading and error callbacks are all empty, so nothing reacts to loading or
 * errors here.
 */
package com.talvonex.hry.app.ui.live.anchor;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;

public class LiveDataInfoActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView {

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set once super.onCreate has returned.
        setContentView(R.layout.activity_live_data_info);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

}
