/*
 * Connects AnchorPageActivity's six view fields and three clickable views to the layout, and
 * undoes this on unbind. The one-argument constructor searches the window's decor view. Both
 * constructors look up each view by id and fail if it is missing or, for fields, of the wrong
 * type. The three clickable views route to target.onClick through a debouncing listener, and
 * references to them are kept only so unbind can remove those listeners.
 */
package com.talvonex.hry.app.ui.liveIndex.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class AnchorPageActivity_ViewBinding implements Unbinder {
  private AnchorPageActivity target;

  private View anchorActionLayoutView;

  private View shareAnchorView;

  private View userLiveBackView;

  @UiThread
  public AnchorPageActivity_ViewBinding(AnchorPageActivity target) {
    // Uses the whole window as the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorPageActivity_ViewBinding(final AnchorPageActivity target, View source) {
    this.target = target;

    target.mAnchorRecyclerView = Utils.findRequiredViewAsType(source, R.id.anchor_recycler, "field 'mAnchorRecyclerView'", RecyclerView.class);
    target.mLiveUserHear = Utils.findRequiredViewAsType(source, R.id.live_user_hear, "field 'mLiveUserHear'", RadiusImageView.class);
    target.mAnchorNameView = Utils.findRequiredViewAsType(source, R.id.anchor_name_view, "field 'mAnchorNameView'", TextView.class);
    target.mAnchorFansView = Utils.findRequiredViewAsType(source, R.id.anchor_fans_view, "field 'mAnchorFansView'", TextView.class);
    target.mAnchorActionView = Utils.findRequiredViewAsType(source, R.id.anchor_action_view, "field 'mAnchorActionView'", TextView.class);
    target.mAnchorActionImage = Utils.findRequiredViewAsType(source, R.id.anchor_action_image, "field 'mAnchorActionImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.anchor_action_layout, "method 'onClick'");
    anchorActionLayoutView = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_anchor_view, "method 'onClick'");
    shareAnchorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_live_back, "method 'onClick'");
    userLiveBackView = view;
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
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnchorRecyclerView = null;
    target.mLiveUserHear = null;
    target.mAnchorNameView = null;
    target.mAnchorFansView = null;
    target.mAnchorActionView = null;
    target.mAnchorActionImage = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view reference itself is cleared.
    anchorActionLayoutView.setOnClickListener(null);
    anchorActionLayoutView = null;
    shareAnchorView.setOnClickListener(null);
    shareAnchorView = null;
    userLiveBackView.setOnClickListener(null);
    userLiveBackView = null;
  }
}
