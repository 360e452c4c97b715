/*
 * Butterknife Unbinder for AudienceFragment. The constructor looks up each required view under
 * source, stores it in the fragment's fields, and then gives thirteen views one shared debouncing
 * listener that calls the fragment's onClick. unbind reverses both steps, clearing the fields and
 * detaching the listeners, and it may run only once. A missing id or a view of the wrong type
 * makes the lookup fail, and the quoted description names the field or method involved.
 */
package com.talvonex.hry.app.ui.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;
import com.talvonex.hry.app.widget.like.TCHeartLayout;

public class AudienceFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind sees the null and throws.
   */
  private AudienceFragment target;

  /**
   * Every view wired to target.onClick, kept so unbind can detach the listeners.
   */
  private View[] clickables;

  @UiThread
  public AudienceFragment_ViewBinding(final AudienceFragment target, View source) {
    this.target = target;

    // Each lookup also checks the view's type against the class given, so a layout change to a
    // different widget fails here rather than later.
    target.mLivePlayContentView = Utils.findRequiredViewAsType(source, R.id.live_play_content_view, "field 'mLivePlayContentView'", RelativeLayout.class);
    target.mLoopTipView = Utils.findRequiredViewAsType(source, R.id.loop_tip_view, "field 'mLoopTipView'", TextView.class);
    target.mAdminView = Utils.findRequiredViewAsType(source, R.id.admin_view, "field 'mAdminView'", TextView.class);
    target.mPlayOnlineCount = Utils.findRequiredViewAsType(source, R.id.play_online_count, "field 'mPlayOnlineCount'", TextView.class);
    target.mPlayOnlineAdds = Utils.findRequiredViewAsType(source, R.id.play_online_adds, "field 'mPlayOnlineAdds'", TextView.class);
    target.mOnLikeView = Utils.findRequiredViewAsType(source, R.id.on_like_view, "field 'mOnLikeView'", TextView.class);
    target.mActionFocusView = Utils.findRequiredViewAsType(source, R.id.action_focus_view, "field 'mActionFocusView'", TextView.class);
    // Seven of these views, including this avatar, also appear in the click list, so the same view
    // gets both a field and the listener.
    target.mPlayAnchorAvatar = Utils.findRequiredViewAsType(source, R.id.play_anchor_avatar, "field 'mPlayAnchorAvatar'", RadiusImageView.class);
    target.play_anchor_name = Utils.findRequiredViewAsType(source, R.id.play_anchor_name, "field 'play_anchor_name'", TextView.class);
    target.mPlayGoodsNumber = Utils.findRequiredViewAsType(source, R.id.play_goods_number, "field 'mPlayGoodsNumber'", TextView.class);
    target.mUserPlayEndView = Utils.findRequiredViewAsType(source, R.id.user_play_end_view, "field 'mUserPlayEndView'", ImageView.class);
    target.mPlayIdView = Utils.findRequiredViewAsType(source, R.id.play_id_view, "field 'mPlayIdView'", TextView.class);
    target.mLivePlayGoodsView = Utils.findRequiredViewAsType(source, R.id.live_play_goods_view, "field 'mLivePlayGoodsView'", LinearLayout.class);
    target.mGoodsImageImageView = Utils.findRequiredViewAsType(source, R.id.goods_image_view, "field 'mGoodsImageImageView'", RadiusImageView.class);
    target.mGoodsTitleView = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitleView'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mGoodExplainView = Utils.findRequiredViewAsType(source, R.id.good_explain_view, "field 'mGoodExplainView'", LinearLayout.class);
    target.mAddGoodsImage = Utils.findRequiredViewAsType(source, R.id.add_goods_image, "field 'mAddGoodsImage'", RadiusImageView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", TextView.class);
    target.mInputSendChat = Utils.findRequiredViewAsType(source, R.id.input_send_chat, "field 'mInputSendChat'", FrameLayout.class);
    target.mPlayerReportView = Utils.findRequiredViewAsType(source, R.id.player_report_view, "field 'mPlayerReportView'", FrameLayout.class);
    target.mLiveChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_chat_recycler_view, "field 'mLiveChatRecyclerView'", RecyclerView.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heartLayout'", TCHeartLayout.class);

    // The thirteen ids of the @OnClick list share one debouncing listener that calls
    // target.onClick.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    };
    // Each view ends up in clickables at the same index as its id here.
    int[] ids = {R.id.btn_view, R.id.go_buy_shop, R.id.report_view, R.id.player_report_view,
        R.id.like_view, R.id.play_anchor_avatar, R.id.action_focus_view, R.id.user_play_end_view, R.id.show_shop_view,
        R.id.good_explain_view, R.id.input_send_chat, R.id.live_play_goods_view, R.id.user_play_like_view};
    clickables = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The quoted text names the method in the failure message when an id is absent.
      clickables[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickables[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    AudienceFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call is caught by the check above.
    this.target = null;

    target.mLivePlayContentView = null;
    target.mLoopTipView = null;
    target.mAdminView = null;
    target.mPlayOnlineCount = null;
    target.mPlayOnlineAdds = null;
    target.mOnLikeView = null;
    target.mActionFocusView = null;
    target.mPlayAnchorAvatar = null;
    target.play_anchor_name = null;
    target.mPlayGoodsNumber = null;
    target.mUserPlayEndView = null;
    target.mPlayIdView = null;
    target.mLivePlayGoodsView = null;
    target.mGoodsImageImageView = null;
    target.mGoodsTitleView = null;
    target.mGoodsPrice = null;
    target.mGoodExplainView = null;
    target.mAddGoodsImage = null;
    target.mPriceView = null;
    target.mInputSendChat = null;
    target.mPlayerReportView = null;
    target.mLiveChatRecyclerView = null;
    target.heartLayout = null;

    // The constructor always fills clickables, so it is non-null here. Detaching the listeners
    // lets the views drop the listener that still holds target.
    for (View view : clickables) view.setOnClickListener(null);
    clickables = null;
  }
}
