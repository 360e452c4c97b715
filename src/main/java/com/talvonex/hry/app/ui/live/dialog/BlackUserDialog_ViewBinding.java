/*
 * Binds the dialog's label to mBlackUpView and sends its clicks to OnClick through a debouncing
 * listener; unbind undoes both.
 */
package com.talvonex.hry.app.ui.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class BlackUserDialog_ViewBinding implements Unbinder {
  private BlackUserDialog target;

  private View blackUpView;

  @UiThread
  public BlackUserDialog_ViewBinding(BlackUserDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this view; the text names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.black_up_view, "field 'mBlackUpView' and method 'OnClick'");
    target.mBlackUpView = Utils.castView(view, R.id.black_up_view, "field 'mBlackUpView'", TextView.class);
    blackUpView = view;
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
    BlackUserDialog target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlackUpView = null;

    // Removing the listener drops the click callback, which holds a reference to the dialog.
    blackUpView.setOnClickListener(null);
    blackUpView = null;
  }
}
