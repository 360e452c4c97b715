/*
 * Binds the four row views of LiveServiceUpgradeAdapter's view holder from the row's root view:
 * the name, price and rule texts plus the selection image, each required and cast to its type. No
 * listeners are set here, because the adapter attaches the image's click listener on every bind.
 * unbind clears the same four fields and throws if it is called twice.
 */
package com.talvonex.hry.app.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class LiveServiceUpgradeAdapter$LiveServiceUpgradeViewHolder_ViewBinding implements Unbinder {
  private LiveServiceUpgradeAdapter.LiveServiceUpgradeViewHolder target;

  /**
   * Takes the row view explicitly; the holder's constructor reaches this through
   * ButterKnife.bind(this, itemView).
   */
  @UiThread
  public LiveServiceUpgradeAdapter$LiveServiceUpgradeViewHolder_ViewBinding(LiveServiceUpgradeAdapter.LiveServiceUpgradeViewHolder target,
      View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", TextView.class);
    target.mMoneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'mMoneyView'", TextView.class);
    target.mRuleView = Utils.findRequiredViewAsType(source, R.id.rule_view, "field 'mRuleView'", TextView.class);
    target.mLiveServiceBox = Utils.findRequiredViewAsType(source, R.id.live_service_box, "field 'mLiveServiceBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveServiceUpgradeAdapter.LiveServiceUpgradeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mMoneyView = null;
    target.mRuleView = null;
    target.mLiveServiceBox = null;
  }
}
