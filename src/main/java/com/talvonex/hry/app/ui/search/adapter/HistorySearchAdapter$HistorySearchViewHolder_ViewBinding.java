/*
 * Binds the flow layout and the delete icon of a history row to `HistorySearchViewHolder`'s
 * fields, failing if either id is absent or has the wrong type. `unbind` nulls both fields and
 * throws when the bindings were already cleared.
 */
package com.talvonex.hry.app.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.talvonex.hry.R;

public class HistorySearchAdapter$HistorySearchViewHolder_ViewBinding implements Unbinder {
  private HistorySearchAdapter.HistorySearchViewHolder target;

  @UiThread
  public HistorySearchAdapter$HistorySearchViewHolder_ViewBinding(
      HistorySearchAdapter.HistorySearchViewHolder target, View source) {
    this.target = target;

    target.mAutoFlowLayout = Utils.findRequiredViewAsType(source, R.id.auto_flow_layout, "field 'mAutoFlowLayout'", AutoFlowLayout.class);
    // The delete icon's id is also the case that `LiveSearchActivity.onClick` handles for deleting
    // history.
    target.mDeleteHistoryView = Utils.findRequiredViewAsType(source, R.id.delete_history_view, "field 'mDeleteHistoryView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySearchAdapter.HistorySearchViewHolder target = this.target;
    // `this.target` is nulled right after this check, so a repeated `unbind` is reported instead
    // of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoFlowLayout = null;
    target.mDeleteHistoryView = null;
  }
}
