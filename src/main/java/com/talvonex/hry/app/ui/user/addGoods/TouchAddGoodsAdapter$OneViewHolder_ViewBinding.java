/*
 * Fills a OneViewHolder's single FrameLayout from its item view by id and clears it again in
 * unbind.
 */
package com.talvonex.hry.app.ui.user.addGoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class TouchAddGoodsAdapter$OneViewHolder_ViewBinding implements Unbinder {
  private TouchAddGoodsAdapter.OneViewHolder target;

  @UiThread
  public TouchAddGoodsAdapter$OneViewHolder_ViewBinding(TouchAddGoodsAdapter.OneViewHolder target,
      View source) {
    this.target = target;

    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.go_goods_list_view, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouchAddGoodsAdapter.OneViewHolder target = this.target;
    // Clearing target before nulling the field makes any second unbind call throw instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
  }
}
