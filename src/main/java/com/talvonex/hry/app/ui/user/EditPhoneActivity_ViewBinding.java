/*
 * Wires EditPhoneActivity's four views from a root view, which is the window's decor view by
 * default. The two text fields are looked up and cast straight into the activity. The get-code and
 * submit buttons are also kept in this class and get debounced click listeners, and both call the
 * activity's single onClick, which switches on the view id. unbind nulls the activity fields,
 * detaches both listeners, and may run only once.
 */
package com.talvonex.hry.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  /**
   * Held separately from the activity's fields so unbind can still reach both buttons after
   * nulling those fields.
   */
  private View viewPhoneDow;

  private View viewPhoneAuthorityBt;

  @UiThread
  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", EditText.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'mPhoneCode'", EditText.class);
    // The description names both the field and the method, so an error for a missing view says
    // which bindings needed it.
    view = Utils.findRequiredView(source, R.id.phone_dow, "field 'mPhoneDow' and method 'onClick'");
    target.mPhoneDow = Utils.castView(view, R.id.phone_dow, "field 'mPhoneDow'", TextView.class);
    viewPhoneDow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_authority_bt, "field 'mPhoneAuthorityBt' and method 'onClick'");
    target.mPhoneAuthorityBt = Utils.castView(view, R.id.phone_authority_bt, "field 'mPhoneAuthorityBt'", TextView.class);
    viewPhoneAuthorityBt = view;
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
    EditPhoneActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneView = null;
    target.mPhoneCode = null;
    target.mPhoneDow = null;
    target.mPhoneAuthorityBt = null;

    viewPhoneDow.setOnClickListener(null);
    viewPhoneDow = null;
    viewPhoneAuthorityBt.setOnClickListener(null);
    viewPhoneAuthorityBt = null;
  }
}
