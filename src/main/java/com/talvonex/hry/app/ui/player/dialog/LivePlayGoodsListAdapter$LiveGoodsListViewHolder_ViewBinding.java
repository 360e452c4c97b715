/*
 * Fills the six view fields of a goods list row holder from the row's view by id, and clears them
 * on unbind. Every lookup is required, so a row layout that lacks one of these ids, or declares a
 * view of another type there, makes construction throw. The holder's fields are null until this
 * has run, and a repeated unbind throws.
 */
package com.talvonex.hry.app.ui.player.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class LivePlayGoodsListAdapter$LiveGoodsListViewHolder_ViewBinding implements Unbinder {
  private LivePlayGoodsListAdapter.LiveGoodsListViewHolder target;

  @UiThread
  public LivePlayGoodsListAdapter$LiveGoodsListViewHolder_ViewBinding(LivePlayGoodsListAdapter.LiveGoodsListViewHolder target,
      View source) {
    // Kept so unbind can clear the same holder; setting it to null later marks the binding as
    // already released.
    this.target = target;

    // The layout must declare a RadiusImageView, or a subclass, at this id; a plain ImageView
    // fails the type check.
    target.mNoticeImage = Utils.findRequiredViewAsType(source, R.id.notice_image, "field 'mNoticeImage'", RadiusImageView.class);
    target.mNoticeSort = Utils.findRequiredViewAsType(source, R.id.notice_sort, "field 'mNoticeSort'", TextView.class);
    target.mLivePriceView = Utils.findRequiredViewAsType(source, R.id.live_price_view, "field 'mLivePriceView'", TextView.class);
    target.mLiveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'mLiveTitle'", TextView.class);
    target.mLiveDescView = Utils.findRequiredViewAsType(source, R.id.live_desc_view, "field 'mLiveDescView'", TextView.class);
    // The row container is bound as a LinearLayout; the adapter stores the item and the click
    // listener on it.
    target.mPlayGoodsLayout = Utils.findRequiredViewAsType(source, R.id.play_goods_layout, "field 'mPlayGoodsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayGoodsListAdapter.LiveGoodsListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeImage = null;
    target.mNoticeSort = null;
    target.mLivePriceView = null;
    target.mLiveTitle = null;
    target.mLiveDescView = null;
    target.mPlayGoodsLayout = null;
  }
}
