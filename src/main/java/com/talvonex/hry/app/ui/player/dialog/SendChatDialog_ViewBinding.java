/*
 * Connects SendChatDialog to its inflated layout. The constructor looks up the text field and the
 * send view by id, stores the field on the dialog, and routes send clicks through a debounced
 * listener to OnClick. unbind nulls the field and detaches the listener, and a second call throws.
 */
package com.talvonex.hry.app.ui.player.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class SendChatDialog_ViewBinding implements Unbinder {
  private SendChatDialog target;

  private View sendTextView;

  @UiThread
  public SendChatDialog_ViewBinding(final SendChatDialog target, View source) {
    this.target = target;

    target.mSendChatView = Utils.findRequiredViewAsType(source, R.id.send_chat_view, "field 'mSendChatView'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send_text_view, "method 'OnClick'");
    sendTextView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the first one has been
    // handled, so one press reaches OnClick once.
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
    SendChatDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendChatView = null;

    sendTextView.setOnClickListener(null);
    sendTextView = null;
  }
}
