/*
 * Wires AnchorLiveEndDialog's views for ButterKnife.bind: the constructor looks up the two count
 * TextViews and the live_end_view click target in the inflated layout, and unbind releases them.
 */
package com.talvonex.hry.app.ui.live.anchor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class AnchorLiveEndDialog_ViewBinding implements Unbinder {
  private AnchorLiveEndDialog target;

  private View liveEndView;

  @UiThread
  public AnchorLiveEndDialog_ViewBinding(final AnchorLiveEndDialog target, View source) {
    this.target = target;

    View view;
    target.mLookView = Utils.findRequiredViewAsType(source, R.id.look_view, "field 'mLookView'", TextView.class);
    target.mZanView = Utils.findRequiredViewAsType(source, R.id.zan_view, "field 'mZanView'", TextView.class);
    // Each required lookup throws if the id is missing from the layout; the quoted string names
    // the member in that error message.
    view = Utils.findRequiredView(source, R.id.live_end_view, "method 'onClick'");
    liveEndView = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorLiveEndDialog target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLookView = null;
    target.mZanView = null;

    liveEndView.setOnClickListener(null);
    liveEndView = null;
  }
}
