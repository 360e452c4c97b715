/*
 * Wires EditNameActivity's two views. It finds the name field and the button in the given root,
 * which is the window's decor view by default, and casts them into the activity's fields. Button
 * clicks go through a debounced listener to OnClick. unbind reverses this by clearing the fields
 * and the listener, and it may run only once.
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

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View viewAuthorityBt;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // The decor view is used as the root so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.authority_bt, "field 'mAuthorityBt' and method 'OnClick'");
    target.mAuthorityBt = Utils.castView(view, R.id.authority_bt, "field 'mAuthorityBt'", TextView.class);
    // Kept here so unbind can still detach the listener after the activity's field has been
    // nulled.
    viewAuthorityBt = view;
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
    EditNameActivity target = this.target;
    // A null target serves as the already-unbound marker, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;
    target.mAuthorityBt = null;

    viewAuthorityBt.setOnClickListener(null);
    viewAuthorityBt = null;
  }
}
