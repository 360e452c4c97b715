/*
 * Wires PlayerReportActivity's RecyclerView and next-report TextView to their views and routes
 * clicks on the next-report view to the activity's onClick. unbind nulls both fields, removes the
 * listener, and may run only once.
 */
package com.talvonex.hry.app.ui.player.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class PlayerReportActivity_ViewBinding implements Unbinder {
  private PlayerReportActivity target;

  private View nextReportView;

  @UiThread
  public PlayerReportActivity_ViewBinding(PlayerReportActivity target) {
    // With no source view given, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerReportActivity_ViewBinding(final PlayerReportActivity target, View source) {
    this.target = target;

    target.mReportRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_recycler_view, "field 'mReportRecyclerView'", RecyclerView.class);
    View view;
    // The description string is used only in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.next_report, "field 'mNextReport' and method 'onClick'");
    target.mNextReport = Utils.castView(view, R.id.next_report, "field 'mNextReport'", TextView.class);
    nextReportView = view;
    // The debouncing listener ignores clicks that arrive again before it has reset after the
    // previous one, so a quick double tap on next is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportRecyclerView = null;
    target.mNextReport = null;

    nextReportView.setOnClickListener(null);
    nextReportView = null;
  }
}
