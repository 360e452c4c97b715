/*
 * Wires an AnchorLivingViewHolder's three view fields to views found by id under the row's root
 * view, and clears them again on unbind. Construction looks up each view and fails if it is absent
 * or of the wrong type, and unbind nulls the fields once.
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

public class AnchorLivingAdapter$AnchorLivingViewHolder_ViewBinding implements Unbinder {
  private AnchorLivingAdapter.AnchorLivingViewHolder target;

  @UiThread
  public AnchorLivingAdapter$AnchorLivingViewHolder_ViewBinding(
      AnchorLivingAdapter.AnchorLivingViewHolder target, View source) {
    this.target = target;

    target.mAnchorLiveTitle = Utils.findRequiredViewAsType(source, R.id.anchor_live_title, "field 'mAnchorLiveTitle'", TextView.class);
    target.mAnchorLiveContent = Utils.findRequiredViewAsType(source, R.id.anchor_live_content, "field 'mAnchorLiveContent'", TextView.class);
    target.mAnchorLiveIngView = Utils.findRequiredViewAsType(source, R.id.anchor_live_ing_view, "field 'mAnchorLiveIngView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorLivingAdapter.AnchorLivingViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnchorLiveTitle = null;
    target.mAnchorLiveContent = null;
    target.mAnchorLiveIngView = null;
  }
}
