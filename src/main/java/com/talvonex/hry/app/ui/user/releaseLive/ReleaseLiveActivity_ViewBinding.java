/*
 * Wires ReleaseLiveActivity to its inflated layout. The constructor finds each required view under
 * a root view and stores it in one of the activity's package-visible fields. It also attaches
 * debouncing click listeners to seven views, and every one of them forwards to the activity's
 * single onClick. unbind reverses this: it nulls the activity fields, detaches each listener and
 * drops the retained views. The object is usable for one bind–unbind cycle, because a second
 * unbind throws.
 */
package com.talvonex.hry.app.ui.user.releaseLive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class ReleaseLiveActivity_ViewBinding implements Unbinder {
  private ReleaseLiveActivity target;

  /**
   * The click-bound views are kept in fields like this one only so unbind can remove their
   * listeners later.
   */
  private View view7f090bf0;

  private View view7f090061;

  private View view7f090904;

  private View view7f090bef;

  private View view7f090bf1;

  private View view7f090be7;

  private View view7f09027f;

  @UiThread
  public ReleaseLiveActivity_ViewBinding(ReleaseLiveActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole window;
    // the layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseLiveActivity_ViewBinding(final ReleaseLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // string names the field in that error.
    target.mGoodsIdView = Utils.findRequiredViewAsType(source, R.id.goods_id_view, "field 'mGoodsIdView'", TextView.class);
    target.ImageSelect = Utils.findRequiredViewAsType(source, R.id.image_select, "field 'ImageSelect'", RadiusImageView.class);
    target.mShowImageView = Utils.findRequiredViewAsType(source, R.id.show_image_view, "field 'mShowImageView'", FrameLayout.class);
    // One lookup serves both a field and a click handler, so the view is found untyped first and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.open_image_view, "field 'mOpenImageView' and method 'onClick'");
    target.mOpenImageView = Utils.castView(view, R.id.open_image_view, "field 'mOpenImageView'", RelativeLayout.class);
    view7f090bf0 = view;
    // A debouncing listener ignores further clicks until the main thread re-enables it, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLiveTimeTv = Utils.findRequiredViewAsType(source, R.id.live_time_tv, "field 'mLiveTimeTv'", TextView.class);
    target.mLiveAddressTv = Utils.findRequiredViewAsType(source, R.id.live_address_tv, "field 'mLiveAddressTv'", TextView.class);
    target.mLiveTitleView = Utils.findRequiredViewAsType(source, R.id.live_title_view, "field 'mLiveTitleView'", EditText.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'mDescView'", EditText.class);
    target.mTextNumberView = Utils.findRequiredViewAsType(source, R.id.text_number_view, "field 'mTextNumberView'", TextView.class);
    target.mAdmiView = Utils.findRequiredViewAsType(source, R.id.admi_view, "field 'mAdmiView'", EditText.class);
    target.mLiveCategoryTv = Utils.findRequiredViewAsType(source, R.id.live_category_tv, "field 'mLiveCategoryTv'", TextView.class);
    // This view is bound only for its click, not to a field; because all seven views call the same
    // onClick, that method must branch on v.getId().
    view = Utils.findRequiredView(source, R.id.add_goods_view, "method 'onClick'");
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_release, "method 'onClick'");
    view7f090904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_category_view, "method 'onClick'");
    view7f090bef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_time_view, "method 'onClick'");
    view7f090bf1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_address, "method 'onClick'");
    view7f090be7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_image_view, "method 'onClick'");
    view7f09027f = view;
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
    // Copies target to a local before nulling the field, so the field clearing below can still
    // reach the activity.
    ReleaseLiveActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsIdView = null;
    target.ImageSelect = null;
    target.mShowImageView = null;
    target.mOpenImageView = null;
    target.mLiveTimeTv = null;
    target.mLiveAddressTv = null;
    target.mLiveTitleView = null;
    target.mDescView = null;
    target.mTextNumberView = null;
    target.mAdmiView = null;
    target.mLiveCategoryTv = null;

    // Removing each listener releases the anonymous listener's hold on the activity after unbind.
    view7f090bf0.setOnClickListener(null);
    view7f090bf0 = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f090904.setOnClickListener(null);
    view7f090904 = null;
    view7f090bef.setOnClickListener(null);
    view7f090bef = null;
    view7f090bf1.setOnClickListener(null);
    view7f090bf1 = null;
    view7f090be7.setOnClickListener(null);
    view7f090be7 = null;
    view7f09027f.setOnClickListener(null);
    view7f09027f = null;
  }
}
