/*
 * Fills a BaseNullAdapterViewHolder's message TextView from its item view and clears it on unbind.
 */
package com.talvonex.hry.app.ui.user.addGoods.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class BaseNullAdapter$BaseNullAdapterViewHolder_ViewBinding implements Unbinder {
  private BaseNullAdapter.BaseNullAdapterViewHolder target;

  @UiThread
  public BaseNullAdapter$BaseNullAdapterViewHolder_ViewBinding(
      BaseNullAdapter.BaseNullAdapterViewHolder target, View source) {
    this.target = target;

    // Throws when null_tip_msg is absent from source or is not a TextView.
    target.mNullTipMsg = Utils.findRequiredViewAsType(source, R.id.null_tip_msg, "field 'mNullTipMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNullAdapter.BaseNullAdapterViewHolder target = this.target;
    // A null target means unbind already ran, so the second call fails rather than silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNullTipMsg = null;
  }
}
