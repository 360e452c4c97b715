/*
 * Attaches an AnchorRightFragment to its layout. The constructor finds seven text and list views
 * plus the refresh icon by id and type, and stores them in the fragment's fields. Clicks on the
 * refresh icon go through a debouncing listener to the fragment's OnClick. unbind clears the
 * fields, detaches the listener, and throws if it is called a second time. The binding must be
 * built after the layout is inflated, because a missing or mistyped view makes the lookup throw.
 */
package com.talvonex.hry.app.ui.live.anchor;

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

public class AnchorRightFragment_ViewBinding implements Unbinder {
  private AnchorRightFragment target;

  /**
   * This view is held apart from the fragment field so that unbind can still reach it to remove
   * its listener.
   */
  private View refreshViewButton;

  @UiThread
  public AnchorRightFragment_ViewBinding(final AnchorRightFragment target, View source) {
    this.target = target;

    View view;
    target.mClickListRecycler = Utils.findRequiredViewAsType(source, R.id.click_list_recycler, "field 'mClickListRecycler'", RecyclerView.class);
    target.mViewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'mViewCount'", TextView.class);
    target.mThumbCount = Utils.findRequiredViewAsType(source, R.id.thumb_count, "field 'mThumbCount'", TextView.class);
    target.mEnterShopCount = Utils.findRequiredViewAsType(source, R.id.enter_shop_count, "field 'mEnterShopCount'", TextView.class);
    target.mEnterShopHuman = Utils.findRequiredViewAsType(source, R.id.enter_shop_human, "field 'mEnterShopHuman'", TextView.class);
    target.mAddFans = Utils.findRequiredViewAsType(source, R.id.add_fans, "field 'mAddFans'", TextView.class);
    target.mNowTime = Utils.findRequiredViewAsType(source, R.id.now_time, "field 'mNowTime'", TextView.class);
    // The view is found once as a plain View, so one reference serves the field, the listener and
    // unbind.
    view = Utils.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView' and method 'OnClick'");
    target.mRefreshView = Utils.castView(view, R.id.refresh_view, "field 'mRefreshView'", ImageView.class);
    refreshViewButton = view;
    // Quick repeat taps are debounced, which also keeps a burst of taps from firing several
    // overlapping data requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorRightFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClickListRecycler = null;
    target.mViewCount = null;
    target.mThumbCount = null;
    target.mEnterShopCount = null;
    target.mEnterShopHuman = null;
    target.mAddFans = null;
    target.mNowTime = null;
    target.mRefreshView = null;

    // Detaching the listener drops the reference to the fragment that the listener captured.
    refreshViewButton.setOnClickListener(null);
    refreshViewButton = null;
  }
}
