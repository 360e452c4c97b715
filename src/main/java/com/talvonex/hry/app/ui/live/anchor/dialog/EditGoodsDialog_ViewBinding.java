/*
 * Binds EditGoodsDialog's EditText and the send_tv_view click to the dialog for ButterKnife.bind,
 * and clears both in unbind.
 */
package com.talvonex.hry.app.ui.live.anchor.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class EditGoodsDialog_ViewBinding implements Unbinder {
  private EditGoodsDialog target;

  private View sendTvView;

  @UiThread
  public EditGoodsDialog_ViewBinding(final EditGoodsDialog target, View source) {
    this.target = target;

    View view;
    // Throws if send_view is missing or is not an EditText, naming mSendView in the message.
    target.mSendView = Utils.findRequiredViewAsType(source, R.id.send_view, "field 'mSendView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_tv_view, "method 'onClick'");
    sendTvView = view;
    // Debounced, so a double tap on send does not run onClick, and with it dismiss, twice before
    // clicks are re-enabled.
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
    EditGoodsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the cleared target.
    sendTvView.setOnClickListener(null);
    sendTvView = null;
  }
}
