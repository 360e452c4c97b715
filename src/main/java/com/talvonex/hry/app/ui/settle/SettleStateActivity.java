/*
 * Shows a vertical list of settlement status cards through a DelegateAdapter, which picks a row
 * delegate for each item. onCreate inflates the layout, binds mSettleStateRecycler with
 * ButterKnife, and then builds the list. The list holds one SettleAuthorityBean of type 2, which
 * SettleNoAuthorityAdapter renders as the welcome card with the anchor-entry button.
 */
package com.talvonex.hry.app.ui.settle;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.SettleAuthorityBean;
import com.talvonex.hry.app.ui.settle.adapter.SettleAuditAdapter;
import com.talvonex.hry.app.ui.settle.adapter.SettleNoAuthorityAdapter;

import java.util.ArrayList;

public class SettleStateActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView {

  @BindView(R.id.settle_state_recycler)
  RecyclerView mSettleStateRecycler;

  ArrayList<Object> arrayList;
  DelegateAdapter delegateAdapter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settle_state);
    // Binding must run before initView, because mSettleStateRecycler stays null until ButterKnife
    // assigns it.
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    arrayList = new ArrayList<>();

    delegateAdapter = new DelegateAdapter();
    // Both delegates are registered, but only a SettleStateBean item would reach
    // SettleAuditAdapter, and the list built below contains none.
    delegateAdapter.delegateManager.addDelegate(new SettleAuditAdapter());
    delegateAdapter.delegateManager.addDelegate(new SettleNoAuthorityAdapter());
    // Type 2 selects the ic_yes_live image and the anchor-entry button text in
    // SettleNoAuthorityAdapter; type 1 would show the no-permission card instead.
    arrayList.add(new SettleAuthorityBean(2));
    mSettleStateRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    mSettleStateRecycler.setAdapter(delegateAdapter);
    delegateAdapter.setDataSource(arrayList);
    delegateAdapter.notifyDataSetChanged();
  }

  @Override
  protected BasePresenter createPresenter() {
    return new BasePresenter();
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
