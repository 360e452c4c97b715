/*
 * Connects ConfigLiveActivity's permission button to its onClick method through a debouncing
 * listener, and removes that listener on unbind.
 */
package com.talvonex.hry.app.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class ConfigLiveActivity_ViewBinding implements Unbinder {
  private ConfigLiveActivity target;

  private View permissionView;

  @UiThread
  public ConfigLiveActivity_ViewBinding(ConfigLiveActivity target) {
    // Uses the window's decor view as the root, so R.id.permission is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigLiveActivity_ViewBinding(final ConfigLiveActivity target, View source) {
    this.target = target;

    View view;
    // No field is set on the activity; the view is kept only in permissionView so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.permission, "method 'onClick'");
    permissionView = view;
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
    ConfigLiveActivity target = this.target;
    // A second unbind throws here instead of reaching the already-nulled permissionView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    permissionView.setOnClickListener(null);
    permissionView = null;
  }
}
