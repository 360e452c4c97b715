/*
 * Binds views from LiveRoomActivity's layout into the activity's fields and routes clicks on four
 * of them to its onClick, then undoes both in unbind. The constructor looks up each id under a
 * source view, casts it to the declared type and assigns it to the target. The four clickable
 * views are also kept in this object so unbind can detach their listeners. unbind works once: a
 * second call throws IllegalStateException.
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

public class LiveRoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, which also marks the binding as already
   * cleared.
   */
  private LiveRoomActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners; two of them are
   * also stored on the target, and two are not.
   */
  private View showShopClickable;
  private View anchorLiveStateClickable;
  private View beautySetClickable;
  private View switchCameraClickable;

  @UiThread
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    // Searches from the window's decor view, so every id must already be present in the activity's
    // content when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
    this.target = target;

    View view;
    target.mDrawerLayoutView = Utils.findRequiredViewAsType(source, R.id.drawerLayout_view, "field 'mDrawerLayoutView'", DrawerLayout.class);
    // The view is looked up once and then cast, so the field and the click listener refer to the
    // same instance; the description names both uses so a failure message shows what needed the
    // view.
    view = Utils.findRequiredView(source, R.id.show_shop_view, "field 'mShowShopView' and method 'onClick'");
    target.mShowShopView = Utils.castView(view, R.id.show_shop_view, "field 'mShowShopView'", FrameLayout.class);
    showShopClickable = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same onClick, which must tell the views apart by the clicked
        // view's id.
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
    anchorLiveStateClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLiveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'mLiveTime'", TextView.class);
    target.heartLayout = Utils.findRequiredViewAsType(source, R.id.live_heart_layout, "field 'heartLayout'", TCHeartLayout.class);
    target.mCameraPreviewSurfaceView = Utils.findRequiredViewAsType(source, R.id.live_camera_preview_surface, "field 'mCameraPreviewSurfaceView'", CameraPreviewFrameView.class);
    target.mLiveStateView = Utils.findRequiredViewAsType(source, R.id.live_state_view, "field 'mLiveStateView'", LinearLayout.class);
    target.mLiveStateTip = Utils.findRequiredViewAsType(source, R.id.live_state_tip, "field 'mLiveStateTip'", TextView.class);
    target.mOnlineCountView = Utils.findRequiredViewAsType(source, R.id.online_count_view, "field 'mOnlineCountView'", TextView.class);
    target.mThumbsCountView = Utils.findRequiredViewAsType(source, R.id.thumbs_count_view, "field 'mThumbsCountView'", TextView.class);
    target.mLiveIdView = Utils.findRequiredViewAsType(source, R.id.live_id_view, "field 'mLiveIdView'", TextView.class);
    // Only a listener is bound here; the view is not assigned to any field on the activity.
    view = Utils.findRequiredView(source, R.id.live_beauty_set_view, "method 'onClick'");
    beautySetClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_camera, "method 'onClick'");
    switchCameraClickable = view;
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
    // Copies the target into a local variable and clears the field before any other work, so a
    // repeated call hits the null check and throws.
    LiveRoomActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the activity's references to its views; code that touches these
    // fields after unbind must expect null.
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

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity, and a view that outlives the binding would otherwise keep the activity
    // reachable.
    showShopClickable.setOnClickListener(null);
    showShopClickable = null;
    anchorLiveStateClickable.setOnClickListener(null);
    anchorLiveStateClickable = null;
    beautySetClickable.setOnClickListener(null);
    beautySetClickable = null;
    switchCameraClickable.setOnClickListener(null);
    switchCameraClickable = null;
  }
}
