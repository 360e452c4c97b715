/*
 * Shows the activity_apply_settle layout with a plain BasePresenter; every view callback and both
 * SDK hooks have empty bodies, so loading or error signals from the presenter change nothing on
 * screen.
 */
package com.talvonex.hry.app.ui.settle;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;

public class ApplySettleActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView {

  @Override
  protected BasePresenter createPresenter() {
    return new BasePresenter();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only the layout is inflated here; no views are looked up or bound.
    setContentView(R.layout.activity_apply_settle);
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
}
