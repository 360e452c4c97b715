/*
 * Binds LiveEndDataActivity's seven annotated view fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. unbind may run only once per binding.
 */
package com.talvonex.hry.app.ui.user.liveList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class LiveEndDataActivity_ViewBinding implements Unbinder {
  private LiveEndDataActivity target;

  @UiThread
  public LiveEndDataActivity_ViewBinding(LiveEndDataActivity target) {
    // Uses the window decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveEndDataActivity_ViewBinding(LiveEndDataActivity target, View source) {
    this.target = target;

    // Each lookup needs both the id and the view type to match; if either is wrong, ButterKnife
    // fails with an error that uses the quoted field description.
    target.mClickListRecycler = Utils.findRequiredViewAsType(source, R.id.click_list_recycler, "field 'mClickListRecycler'", RecyclerView.class);
    target.mViewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'mViewCount'", TextView.class);
    target.mThumbCount = Utils.findRequiredViewAsType(source, R.id.thumb_count, "field 'mThumbCount'", TextView.class);
    target.mEnterShopCount = Utils.findRequiredViewAsType(source, R.id.enter_shop_count, "field 'mEnterShopCount'", TextView.class);
    target.mEnterShopHuman = Utils.findRequiredViewAsType(source, R.id.enter_shop_human, "field 'mEnterShopHuman'", TextView.class);
    target.mAddFans = Utils.findRequiredViewAsType(source, R.id.add_fans, "field 'mAddFans'", TextView.class);
    target.mShopBuyNumber = Utils.findRequiredViewAsType(source, R.id.shop_buy_number, "field 'mShopBuyNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEndDataActivity target = this.target;
    // A second unbind throws here instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so this binding no longer
    // holds the activity.
    this.target = null;

    target.mClickListRecycler = null;
    target.mViewCount = null;
    target.mThumbCount = null;
    target.mEnterShopCount = null;
    target.mEnterShopHuman = null;
    target.mAddFans = null;
    target.mShopBuyNumber = null;
  }
}
