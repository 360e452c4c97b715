/*
 * Wires VerificationDataActivity to its layout. It looks up the two text fields, the sex selector
 * and the avatar view, stores them in the activity's fields, and sends clicks on the avatar, the
 * sex selector and the submit button to the activity's single OnClick, which branches on the view
 * id. The clicked views are kept here so unbind can detach their listeners; unbind also nulls the
 * activity's fields and can run only once.
 */
package com.talvonex.hry.app.ui.user.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class VerificationDataActivity_ViewBinding implements Unbinder {
  private VerificationDataActivity target;

  private View viewDataImage;

  private View viewSexSelect;

  private View viewDataSubmit;

  @UiThread
  public VerificationDataActivity_ViewBinding(VerificationDataActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationDataActivity_ViewBinding(final VerificationDataActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted descriptions only feed the exception message thrown when a required view is
    // missing from the layout.
    target.mDataNameView = Utils.findRequiredViewAsType(source, R.id.data_name_view, "field 'mDataNameView'", EditText.class);
    target.mDataPhoneView = Utils.findRequiredViewAsType(source, R.id.data_phone_view, "field 'mDataPhoneView'", EditText.class);
    // The sex selector is both a bound field and a click source, so it is fetched once as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.sex_select_view, "field 'mSexSelectView' and method 'OnClick'");
    target.mSexSelectView = Utils.castView(view, R.id.sex_select_view, "field 'mSexSelectView'", TextView.class);
    viewSexSelect = view;
    // The debouncing listener filters rapid repeat taps before handing the view to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_image, "field 'mDataRadiusImageView' and method 'OnClick'");
    target.mDataRadiusImageView = Utils.castView(view, R.id.data_image, "field 'mDataRadiusImageView'", RadiusImageView.class);
    viewDataImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The submit button has no field in the activity; it is held here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.data_submit_view, "method 'OnClick'");
    viewDataSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationDataActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataNameView = null;
    target.mDataPhoneView = null;
    target.mSexSelectView = null;
    target.mDataRadiusImageView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewSexSelect.setOnClickListener(null);
    viewSexSelect = null;
    viewDataImage.setOnClickListener(null);
    viewDataImage = null;
    viewDataSubmit.setOnClickListener(null);
    viewDataSubmit = null;
  }
}
