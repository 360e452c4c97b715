/*
 * Entry screen for starting a live post: it inflates its layout, binds it, and on the single
 * button's click opens ReleaseLiveActivity. The presenter and BaseView hooks are empty stubs.
 */
package com.talvonex.hry.app.ui.user.verification;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.ui.user.releaseLive.ReleaseLiveActivity;

/**
 * 类名称：PostLiveActivity
 * </p>
 * 说明：发布直播
 * </p>
 */
public class PostLiveActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView {

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_live);
        ButterKnife.bind(this);
    }

    /**
     * Finishes right after starting ReleaseLiveActivity, so going back from that screen does not
     * return here.
     */
    @OnClick({R.id.go_live_post_view})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.go_live_post_view:
                Intent intent = new Intent(this, ReleaseLiveActivity.class);
                startActivity(intent);
                this.finish();
                break;
        }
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
