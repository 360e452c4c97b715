/*
 * Binds the push room screen's view fields to views found by id under a source view. It also
 * routes seven clickable ids to the activity's OnClick through one debounced listener. The
 * constructor must run once the layout holding all these ids is in place, because every lookup is
 * required. unbind reverses the work exactly once, clearing every field and detaching every click
 * listener, and the activity must not touch these fields afterwards.
 */
package com.talvonex.hry.app.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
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

public class PushRoomActivity_ViewBinding implements Unbinder {
  private PushRoomActivity target;

  /**
   * Every view wired to target.OnClick, kept so unbind can detach the listeners.
   */
  private View[] clickables;

  @UiThread
  public PushRoomActivity_ViewBinding(PushRoomActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushRoomActivity_ViewBinding(final PushRoomActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.mOffLive = Utils.findRequiredViewAsType(source, R.id.off_live, "field 'mOffLive'", ImageView.class);
    target.mLiveStateImage = Utils.findRequiredViewAsType(source, R.id.live_state_image, "field 'mLiveStateImage'", ImageView.class);
    target.mLiveStateTip = Utils.findRequiredViewAsType(source, R.id.live_state_tip, "field 'mLiveStateTip'", TextView.class);
    target.mDrawerLayoutView = Utils.findRequiredViewAsType(source, R.id.drawerLayout_view, "field 'mDrawerLayoutView'", DrawerLayout.class);
    target.mUserView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'mUserView'", TextView.class);
    target.mAnchorLiveState = Utils.findRequiredViewAsType(source, R.id.anchor_live_state, "field 'mAnchorLiveState'", TextView.class);
    target.mLiveShareView = Utils.findRequiredViewAsType(source, R.id.live_share_view, "field 'mLiveShareView'", ImageView.class);
    target.mAnchorLiveView = Utils.findRequiredViewAsType(source, R.id.live_view, "field 'mAnchorLiveView'", RelativeLayout.class);
    target.mLiveChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_chat_recycler_view, "field 'mLiveChatRecyclerView'", RecyclerView.class);
    target.mAdministratorLinearLayout = Utils.findRequiredViewAsType(source, R.id.administrator_view, "field 'mAdministratorLinearLayout'", LinearLayout.class);
    target.mAdministratorTextView = Utils.findRequiredViewAsType(source, R.id.administrator_text_view, "field 'mAdministratorTextView'", TextView.class);
    target.mLiveAddGoodsView = Utils.findRequiredViewAsType(source, R.id.live_add_goods_view, "field 'mLiveAddGoodsView'", ImageView.class);
    target.mDownLiveView = Utils.findRequiredViewAsType(source, R.id.down_live_view, "field 'mDownLiveView'", TextView.class);
    target.mLiveStateView = Utils.findRequiredViewAsType(source, R.id.live_state_view, "field 'mLiveStateView'", LinearLayout.class);
    target.mLiveIdView = Utils.findRequiredViewAsType(source, R.id.live_id_view, "field 'mLiveIdView'", TextView.class);
    target.mOnlineCountView = Utils.findRequiredViewAsType(source, R.id.online_count_view, "field 'mOnlineCountView'", TextView.class);
    target.mThumbsCountView = Utils.findRequiredViewAsType(source, R.id.thumbs_count_view, "field 'mThumbsCountView'", TextView.class);
    target.mLiveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'mLiveTime'", TextView.class);
    target.mLiveGoodsNumber = Utils.findRequiredViewAsType(source, R.id.live_goods_number, "field 'mLiveGoodsNumber'", TextView.class);
    target.mShowShopView = Utils.findRequiredViewAsType(source, R.id.show_shop_view, "field 'mShowShopView'", FrameLayout.class);

    // The seven ids of the @OnClick list share one debouncing listener that calls target.OnClick.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      // ButterKnife's debouncing lets only one debounced click through per main-loop pass, across
      // all such listeners, so a fast double tap calls OnClick once.
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    };
    // live_beauty_set_view and switch_camera are wired only here and have no field. The other five
    // ids are also bound as fields above, and this lookup returns those same views.
    int[] ids = {R.id.anchor_live_state, R.id.live_beauty_set_view, R.id.switch_camera, R.id.off_live,
        R.id.live_add_goods_view, R.id.show_shop_view, R.id.live_share_view};
    clickables = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The array keeps the order of ids, and unbind walks it to remove each listener.
      clickables[i] = Utils.findRequiredView(source, ids[i], "method 'OnClick'");
      clickables[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PushRoomActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views go with the window even while the activity
    // object lives on.
    target.mOffLive = null;
    target.mLiveStateImage = null;
    target.mLiveStateTip = null;
    target.mDrawerLayoutView = null;
    target.mUserView = null;
    target.mAnchorLiveState = null;
    target.mLiveShareView = null;
    target.mAnchorLiveView = null;
    target.mLiveChatRecyclerView = null;
    target.mAdministratorLinearLayout = null;
    target.mAdministratorTextView = null;
    target.mLiveAddGoodsView = null;
    target.mDownLiveView = null;
    target.mLiveStateView = null;
    target.mLiveIdView = null;
    target.mOnlineCountView = null;
    target.mThumbsCountView = null;
    target.mLiveTime = null;
    target.mLiveGoodsNumber = null;
    target.mShowShopView = null;

    // Detaching the listeners stops the views from calling back into the target.
    for (View view : clickables) view.setOnClickListener(null);
    clickables = null;
  }
}
