/*
 * Connects LivePreviewActivity's bound fields and its onClick handler to the inflated layout. The
 * constructor resolves each id under a root view, assigns it into the activity's field, and puts a
 * debounced listener on the six ids listed in the activity's @OnClick, so taps reach onClick with
 * the tapped view. unbind nulls those fields, removes the listeners and refuses a second call.
 */
package com.talvonex.hry.app.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class LivePreviewActivity_ViewBinding implements Unbinder {
  private LivePreviewActivity target;

  /**
   * Each view with a listener is kept so unbind can remove it; be_off_live and live_set_view have
   * no field on the activity and are reachable only through these.
   */
  private View showShopView;

  private View liveShareView;

  private View liveAddGoodsView;

  private View anchorLiveStateView;

  private View beOffLiveView;

  private View liveSetView;

  @UiThread
  public LivePreviewActivity_ViewBinding(LivePreviewActivity target) {
    // The decor view root means lookups cover the whole window, so the content view must be set
    // first; the activity's onCreate calls ButterKnife.bind right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePreviewActivity_ViewBinding(final LivePreviewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException with the quoted
    // description, so layout ids and field types must stay in step.
    view = Utils.findRequiredView(source, R.id.show_shop_view, "field 'mShowShopView' and method 'onClick'");
    target.mShowShopView = Utils.castView(view, R.id.show_shop_view, "field 'mShowShopView'", FrameLayout.class);
    showShopView = view;
    // Debouncing drops a second click that arrives before the listener re-enables, so a double tap
    // reaches onClick once; the activity's mLiveStarting flag guards taps on the start control
    // after that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLog = Utils.findRequiredViewAsType(source, R.id.log, "field 'mLog'", TextView.class);
    target.mAnchorLiveView = Utils.findRequiredViewAsType(source, R.id.live_view, "field 'mAnchorLiveView'", RelativeLayout.class);
    // The activity passes this view to MediaManager just after binding, so it is assigned before
    // that use.
    target.mCameraPreviewFrameView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'mCameraPreviewFrameView'", CameraPreviewFrameView.class);
    target.mDownLiveView = Utils.findRequiredViewAsType(source, R.id.down_live_view, "field 'mDownLiveView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_share_view, "field 'mLiveShareView' and method 'onClick'");
    target.mLiveShareView = Utils.castView(view, R.id.live_share_view, "field 'mLiveShareView'", ImageView.class);
    liveShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLiveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'mLiveTime'", TextView.class);
    target.mLiveIdView = Utils.findRequiredViewAsType(source, R.id.live_id_view, "field 'mLiveIdView'", TextView.class);
    target.mShopNumberView = Utils.findRequiredViewAsType(source, R.id.shop_number_view, "field 'mShopNumberView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_add_goods_view, "field 'mLiveAddGoodsView' and method 'onClick'");
    target.mLiveAddGoodsView = Utils.castView(view, R.id.live_add_goods_view, "field 'mLiveAddGoodsView'", ImageView.class);
    liveAddGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.anchor_live_state, "field 'mAnchorLiveState' and method 'onClick'");
    target.mAnchorLiveState = Utils.castView(view, R.id.anchor_live_state, "field 'mAnchorLiveState'", TextView.class);
    anchorLiveStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.be_off_live, "method 'onClick'");
    beOffLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_set_view, "method 'onClick'");
    liveSetView = view;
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
    LivePreviewActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of running on
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The listeners captured target, so removing them drops those references to the activity from
    // the views.
    showShopView.setOnClickListener(null);
    showShopView = null;
    liveShareView.setOnClickListener(null);
    liveShareView = null;
    liveAddGoodsView.setOnClickListener(null);
    liveAddGoodsView = null;
    anchorLiveStateView.setOnClickListener(null);
    anchorLiveStateView = null;
    beOffLiveView.setOnClickListener(null);
    beOffLiveView = null;
    liveSetView.setOnClickListener(null);
    liveSetView = null;
  }
}
