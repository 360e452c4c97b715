/*
 * Binds NoticeActivity's annotated view fields to views found under a root view, and sends clicks
 * on the avatar, back and share views to the activity's onClick; unbind reverses this. The
 * one-argument constructor uses the window's decor view as the root. Each lookup is required, so a
 * layout missing any of these ids throws while binding, not later on use. The three clicked views
 * are kept in fields so unbind can remove their debouncing listeners.
 */
package com.talvonex.hry.app.ui.liveIndex.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  /**
   * Held only so unbind can detach the listener set on it.
   */
  private View anchorAvatarView;

  private View backView;

  private View shareView;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    target.mNoticeRecyclerView = Utils.findRequiredViewAsType(source, R.id.notice_recycler_view, "field 'mNoticeRecyclerView'", RecyclerView.class);
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'mCoverImage'", ImageView.class);
    target.mNoticeLiveTitleView = Utils.findRequiredViewAsType(source, R.id.notice_live_title_view, "field 'mNoticeLiveTitleView'", TextView.class);
    // The avatar is both a field and a click source, so it is found once, cast into the field,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.anchor_avatar, "field 'mAnchorAvatar' and method 'onClick'");
    target.mAnchorAvatar = Utils.castView(view, R.id.anchor_avatar, "field 'mAnchorAvatar'", RadiusImageView.class);
    anchorAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAnchorNameView = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'mAnchorNameView'", TextView.class);
    target.mFocusCount = Utils.findRequiredViewAsType(source, R.id.focus_count, "field 'mFocusCount'", TextView.class);
    target.mDowntimeview = Utils.findRequiredViewAsType(source, R.id.down_time_view, "field 'mDowntimeview'", TextView.class);
    target.mFocusImage = Utils.findRequiredViewAsType(source, R.id.focus_image, "field 'mFocusImage'", ImageView.class);
    target.mIsFocusView = Utils.findRequiredViewAsType(source, R.id.is_focus_view, "field 'mIsFocusView'", TextView.class);
    // focus_layout is bound as a field only; the activity itself attaches its click listener.
    target.mFocusLayout = Utils.findRequiredViewAsType(source, R.id.focus_layout, "field 'mFocusLayout'", LinearLayout.class);
    target.mIntroductionView = Utils.findRequiredViewAsType(source, R.id.introduction_view, "field 'mIntroductionView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_share_view, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeRecyclerView = null;
    target.mCoverImage = null;
    target.mNoticeLiveTitleView = null;
    target.mAnchorAvatar = null;
    target.mAnchorNameView = null;
    target.mFocusCount = null;
    target.mDowntimeview = null;
    target.mFocusImage = null;
    target.mIsFocusView = null;
    target.mFocusLayout = null;
    target.mIntroductionView = null;

    // Removing the listeners drops the views' references to the activity's onClick through target.
    anchorAvatarView.setOnClickListener(null);
    anchorAvatarView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
