/*
 * Connects a PromptDialog to its inflated layout. The message view is bound as a field, while the
 * cancel and confirm views are each stored in a field and given a click listener that calls the
 * dialog's OnClick, which branches on the view id. unbind may run only once: it clears the target
 * first, nulls the three fields and detaches both listeners.
 */
package com.talvonex.hry.app.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class PromptDialog_ViewBinding implements Unbinder {
  private PromptDialog target;

  private View view7f090193;

  private View view7f09028d;

  @UiThread
  public PromptDialog_ViewBinding(final PromptDialog target, View source) {
    this.target = target;

    View view;
    target.mContentMessageView = Utils.findRequiredViewAsType(source, R.id.content_message_view, "field 'mContentMessageView'", TextView.class);
    // The view is looked up once as a plain View for the listener and then cast, so a wrong widget
    // type fails at bind time with the field name in the message.
    view = Utils.findRequiredView(source, R.id.cancel_view, "field 'mCancelView' and method 'OnClick'");
    target.mCancelView = Utils.castView(view, R.id.cancel_view, "field 'mCancelView'", TextView.class);
    view7f090193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.determine_view, "field 'mDetermineView' and method 'OnClick'");
    target.mDetermineView = Utils.castView(view, R.id.determine_view, "field 'mDetermineView'", TextView.class);
    view7f09028d = view;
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
    PromptDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentMessageView = null;
    target.mCancelView = null;
    target.mDetermineView = null;

    view7f090193.setOnClickListener(null);
    view7f090193 = null;
    view7f09028d.setOnClickListener(null);
    view7f09028d = null;
  }
}
