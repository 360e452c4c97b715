/*
 * Wires a LiveServiceUpgradeDialog to its view tree. The constructor looks up the recycler view
 * and stores it on the dialog, then sends clicks on the close and complete views to the dialog's
 * single onClick. unbind undoes both, so the views stop referring to the dialog.
 */
package com.talvonex.hry.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class LiveServiceUpgradeDialog_ViewBinding implements Unbinder {
  private LiveServiceUpgradeDialog target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View closeLiveServiceView;

  private View goCompleteView;

  @UiThread
  public LiveServiceUpgradeDialog_ViewBinding(LiveServiceUpgradeDialog target, View source) {
    this.target = target;

    target.mLiveServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_service_recycler_view, "field 'mLiveServiceRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_live_service, "method 'onClick'");
    closeLiveServiceView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_complete_view, "method 'onClick'");
    goCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveServiceUpgradeDialog target = this.target;
    // Clearing target first makes a second unbind throw here rather than touch views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveServiceRecyclerView = null;

    closeLiveServiceView.setOnClickListener(null);
    closeLiveServiceView = null;
    goCompleteView.setOnClickListener(null);
    goCompleteView = null;
  }
}
