/*
 * Binds the one click target of PostLiveActivity, forwarding debounced clicks to OnClick. There
 * are no field bindings, so unbind only clears the target and that listener; a second call throws.
 */
package com.talvonex.hry.app.ui.user.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class PostLiveActivity_ViewBinding implements Unbinder {
  private PostLiveActivity target;

  private View view7f09040b;

  @UiThread
  public PostLiveActivity_ViewBinding(PostLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostLiveActivity_ViewBinding(final PostLiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_live_post_view, "method 'OnClick'");
    view7f09040b = view;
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
    // With no activity fields to null, the target is cleared directly and not copied to a local
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f09040b.setOnClickListener(null);
    view7f09040b = null;
  }
}
