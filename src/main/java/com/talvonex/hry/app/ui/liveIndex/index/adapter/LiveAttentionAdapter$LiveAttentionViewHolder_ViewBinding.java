/*
 * Wires each view field of a LiveAttentionAdapter.LiveAttentionViewHolder to its child in the
 * inflated item view, and clears those fields again in unbind. The constructor runs on the UI
 * thread with the item view as source. unbind may succeed only once per binding.
 */
package com.talvonex.hry.app.ui.liveIndex.index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class LiveAttentionAdapter$LiveAttentionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private LiveAttentionAdapter.LiveAttentionViewHolder target;

  @UiThread
  public LiveAttentionAdapter$LiveAttentionViewHolder_ViewBinding(LiveAttentionAdapter.LiveAttentionViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup finds the child by id under source and checks it against the given
    // class. ButterKnife fails with an error quoting the field text when the id is absent or the
    // view has another type, so the layout must hold all eight ids with matching view classes.
    target.mAnchorImage = Utils.findRequiredViewAsType(source, R.id.anchor_image, "field 'mAnchorImage'", RadiusImageView.class);
    target.mAnchorName = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'mAnchorName'", TextView.class);
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'mCoverImage'", RadiusImageView.class);
    target.mDataImage = Utils.findRequiredViewAsType(source, R.id.live_index_state_image, "field 'mDataImage'", ImageView.class);
    target.mLiveIndexStateView = Utils.findRequiredViewAsType(source, R.id.live_index_state_view, "field 'mLiveIndexStateView'", LinearLayout.class);
    target.mLiveStateTip = Utils.findRequiredViewAsType(source, R.id.live_index_state_tip, "field 'mLiveStateTip'", TextView.class);
    target.mActtentionView = Utils.findRequiredViewAsType(source, R.id.acttention_view, "field 'mActtentionView'", LinearLayout.class);
    target.mLiveIndexLookNumberView = Utils.findRequiredViewAsType(source, R.id.live_index_look_number_view, "field 'mLiveIndexLookNumberView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAttentionAdapter.LiveAttentionViewHolder target = this.target;
    // A repeated call fails loudly instead of doing nothing. Subclasses that override unbind must
    // call this one, as CallSuper requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the detached views be collected while the holder object lives
    // on.
    target.mAnchorImage = null;
    target.mAnchorName = null;
    target.mCoverImage = null;
    target.mDataImage = null;
    target.mLiveIndexStateView = null;
    target.mLiveStateTip = null;
    target.mActtentionView = null;
    target.mLiveIndexLookNumberView = null;
  }
}
