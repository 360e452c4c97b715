/*
 * Connects IMActivity to its layout: it finds the recycler view and edit field by id and stores
 * them in the activity's fields, then routes clicks on the send view through a debouncing listener
 * to IMActivity.onClick. The one-argument constructor searches from the window's decor view.
 */
package com.talvonex.hry.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class IMActivity_ViewBinding implements Unbinder {
  private IMActivity target;

  private View sendView;

  @UiThread
  public IMActivity_ViewBinding(IMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMActivity_ViewBinding(final IMActivity target, View source) {
    this.target = target;

    View view;
    target.mImRecyclerView = Utils.findRequiredViewAsType(source, R.id.im_recycler_view, "field 'mImRecyclerView'", RecyclerView.class);
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'mEditView'", EditText.class);
    // A missing send view makes this lookup fail during construction, before any listener is set.
    view = Utils.findRequiredView(source, R.id.send_view, "method 'onClick'");
    sendView = view;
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
    IMActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImRecyclerView = null;
    target.mEditView = null;

    // Removing the listener drops its reference to the activity, and the field references are
    // cleared as well.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
