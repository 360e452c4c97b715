/*
 * Shows one introduction text inside the layout that initCreateView returns, with a plain
 * BasePresenter and no loading, error or SDK handling. AnchorLeftFragment_ViewBinding fills in the
 * introduction TextView, so setIntroduction works only after that binding has run and before it is
 * cleared.
 */
package com.talvonex.hry.app.ui.live.anchor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseFragment;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;

public class AnchorLeftFragment extends BaseFragment<BasePresenter, BaseView> implements BaseView{

    @BindView(R.id.introduction)
    TextView mIntroduction;

    /**
     * Throws NullPointerException if called before the view is bound or after unbind, because
     * mIntroduction is then null.
     */
    public void setIntroduction(String introduction) {
        mIntroduction.setText(introduction);
    }

    @Override
    protected int initCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_anchor_left;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable t) {

    }

}
