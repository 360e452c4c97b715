/*
 * Binds the single add-report FrameLayout of a NextReportAddAdapter row holder to its view in the
 * row's inflated layout, and clears it again on unbind.
 */
package com.talvonex.hry.app.ui.player.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class NextReportAddAdapter$NextReportViewHolder_ViewBinding implements Unbinder {
  private NextReportAddAdapter.NextReportViewHolder target;

  @UiThread
  public NextReportAddAdapter$NextReportViewHolder_ViewBinding(NextReportAddAdapter.NextReportViewHolder target,
      View source) {
    this.target = target;

    target.mReportAddView = Utils.findRequiredViewAsType(source, R.id.report_add_view, "field 'mReportAddView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NextReportAddAdapter.NextReportViewHolder target = this.target;
    // Clearing target first means a second unbind finds it null and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportAddView = null;
  }
}
