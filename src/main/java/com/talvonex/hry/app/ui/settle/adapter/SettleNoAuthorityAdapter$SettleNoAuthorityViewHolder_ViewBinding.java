/*
 * Fills the image, message and button fields of SettleNoAuthorityAdapter's holder from an
 * item_settle_no_authority row, and sets them back to null on unbind.
 */
package com.talvonex.hry.app.ui.settle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class SettleNoAuthorityAdapter$SettleNoAuthorityViewHolder_ViewBinding implements Unbinder {
  private SettleNoAuthorityAdapter.SettleNoAuthorityViewHolder target;

  @UiThread
  public SettleNoAuthorityAdapter$SettleNoAuthorityViewHolder_ViewBinding(SettleNoAuthorityAdapter.SettleNoAuthorityViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, with the field name in the message. The
    // layout must keep authority_image as an ImageView and authority_msg and authority_bt as
    // TextViews.
    target.mAuthorityImage = Utils.findRequiredViewAsType(source, R.id.authority_image, "field 'mAuthorityImage'", ImageView.class);
    target.mAuthorityMsg = Utils.findRequiredViewAsType(source, R.id.authority_msg, "field 'mAuthorityMsg'", TextView.class);
    target.mAuthorityBt = Utils.findRequiredViewAsType(source, R.id.authority_bt, "field 'mAuthorityBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleNoAuthorityAdapter.SettleNoAuthorityViewHolder target = this.target;
    // Repeat calls throw, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthorityImage = null;
    target.mAuthorityMsg = null;
    target.mAuthorityBt = null;
  }
}
