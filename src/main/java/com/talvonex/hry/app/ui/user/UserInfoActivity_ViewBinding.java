/*
 * Connects a UserInfoActivity to its layout. The views named by R.id are looked up and stored on
 * the activity's fields. The go_phone, go_name and user_image views all send clicks to the
 * activity's single OnClick, which tells them apart by id. unbind clears those fields and
 * listeners.
 */
package com.talvonex.hry.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each clickable view is held so unbind can remove the listener it was given.
   */
  private View goPhoneView;

  private View goNameView;

  private View userImageView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With only an activity, the whole window's decor view is searched, so the ids must be in the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mRadiusImageView = Utils.findRequiredViewAsType(source, R.id.radius_image_view, "field 'mRadiusImageView'", RadiusImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_phone, "method 'OnClick'");
    goPhoneView = view;
    // The debouncing listener lets one click through and ignores repeats posted before it
    // finishes, so an edit screen is not launched twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_name, "method 'OnClick'");
    goNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_image, "method 'OnClick'");
    userImageView = view;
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
    UserInfoActivity target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadiusImageView = null;
    target.mNameView = null;
    target.mPhoneView = null;

    goPhoneView.setOnClickListener(null);
    goPhoneView = null;
    goNameView.setOnClickListener(null);
    goNameView = null;
    userImageView.setOnClickListener(null);
    userImageView = null;
  }
}
