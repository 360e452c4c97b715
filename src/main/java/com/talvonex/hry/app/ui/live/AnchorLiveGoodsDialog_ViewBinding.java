/*
 * Binds the goods dialog's RecyclerView and count label from its inflated layout into the dialog's
 * fields, and clears them again on unbind.
 */
package com.talvonex.hry.app.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class AnchorLiveGoodsDialog_ViewBinding implements Unbinder {
  private AnchorLiveGoodsDialog target;

  @UiThread
  public AnchorLiveGoodsDialog_ViewBinding(AnchorLiveGoodsDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type.
    target.mDialogLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_live_recycler_view, "field 'mDialogLiveRecyclerView'", RecyclerView.class);
    target.mLiveGoodsNumberView = Utils.findRequiredViewAsType(source, R.id.live_goods_number_view, "field 'mLiveGoodsNumberView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorLiveGoodsDialog target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogLiveRecyclerView = null;
    target.mLiveGoodsNumberView = null;
  }
}
