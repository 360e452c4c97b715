/*
 * Connects the nineteen view fields of LiveRecommendAdapter.LiveRecommendViewHolder to the
 * children of an inflated recommend card, and releases them in unbind. The constructor resolves
 * every field from the source view at once, on the UI thread. unbind clears the target reference
 * and each field, after which the binding cannot be used again.
 */
package com.talvonex.hry.app.ui.liveIndex.index.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveRecommendAdapter$LiveRecommendViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state marks a binding that has already been
   * released.
   */
  private LiveRecommendAdapter.LiveRecommendViewHolder target;

  @UiThread
  public LiveRecommendAdapter$LiveRecommendViewHolder_ViewBinding(
      LiveRecommendAdapter.LiveRecommendViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view's tree for the id and checks the view against the
    // field's type. If either check fails, it stops with the quoted field description. The
    // inflated layout must therefore contain all nineteen ids with matching view classes.
    target.mLiveStateTip = Utils.findRequiredViewAsType(source, R.id.live_index_state_tip, "field 'mLiveStateTip'", TextView.class);
    target.mDataImage = Utils.findRequiredViewAsType(source, R.id.live_index_state_image, "field 'mDataImage'", ImageView.class);
    target.mLiveIndexLookNumberView = Utils.findRequiredViewAsType(source, R.id.live_index_look_number_view, "field 'mLiveIndexLookNumberView'", TextView.class);
    // The field mLinearLayout binds live_recommend_view, which the adapter uses as click target
    // and as holder of the bean tag.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.live_recommend_view, "field 'mLinearLayout'", LinearLayout.class);
    target.mIndexLiveCoverView = Utils.findRequiredViewAsType(source, R.id.index_live_cover_view, "field 'mIndexLiveCoverView'", FrameLayout.class);
    target.mRecommendGoodsNumberView = Utils.findRequiredViewAsType(source, R.id.recommend_goods_number_view, "field 'mRecommendGoodsNumberView'", FrameLayout.class);
    target.mRecommendGoodsView = Utils.findRequiredViewAsType(source, R.id.recommend_goods_view, "field 'mRecommendGoodsView'", FrameLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
    // The avatar is a CircleImageView, unlike the RadiusImageView fields. The layout must declare
    // that class, or a subclass, at this id.
    target.mAnchorAvatarImage = Utils.findRequiredViewAsType(source, R.id.anchor_avatar_image, "field 'mAnchorAvatarImage'", CircleImageView.class);
    target.mAnchorName = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'mAnchorName'", TextView.class);
    // Two goods thumbnails and one price view are bound. The adapter fills them from the first one
    // or two entries of the goods list.
    target.mGoodsOneView = Utils.findRequiredViewAsType(source, R.id.live_goods_one_view, "field 'mGoodsOneView'", RadiusImageView.class);
    target.mLiveGoodsPriceView = Utils.findRequiredViewAsType(source, R.id.live_goods_price_view, "field 'mLiveGoodsPriceView'", TextView.class);
    target.mGoodsTwoView = Utils.findRequiredViewAsType(source, R.id.live_goods_two_view, "field 'mGoodsTwoView'", RadiusImageView.class);
    target.mLiveNumberGoods = Utils.findRequiredViewAsType(source, R.id.live_number_goods, "field 'mLiveNumberGoods'", TextView.class);
    target.mBtLayoutView = Utils.findRequiredViewAsType(source, R.id.bt_layout_view, "field 'mBtLayoutView'", LinearLayout.class);
    target.mIndexLiveCoverImage = Utils.findRequiredViewAsType(source, R.id.index_live_cover_image, "field 'mIndexLiveCoverImage'", RadiusImageView.class);
    target.mLikeIndexNumberView = Utils.findRequiredViewAsType(source, R.id.like_index_number_view, "field 'mLikeIndexNumberView'", TextView.class);
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'mLikeLayout'", FrameLayout.class);
    target.mLiveIndexStateView = Utils.findRequiredViewAsType(source, R.id.live_index_state_view, "field 'mLiveIndexStateView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecommendAdapter.LiveRecommendViewHolder target = this.target;
    // Guards against double unbinding. The first call nulls target, so any later call fails here
    // instead of clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order has no effect; what matters is that every field bound in the constructor is
    // released here.
    target.mLiveStateTip = null;
    target.mDataImage = null;
    target.mLiveIndexLookNumberView = null;
    target.mLinearLayout = null;
    target.mIndexLiveCoverView = null;
    target.mRecommendGoodsNumberView = null;
    target.mRecommendGoodsView = null;
    target.mTitleView = null;
    target.mAnchorAvatarImage = null;
    target.mAnchorName = null;
    target.mGoodsOneView = null;
    target.mLiveGoodsPriceView = null;
    target.mGoodsTwoView = null;
    target.mLiveNumberGoods = null;
    target.mBtLayoutView = null;
    target.mIndexLiveCoverImage = null;
    target.mLikeIndexNumberView = null;
    target.mLikeLayout = null;
    target.mLiveIndexStateView = null;
  }
}
