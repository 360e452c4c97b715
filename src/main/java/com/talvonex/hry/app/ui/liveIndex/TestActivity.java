/*
 * Shows the activity_test_view layout and binds its annotated fields with ButterKnife. It uses a
 * plain BasePresenter and empty loading, error and SDK callbacks.
 */
package com.talvonex.hry.app.ui.liveIndex;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;

import java.util.ArrayList;

public class TestActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView {
    ArrayList<Object> arrayList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_view);
        // Binding has to follow setContentView, because the lookups search the layout that call
        // installs.
        ButterKnife.bind(this);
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
        // Supplies a BasePresenter with no screen-specific logic.
        return new BasePresenter();
    }
}
