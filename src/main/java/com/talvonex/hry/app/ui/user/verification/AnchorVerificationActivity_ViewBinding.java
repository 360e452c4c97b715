/*
 * Wires AnchorVerificationActivity to its layout. The constructor looks up four required views
 * into the activity's fields. It attaches debouncing click listeners to four views, all forwarding
 * to the activity's OnClick, which branches on the view id. unbind clears the fields and listeners
 * once and throws on a repeat call.
 */
package com.talvonex.hry.app.ui.user.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.AppToolBar;

public class AnchorVerificationActivity_ViewBinding implements Unbinder {
  private AnchorVerificationActivity target;

  private View view7f090412;

  private View view7f0901bb;

  private View view7f090911;

  private View view7f090c6e;

  @UiThread
  public AnchorVerificationActivity_ViewBinding(AnchorVerificationActivity target) {
    // The search root is the window's decor view, so this must run after setContentView, as the
    // activity's ButterKnife.bind call does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorVerificationActivity_ViewBinding(final AnchorVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is found once, cast for the field, and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.go_verification_id, "field 'mGoVerificationId' and method 'OnClick'");
    target.mGoVerificationId = Utils.castView(view, R.id.go_verification_id, "field 'mGoVerificationId'", TextView.class);
    view7f090412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification_information_view, "field 'mCertificationInformationView' and method 'OnClick'");
    target.mCertificationInformationView = Utils.castView(view, R.id.certification_information_view, "field 'mCertificationInformationView'", TextView.class);
    view7f0901bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mBoxView = Utils.findRequiredViewAsType(source, R.id.box_view, "field 'mBoxView'", CheckBox.class);
    target.mAppToolBar = Utils.findRequiredViewAsType(source, R.id.id_verification_bar, "field 'mAppToolBar'", AppToolBar.class);
    // Submit and protocol are bound only for clicks; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.live_submit_view, "method 'OnClick'");
    view7f090911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_view, "method 'OnClick'");
    view7f090c6e = view;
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
    // Takes target into a local before nulling the field, so the field clearing below still works.
    AnchorVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoVerificationId = null;
    target.mCertificationInformationView = null;
    target.mBoxView = null;
    target.mAppToolBar = null;

    // Detaching the listeners drops their references to the activity.
    view7f090412.setOnClickListener(null);
    view7f090412 = null;
    view7f0901bb.setOnClickListener(null);
    view7f0901bb = null;
    view7f090911.setOnClickListener(null);
    view7f090911 = null;
    view7f090c6e.setOnClickListener(null);
    view7f090c6e = null;
  }
}
