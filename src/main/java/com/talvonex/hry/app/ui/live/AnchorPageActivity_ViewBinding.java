/*
 * Connects the anchor page activity's layout to its fields and its click handling. The constructor
 * looks up each view by id, casts it and stores it in the activity. It attaches one debouncing
 * listener per clickable view, and each listener forwards to the activity's onClick. The four
 * clickable views are also kept here so that unbind can detach their listeners after nulling the
 * activity's fields. unbind may run only once.
 */
package com.talvonex.hry.app.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.like.TCHeartLayout;

public class AnchorPageActivity_ViewBinding implements Unbinder {
  private AnchorPageActivity target;

  /**
   * Kept so unbind can remove their click listeners; live_beauty_set_view and switch_camera have
   * no field in the activity, so these are their only references here.
   */
  private View showShopClickView;
  private View anchorLiveStateClickView;
  private View liveBeautySetClickView;
  private View switchCameraClickView;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's content are found.
   */
  @UiThread
  public AnchorPageActivity_ViewBinding(AnchorPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorPageActivity_ViewBinding(final AnchorPageActivity target, View source) {
    this.target = target;

    target.mDrawerLayoutView = Utils.findRequiredViewAsType(source, R.id.drawerLayout_view, "field 'mDrawerLayoutView'", DrawerLayout.class);
    View view;
    // The description string names both the field and the onClick binding, so a missing id reports
    // that both need it.
    view = Utils.findRequiredView(source, R.id.show_shop_view, "field 'mShowShopView' and method 'onClick'");
    target.mShowShopView = Utils.castView(view, R.id.show_shop_view, "field 'mShowShopView'", FrameLayout.class);
    showShopClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a posted reset
    // runs on the main thread, so a double tap reaches onClick once. Every listener passes the
    // clicked view on, so onClick tells the four apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLog = Utils.findRequiredViewAsType(source, R.id.log, "field 'mLog'", TextView.class);
    target.mLogState = Utils.findRequiredViewAsType(source, R.id.log_state, "field 'mLogState'", TextView.class);
    target.mAnchorLiveView = Utils.findRequiredViewAsType(source, R.id.live_view, "field 'mAnchorLiveView'", RelativeLayout.class);
    target.mUserView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'mUserView'", TextView.class);
    target.mLiveChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_chat_recycler_view, "field 'mLiveChatRecyclerView'", RecyclerView.class);
    target.mLiveGoodsNumber = Utils.findRequiredViewAsType(source, R.id.live_goods_number, "field 'mLiveGoodsNumber'", TextView.class);
    target.mAdminView = Utils.findRequiredViewAsType(source, R.id.admin_view, "field 'mAdminView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.anchor_live_state, "field 'mAnchorLiveState' and method 'onClick'");
    target.mAnchorLiveState = Utils.castView(view, R.id.anchor_live_state, "field 'mAnchorLiveState'", TextView.class);
    anchorLiveStateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLiveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'mLiveTime'", TextView.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.live_heart_layout, "field 'heartLayout'", TCHeartLayout.class);
    // CameraPreviewFrameView is resolved from this package, so the layout must declare that view
    // type at this id or the cast fails.
    target.mCameraPreviewSurfaceView = Utils.findRequiredViewAsType(source, R.id.live_camera_preview_surface, "field 'mCameraPreviewSurfaceView'", CameraPreviewFrameView.class);
    target.mLiveStateView = Utils.findRequiredViewAsType(source, R.id.live_state_view, "field 'mLiveStateView'", LinearLayout.class);
    target.mLiveStateTip = Utils.findRequiredViewAsType(source, R.id.live_state_tip, "field 'mLiveStateTip'", TextView.class);
    target.mOnlineCountView = Utils.findRequiredViewAsType(source, R.id.online_count_view, "field 'mOnlineCountView'", TextView.class);
    target.mThumbsCountView = Utils.findRequiredViewAsType(source, R.id.thumbs_count_view, "field 'mThumbsCountView'", TextView.class);
    target.mLiveIdView = Utils.findRequiredViewAsType(source, R.id.live_id_view, "field 'mLiveIdView'", TextView.class);
    // Bound for clicks only; no field is set.
    view = Utils.findRequiredView(source, R.id.live_beauty_set_view, "method 'onClick'");
    liveBeautySetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_camera, "method 'onClick'");
    switchCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorPageActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first so the activity holds no view references after unbind.
    target.mDrawerLayoutView = null;
    target.mShowShopView = null;
    target.mLog = null;
    target.mLogState = null;
    target.mAnchorLiveView = null;
    target.mUserView = null;
    target.mLiveChatRecyclerView = null;
    target.mLiveGoodsNumber = null;
    target.mAdminView = null;
    target.mAnchorLiveState = null;
    target.mLiveTime = null;
    target.heartLayout = null;
    target.mCameraPreviewSurfaceView = null;
    target.mLiveStateView = null;
    target.mLiveStateTip = null;
    target.mOnlineCountView = null;
    target.mThumbsCountView = null;
    target.mLiveIdView = null;

    // Listeners are removed so the views no longer point back to the activity through the
    // forwarding listeners.
    showShopClickView.setOnClickListener(null);
    showShopClickView = null;
    anchorLiveStateClickView.setOnClickListener(null);
    anchorLiveStateClickView = null;
    liveBeautySetClickView.setOnClickListener(null);
    liveBeautySetClickView = null;
    switchCameraClickView.setOnClickListener(null);
    switchCameraClickView = null;
  }
}
