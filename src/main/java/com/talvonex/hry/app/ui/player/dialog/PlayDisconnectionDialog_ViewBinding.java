/*
 * Wires the disconnection dialog's retry and back buttons to its OnClick method and keeps both
 * button references so unbind can detach the listeners. Both ids are required, so construction
 * throws if either button is missing from the view.
 */
package com.talvonex.hry.app.ui.player.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class PlayDisconnectionDialog_ViewBinding implements Unbinder {
  private PlayDisconnectionDialog target;

  private View retryView;

  private View backView;

  @UiThread
  public PlayDisconnectionDialog_ViewBinding(final PlayDisconnectionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.retry_view, "method 'OnClick'");
    retryView = view;
    // The debouncing listener ignores further clicks until the main loop re-enables it, so a quick
    // double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayDisconnectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops their captured reference to the dialog, so the buttons no
    // longer keep it reachable.
    retryView.setOnClickListener(null);
    retryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
