/*
 * Binds the live-notice activity's views: the constructor finds each required view by id under a
 * root view, stores it in the activity's fields and attaches click listeners that forward to the
 * activity's onClick, while unbind later clears those fields and listeners. The binding keeps the
 * target plus the six clicked views, because unbind needs them to detach listeners. Construct it
 * once the activity's layout is set, and call unbind at most once.
 */
package com.talvonex.hry.app.ui.live.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.ui.live.CameraPreviewFrameView;

/**
 * Holds the lookups for one activity instance; the target field doubles as the flag that says
 * whether the bindings are still live.
 */
public class AnchorLiveNoticeActivity_ViewBinding implements Unbinder {
  private AnchorLiveNoticeActivity target;

  /**
   * Each of these six views is kept only so that unbind can remove the listener set on it; two of
   * them have no matching activity field.
   */
  private View showShopClickView;

  private View liveShareClickView;

  private View liveAddGoodsClickView;

  private View anchorLiveStateClickView;

  private View beOffLiveClickView;

  private View liveSetClickView;

  @UiThread
  public AnchorLiveNoticeActivity_ViewBinding(AnchorLiveNoticeActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorLiveNoticeActivity_ViewBinding(final AnchorLiveNoticeActivity target, View source) {
    this.target = target;

    View view;
    // The description string only labels the failure when the id is missing or the view is not a
    // DrawerLayout; the lookup is "required", so no null is stored.
    target.mDrawerLayoutView = Utils.findRequiredViewAsType(source, R.id.drawerLayout_view, "field 'mDrawerLayoutView'", DrawerLayout.class);
    // Clickable views are found and cast in two steps because the same uncast view is needed both
    // for the typed field and as the click target.
    view = Utils.findRequiredView(source, R.id.show_shop_view, "field 'mShowShopView' and method 'onClick'");
    target.mShowShopView = Utils.castView(view, R.id.show_shop_view, "field 'mShowShopView'", FrameLayout.class);
    showShopClickView = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap calls onClick once; all six listeners route to the same onClick, which must tell the
    // views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLog = Utils.findRequiredViewAsType(source, R.id.log, "field 'mLog'", TextView.class);
    target.mAnchorLiveView = Utils.findRequiredViewAsType(source, R.id.live_view, "field 'mAnchorLiveView'", RelativeLayout.class);
    target.mCameraPreviewFrameView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'mCameraPreviewFrameView'", CameraPreviewFrameView.class);
    target.mDownLiveView = Utils.findRequiredViewAsType(source, R.id.down_live_view, "field 'mDownLiveView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_share_view, "field 'mLiveShareView' and method 'onClick'");
    target.mLiveShareView = Utils.castView(view, R.id.live_share_view, "field 'mLiveShareView'", ImageView.class);
    liveShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLiveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'mLiveTime'", TextView.class);
    target.mLiveIdView = Utils.findRequiredViewAsType(source, R.id.live_id_view, "field 'mLiveIdView'", TextView.class);
    target.mShopNumberView = Utils.findRequiredViewAsType(source, R.id.shop_number_view, "field 'mShopNumberView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_add_goods_view, "field 'mLiveAddGoodsView' and method 'onClick'");
    target.mLiveAddGoodsView = Utils.castView(view, R.id.live_add_goods_view, "field 'mLiveAddGoodsView'", ImageView.class);
    liveAddGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.anchor_live_state, "field 'mAnchorLiveState' and method 'onClick'");
    target.mAnchorLiveState = Utils.castView(view, R.id.anchor_live_state, "field 'mAnchorLiveState'", TextView.class);
    anchorLiveStateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view and live_set_view get a listener but no activity field, so only their click
    // handling is bound.
    view = Utils.findRequiredView(source, R.id.be_off_live, "method 'onClick'");
    beOffLiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_set_view, "method 'onClick'");
    liveSetClickView = view;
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
    AnchorLiveNoticeActivity target = this.target;
    // A second unbind fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means the guard above already holds if a later line
    // throws.
    this.target = null;

    target.mDrawerLayoutView = null;
    target.mShowShopView = null;
    target.mLog = null;
    target.mAnchorLiveView = null;
    target.mCameraPreviewFrameView = null;
    target.mDownLiveView = null;
    target.mLiveShareView = null;
    target.mLiveTime = null;
    target.mLiveIdView = null;
    target.mShopNumberView = null;
    target.mLiveAddGoodsView = null;
    target.mAnchorLiveState = null;

    // Removing listeners drops the anonymous classes, and with them the reference they hold to the
    // activity.
    showShopClickView.setOnClickListener(null);
    showShopClickView = null;
    liveShareClickView.setOnClickListener(null);
    liveShareClickView = null;
    liveAddGoodsClickView.setOnClickListener(null);
    liveAddGoodsClickView = null;
    anchorLiveStateClickView.setOnClickListener(null);
    anchorLiveStateClickView = null;
    beOffLiveClickView.setOnClickListener(null);
    beOffLiveClickView = null;
    liveSetClickView.setOnClickListener(null);
    liveSetClickView = null;
  }
}
