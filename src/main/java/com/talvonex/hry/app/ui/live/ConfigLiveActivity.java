/*
 * Screen with one permission button: a tap asks the presenter to check permissions and, when that
 * passes, to load a push URL. The URL arrives through showPushUrl, which opens LiveAnchorActivity
 * with it. createPresenter builds the PermissionChecker and gives it to the presenter, and system
 * permission results go to that same checker. The loading, error and SDK hooks have empty bodies.
 */
package com.talvonex.hry.app.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.contract.ConfigLiveContract;
import com.talvonex.hry.app.presenter.ConfigLivePresenter;
import com.talvonex.hry.app.utils.PermissionChecker;

public class ConfigLiveActivity extends BaseActivity<ConfigLivePresenter,
        ConfigLiveContract.View> implements ConfigLiveContract.View {

    /**
     * Created in createPresenter rather than onCreate, and shared with the presenter.
     */
    PermissionChecker mPermissionChecker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_live);
        ButterKnife.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded without calling super, so the checker alone handles the result.
        mPermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.permission)
    public void onClick(View v) {
        if (v.getId() == R.id.permission) {
            // loadPushUrl runs only when permission() returns true.
            if (mPresenter.permission()) {
                mPresenter.loadPushUrl();
            }
        }
    }

    @Override
    protected ConfigLivePresenter createPresenter() {
        // The checker is stored before being passed on, so onRequestPermissionsResult reaches the
        // same instance the presenter uses.
        mPermissionChecker = new PermissionChecker(this);
        return new ConfigLivePresenter(mPermissionChecker);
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
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    public void showPushUrl(String url) {
        Intent intent = new Intent(this, LiveAnchorActivity.class);
        // LiveAnchorActivity.Push_Url is the extra key under which the URL is passed.
        intent.putExtra(LiveAnchorActivity.Push_Url, url);
        startActivity(intent);
    }
}
