/*
 * Fills the four view fields of SettleAuditAdapter's holder from an inflated item_settle_audit row
 * and sets them back to null on unbind. ButterKnife.bind in the holder constructor runs this
 * binding.
 */
package com.talvonex.hry.app.ui.settle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class SettleAuditAdapter$SettleNoAuthorityViewHolder_ViewBinding implements Unbinder {
  private SettleAuditAdapter.SettleNoAuthorityViewHolder target;

  @UiThread
  public SettleAuditAdapter$SettleNoAuthorityViewHolder_ViewBinding(SettleAuditAdapter.SettleNoAuthorityViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from source or the view is not
    // of the given class. Layout edits must keep these ids and widget types.
    target.mAuditImage = Utils.findRequiredViewAsType(source, R.id.audit_image, "field 'mAuditImage'", ImageView.class);
    target.mAuditState = Utils.findRequiredViewAsType(source, R.id.audit_state, "field 'mAuditState'", TextView.class);
    target.mAuditMsg = Utils.findRequiredViewAsType(source, R.id.audit_msg, "field 'mAuditMsg'", TextView.class);
    target.mNoAudit = Utils.findRequiredViewAsType(source, R.id.no_audit, "field 'mNoAudit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleAuditAdapter.SettleNoAuthorityViewHolder target = this.target;
    // A repeat call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuditImage = null;
    target.mAuditState = null;
    target.mAuditMsg = null;
    target.mNoAudit = null;
  }
}
