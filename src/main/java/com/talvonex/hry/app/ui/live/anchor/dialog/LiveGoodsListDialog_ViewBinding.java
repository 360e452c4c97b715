/*
 * Looks up LiveGoodsListDialog's RecyclerView and count TextView in the inflated layout for
 * ButterKnife.bind, and clears them in unbind; no click listeners are set here.
 */
package com.talvonex.hry.app.ui.live.anchor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class LiveGoodsListDialog_ViewBinding implements Unbinder {
  private LiveGoodsListDialog target;

  @UiThread
  public LiveGoodsListDialog_ViewBinding(LiveGoodsListDialog target, View source) {
    this.target = target;

    // Throws if either id is missing or belongs to another view type, naming the field in the
    // message.
    target.mDialogLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_live_recycler_view, "field 'mDialogLiveRecyclerView'", RecyclerView.class);
    target.mLiveGoodsNumberView = Utils.findRequiredViewAsType(source, R.id.live_goods_number_view, "field 'mLiveGoodsNumberView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGoodsListDialog target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogLiveRecyclerView = null;
    target.mLiveGoodsNumberView = null;
  }
}
