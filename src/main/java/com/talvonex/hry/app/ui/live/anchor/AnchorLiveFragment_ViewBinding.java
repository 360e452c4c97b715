/*
 * Connects an AnchorLiveFragment to the views in its inflated layout. The constructor looks up
 * fourteen views by id, casts each to its declared type and stores it in the fragment's fields. It
 * also attaches click listeners to three of them, and all three forward to the fragment's single
 * onClick(View). unbind reverses this by clearing the fields and listeners, and it can run only
 * once per binding. The constructor has to run after the layout exists, because a missing or
 * wrongly typed view makes the lookup throw.
 */
package com.talvonex.hry.app.ui.live.anchor;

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
import com.talvonex.hry.app.ui.live.CameraPreviewFrameView;

public class AnchorLiveFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private AnchorLiveFragment target;

  /**
   * This view is kept apart from the fragment field so that unbind can still remove its listener
   * after the fragment's reference has been cleared.
   */
  private View showShopViewButton;

  private View anchorLiveStateButton;

  private View beOffLiveButton;

  @UiThread
  public AnchorLiveFragment_ViewBinding(final AnchorLiveFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View, so the same reference can be cast into the
    // field, kept for unbind and given the listener. The message names both the field and the
    // method, so a failed lookup says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.show_shop_view, "field 'mShowShopView' and method 'onClick'");
    target.mShowShopView = Utils.castView(view, R.id.show_shop_view, "field 'mShowShopView'", FrameLayout.class);
    showShopViewButton = view;
    // The debouncing listener suppresses a quick repeat click. The fragment's onClick receives the
    // clicked view and has to tell the three buttons apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that have no click handler are found and cast in a single step.
    target.mAnchorLiveView = Utils.findRequiredViewAsType(source, R.id.live_view, "field 'mAnchorLiveView'", RelativeLayout.class);
    target.mUserView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'mUserView'", TextView.class);
    target.mLiveChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_chat_recycler_view, "field 'mLiveChatRecyclerView'", RecyclerView.class);
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImage'", ImageView.class);
    target.mAdministratorTextView = Utils.findRequiredViewAsType(source, R.id.administrator_text_view, "field 'mAdministratorTextView'", TextView.class);
    target.mAdministratorLinearLayout = Utils.findRequiredViewAsType(source, R.id.administrator_view, "field 'mAdministratorLinearLayout'", LinearLayout.class);
    target.mDownLiveView = Utils.findRequiredViewAsType(source, R.id.down_live_view, "field 'mDownLiveView'", TextView.class);
    target.mLiveGoodsView = Utils.findRequiredViewAsType(source, R.id.live_goods_view, "field 'mLiveGoodsView'", ImageView.class);
    target.mLiveShareView = Utils.findRequiredViewAsType(source, R.id.live_share_view, "field 'mLiveShareView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.anchor_live_state, "field 'mAnchorLiveState' and method 'onClick'");
    target.mAnchorLiveState = Utils.castView(view, R.id.anchor_live_state, "field 'mAnchorLiveState'", TextView.class);
    anchorLiveStateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.be_off_live, "field 'mBeOffLive' and method 'onClick'");
    target.mBeOffLive = Utils.castView(view, R.id.be_off_live, "field 'mBeOffLive'", ImageView.class);
    beOffLiveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLiveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'mLiveTime'", TextView.class);
    // The preview uses the app's own CameraPreviewFrameView type, so the view at this id must be
    // that class or the cast check throws.
    target.mCameraPreviewSurfaceView = Utils.findRequiredViewAsType(source, R.id.live_camera_preview_surface, "field 'mCameraPreviewSurfaceView'", CameraPreviewFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorLiveFragment target = this.target;
    // The first unbind call nulls target, so a second call throws here instead of clearing an
    // already released fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view hierarchy be collected once the fragment's
    // view is destroyed, even while the fragment object stays alive.
    target.mShowShopView = null;
    target.mAnchorLiveView = null;
    target.mUserView = null;
    target.mLiveChatRecyclerView = null;
    target.mCoverImage = null;
    target.mAdministratorTextView = null;
    target.mAdministratorLinearLayout = null;
    target.mDownLiveView = null;
    target.mLiveGoodsView = null;
    target.mLiveShareView = null;
    target.mAnchorLiveState = null;
    target.mBeOffLive = null;
    target.mLiveTime = null;
    target.mCameraPreviewSurfaceView = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from
    // these views back to the fragment.
    showShopViewButton.setOnClickListener(null);
    showShopViewButton = null;
    anchorLiveStateButton.setOnClickListener(null);
    anchorLiveStateButton = null;
    beOffLiveButton.setOnClickListener(null);
    beOffLiveButton = null;
  }
}
