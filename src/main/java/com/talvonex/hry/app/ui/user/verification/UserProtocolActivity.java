/*
 * Shows a bundled HTML agreement in a WebView. ButterKnife fills mWebView during onCreate before
 * the page loads, and the remaining overrides are empty.
 */
package com.talvonex.hry.app.ui.user.verification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;

/**
 * 类名称：UserProtocolActivity
 * </p>
 * 说明：用户协议
 * </p>
 */
public class UserProtocolActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView {

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind, since mWebView stays null until binding; the page comes
        // from the app's assets folder.
        mWebView.loadUrl("file:///android_asset/UserProtocol.html");
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
