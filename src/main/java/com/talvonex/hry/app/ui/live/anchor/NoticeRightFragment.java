/*
 * Fragment that only supplies the fragment_notice_right layout. It uses a bare BasePresenter, and
 * its SDK registration, loading, error and view setup callbacks are all empty.
 */
package com.talvonex.hry.app.ui.live.anchor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseFragment;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;

public class NoticeRightFragment extends BaseFragment<BasePresenter, BaseView> implements BaseView {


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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    protected int initCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Returns the layout resource id instead of a view; initView below does nothing, so the
        // layout is shown as is.
        return R.layout.fragment_notice_right;
    }

    @Override
    protected void initView() {

    }
}
