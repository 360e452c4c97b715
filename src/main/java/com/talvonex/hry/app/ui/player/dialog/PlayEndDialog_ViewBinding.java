/*
 * Hooks the end dialog's play_end_view to its OnClick method through a debouncing listener and
 * removes that listener on unbind. The view is required, so a layout without it makes construction
 * throw.
 */
package com.talvonex.hry.app.ui.player.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class PlayEndDialog_ViewBinding implements Unbinder {
  private PlayEndDialog target;

  private View playEndView;

  @UiThread
  public PlayEndDialog_ViewBinding(final PlayEndDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.play_end_view, "method 'OnClick'");
    playEndView = view;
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
    PlayEndDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of repeating the cleanup.
    this.target = null;

    // Removing the listener drops the anonymous class's hold on the dialog.
    playEndView.setOnClickListener(null);
    playEndView = null;
  }
}
