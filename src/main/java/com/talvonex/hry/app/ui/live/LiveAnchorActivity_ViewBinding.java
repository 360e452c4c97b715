/*
 * Wires LiveAnchorActivity's view fields and click handling to an inflated layout: the constructor
 * looks up each required id under a root view, casts it into the matching activity field, and
 * gives four views a debounced listener that forwards the tapped view to the activity's onClick.
 * unbind reverses this, nulling the activity's fields and detaching the listeners. The constructor
 * must run after the layout exists, and unbind may run only once per instance.
 */
package com.talvonex.hry.app.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class LiveAnchorActivity_ViewBinding implements Unbinder {
  private LiveAnchorActivity target;

  /**
   * Views given a listener are kept here so unbind can detach them; show shop, beauty set and
   * switch camera have no field on the activity and are reachable only through these.
   */
  private View anchorLiveStateView;

  private View showShopView;

  private View liveBeautySetView;

  private View switchCameraView;

  @UiThread
  public LiveAnchorActivity_ViewBinding(LiveAnchorActivity target) {
    // The decor view root means every id is searched across the whole window, so the content view
    // must already be set or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveAnchorActivity_ViewBinding(final LiveAnchorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so a layout change fails here rather than leaving a
    // null field.
    target.mLog = Utils.findRequiredViewAsType(source, R.id.log, "field 'mLog'", TextView.class);
    target.mAnchorLiveView = Utils.findRequiredViewAsType(source, R.id.live_view, "field 'mAnchorLiveView'", RelativeLayout.class);
    target.mLiveGoodsNumber = Utils.findRequiredViewAsType(source, R.id.live_goods_number, "field 'mLiveGoodsNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.anchor_live_state, "field 'mAnchorLiveState' and method 'onClick'");
    target.mAnchorLiveState = Utils.castView(view, R.id.anchor_live_state, "field 'mAnchorLiveState'", TextView.class);
    anchorLiveStateView = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLiveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'mLiveTime'", TextView.class);
    target.mOnlineCountView = Utils.findRequiredViewAsType(source, R.id.online_count_view, "field 'mOnlineCountView'", TextView.class);
    target.mThumbsCountView = Utils.findRequiredViewAsType(source, R.id.thumbs_count_view, "field 'mThumbsCountView'", TextView.class);
    target.mCameraPreviewSurfaceView = Utils.findRequiredViewAsType(source, R.id.live_camera_preview_surface, "field 'mCameraPreviewSurfaceView'", CameraPreviewFrameView.class);
    target.mLiveStateView = Utils.findRequiredViewAsType(source, R.id.live_state_view, "field 'mLiveStateView'", LinearLayout.class);
    target.mLiveStateTip = Utils.findRequiredViewAsType(source, R.id.live_state_tip, "field 'mLiveStateTip'", TextView.class);
    target.mLiveIdView = Utils.findRequiredViewAsType(source, R.id.live_id_view, "field 'mLiveIdView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.show_shop_view, "method 'onClick'");
    showShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_beauty_set_view, "method 'onClick'");
    liveBeautySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_camera, "method 'onClick'");
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAnchorActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds null and throws instead of
    // touching already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLog = null;
    target.mAnchorLiveView = null;
    target.mLiveGoodsNumber = null;
    target.mAnchorLiveState = null;
    target.mLiveTime = null;
    target.mOnlineCountView = null;
    target.mThumbsCountView = null;
    target.mCameraPreviewSurfaceView = null;
    target.mLiveStateView = null;
    target.mLiveStateTip = null;
    target.mLiveIdView = null;

    // Each anonymous listener captured target, so removing them drops the views' references to the
    // activity through these listeners.
    anchorLiveStateView.setOnClickListener(null);
    anchorLiveStateView = null;
    showShopView.setOnClickListener(null);
    showShopView = null;
    liveBeautySetView.setOnClickListener(null);
    liveBeautySetView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
  }
}
