/*
 * Binds VerificationIDActivity's name and ID-number fields and routes taps on the next-step view
 * to its onClick; unbind clears both fields and the listener, and throws if called a second time.
 */
package com.talvonex.hry.app.ui.user.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class VerificationIDActivity_ViewBinding implements Unbinder {
  private VerificationIDActivity target;

  private View viewVerificationId;

  @UiThread
  public VerificationIDActivity_ViewBinding(VerificationIDActivity target) {
    // Looks views up in the window's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationIDActivity_ViewBinding(final VerificationIDActivity target, View source) {
    this.target = target;

    target.mVerificationNameView = Utils.findRequiredViewAsType(source, R.id.verification_name_view, "field 'mVerificationNameView'", EditText.class);
    target.mVerificationNumberView = Utils.findRequiredViewAsType(source, R.id.number_view, "field 'mVerificationNumberView'", EditText.class);
    // The next-step view is only a click target, so it is held here for unbinding and not in the
    // activity.
    View view = Utils.findRequiredView(source, R.id.verification_id_view, "method 'onClick'");
    viewVerificationId = view;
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
    VerificationIDActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerificationNameView = null;
    target.mVerificationNumberView = null;

    viewVerificationId.setOnClickListener(null);
    viewVerificationId = null;
  }
}
