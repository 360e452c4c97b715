/*
 * Assigns the goods dialog's RecyclerView field from its view by id, failing if the view is absent
 * or is not a RecyclerView. unbind clears the field and may run only once.
 */
package com.talvonex.hry.app.ui.player.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class PlayGoodsListDialog_ViewBinding implements Unbinder {
  private PlayGoodsListDialog target;

  @UiThread
  public PlayGoodsListDialog_ViewBinding(PlayGoodsListDialog target, View source) {
    this.target = target;

    // initView relies on this field, so binding must complete before onActivityCreated;
    // onCreateView performs it.
    target.mDialogLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_live_recycler_view, "field 'mDialogLiveRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayGoodsListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogLiveRecyclerView = null;
  }
}
