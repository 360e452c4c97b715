/*
 * Assigns the RecyclerView with id settle_state_recycler to
 * SettleStateActivity.mSettleStateRecycler, and clears that field again on unbind.
 */
package com.talvonex.hry.app.ui.settle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class SettleStateActivity_ViewBinding implements Unbinder {
  private SettleStateActivity target;

  @UiThread
  public SettleStateActivity_ViewBinding(SettleStateActivity target) {
    // With no source view given, lookups start from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettleStateActivity_ViewBinding(SettleStateActivity target, View source) {
    this.target = target;

    target.mSettleStateRecycler = Utils.findRequiredViewAsType(source, R.id.settle_state_recycler, "field 'mSettleStateRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleStateActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettleStateRecycler = null;
  }
}
