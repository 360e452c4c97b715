/*
 * Hooks the confirm button of ReportSuccessDialog to its OnClick method through a debouncing
 * listener, and removes that listener on unbind. No field of the dialog is set, so the view is
 * kept only here for unbinding.
 */
package com.talvonex.hry.app.ui.player.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class ReportSuccessDialog_ViewBinding implements Unbinder {
  private ReportSuccessDialog target;

  private View determineView;

  @UiThread
  public ReportSuccessDialog_ViewBinding(final ReportSuccessDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.determine_view, "method 'OnClick'");
    determineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    determineView.setOnClickListener(null);
    determineView = null;
  }
}
