/*
 * Connects a SelectListFragment's goods recycler view and refresh layout fields to the views with
 * matching ids under a given root view, and nulls those fields again on unbind. Each lookup goes
 * through ButterKnife's Utils, which fails at bind time if an id is missing or has the wrong view
 * type.
 */
package com.talvonex.hry.app.ui.user.addGoods.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectListFragment_ViewBinding implements Unbinder {
  private SelectListFragment target;

  @UiThread
  public SelectListFragment_ViewBinding(SelectListFragment target, View source) {
    this.target = target;

    target.mGoodRecyclerView = Utils.findRequiredViewAsType(source, R.id.good_recycler_view, "field 'mGoodRecyclerView'", RecyclerView.class);
    target.mGoodsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.goods_refresh_layout, "field 'mGoodsRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectListFragment target = this.target;
    // Unbinding works only once: target is cleared on the next line, so a second call throws here
    // instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodRecyclerView = null;
    target.mGoodsRefreshLayout = null;
  }
}
