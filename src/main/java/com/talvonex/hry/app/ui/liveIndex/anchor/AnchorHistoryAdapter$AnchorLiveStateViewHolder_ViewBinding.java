/*
 * Connects an AnchorHistoryAdapter row holder to its inflated view. The constructor finds five
 * views by id and stores them in the holder: the replay title, the info text, the time text, the
 * clickable row layout and the cover image. unbind nulls all five and can succeed only once.
 */
package com.talvonex.hry.app.ui.liveIndex.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class AnchorHistoryAdapter$AnchorLiveStateViewHolder_ViewBinding implements Unbinder {
  private AnchorHistoryAdapter.AnchorLiveStateViewHolder target;

  @UiThread
  public AnchorHistoryAdapter$AnchorLiveStateViewHolder_ViewBinding(AnchorHistoryAdapter.AnchorLiveStateViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another class, and the
    // message carries the quoted field name. So a layout mismatch fails at bind time rather than
    // as a later null field.
    target.mReplayTitleView = Utils.findRequiredViewAsType(source, R.id.replay_title_view, "field 'mReplayTitleView'", TextView.class);
    target.mLookInfoTv = Utils.findRequiredViewAsType(source, R.id.look_info_tv, "field 'mLookInfoTv'", TextView.class);
    target.mLookTime = Utils.findRequiredViewAsType(source, R.id.look_time, "field 'mLookTime'", TextView.class);
    target.mReplyLinearLayout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'mReplyLinearLayout'", LinearLayout.class);
    target.mRadiusImageView = Utils.findRequiredViewAsType(source, R.id.replay_radius_image, "field 'mRadiusImageView'", RadiusImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorHistoryAdapter.AnchorLiveStateViewHolder target = this.target;
    // The target field doubles as the bound flag, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReplayTitleView = null;
    target.mLookInfoTv = null;
    target.mLookTime = null;
    target.mReplyLinearLayout = null;
    target.mRadiusImageView = null;
  }
}
