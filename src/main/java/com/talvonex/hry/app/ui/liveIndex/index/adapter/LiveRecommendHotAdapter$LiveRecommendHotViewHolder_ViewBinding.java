/*
 * Binds the two view fields of LiveRecommendHotAdapter.LiveRecommendHotViewHolder, the container
 * and its cover image, from an inflated hot item. unbind clears them and fails if called a second
 * time.
 */
package com.talvonex.hry.app.ui.liveIndex.index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class LiveRecommendHotAdapter$LiveRecommendHotViewHolder_ViewBinding implements Unbinder {
  private LiveRecommendHotAdapter.LiveRecommendHotViewHolder target;

  @UiThread
  public LiveRecommendHotAdapter$LiveRecommendHotViewHolder_ViewBinding(
      LiveRecommendHotAdapter.LiveRecommendHotViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the inflated layout with the declared types, or the lookup fails with
    // an error quoting the field text.
    target.mLiveHotView = Utils.findRequiredViewAsType(source, R.id.live_hot_view, "field 'mLiveHotView'", LinearLayout.class);
    target.mIndexLiveCoverImageView = Utils.findRequiredViewAsType(source, R.id.index_live_cover_image, "field 'mIndexLiveCoverImageView'", RadiusImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecommendHotAdapter.LiveRecommendHotViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.mLiveHotView = null;
    target.mIndexLiveCoverImageView = null;
  }
}
