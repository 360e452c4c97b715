/*
 * Looks up the frame in an inflated AddGoodsAdapter item and assigns it to AddGoodsViewHolder's
 * field. unbind clears that field and throws if it is called twice.
 */
package com.talvonex.hry.app.ui.user.addGoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class AddGoodsAdapter$AddGoodsViewHolder_ViewBinding implements Unbinder {
  private AddGoodsAdapter.AddGoodsViewHolder target;

  @UiThread
  public AddGoodsAdapter$AddGoodsViewHolder_ViewBinding(AddGoodsAdapter.AddGoodsViewHolder target,
      View source) {
    this.target = target;

    // The frame carries the go_goods_list_view ID, the ID that AddGoodsActivity's onClick switches
    // on to open SelectGoodsActivity.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.go_goods_list_view, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsAdapter.AddGoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
  }
}
