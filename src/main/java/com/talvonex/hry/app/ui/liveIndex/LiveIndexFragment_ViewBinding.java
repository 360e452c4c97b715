/*
 * Wires a LiveIndexFragment to its layout. The constructor looks up five required views by id and
 * stores them in the fragment's fields. It also attaches click listeners to the search and play
 * views, and both forward to the fragment's single onClick. unbind reverses this: it nulls the
 * fragment's fields, detaches both listeners, and succeeds only once.
 */
package com.talvonex.hry.app.ui.liveIndex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wenld.wenldbanner.WenldBanner;

public class LiveIndexFragment_ViewBinding implements Unbinder {
  private LiveIndexFragment target;

  /**
   * Kept so that unbind can remove the search view's listener; view7f0908fe does the same for the
   * play view.
   */
  private View view7f090907;

  private View view7f0908fe;

  @UiThread
  public LiveIndexFragment_ViewBinding(final LiveIndexFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has another type, and the quoted text
    // names the field in that error.
    target.mLiveIndexViewPager = Utils.findRequiredViewAsType(source, R.id.live_index_view_pager, "field 'mLiveIndexViewPager'", ViewPager.class);
    target.mLiveIndexTab = Utils.findRequiredViewAsType(source, R.id.live_index_tab, "field 'mLiveIndexTab'", TabLayout.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.commonBanner, "field 'mBannerView'", WenldBanner.class);
    target.mLiveSpace = Utils.findRequiredViewAsType(source, R.id.live_space_bar, "field 'mLiveSpace'", Space.class);
    target.mLiveSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.live_refresh_layout, "field 'mLiveSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.live_search_view, "method 'onClick'");
    view7f090907 = view;
    // The debouncing listener drops rapid repeat taps before they reach the fragment.
    // target.onClick gets the tapped view, so it must tell search from play by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_play_view, "method 'onClick'");
    view7f0908fe = view;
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
    LiveIndexFragment target = this.target;
    // A second call finds target already null and fails here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveIndexViewPager = null;
    target.mLiveIndexTab = null;
    target.mBannerView = null;
    target.mLiveSpace = null;
    target.mLiveSmartRefreshLayout = null;

    // Clearing the listeners releases the anonymous classes, which hold the fragment through
    // target.
    view7f090907.setOnClickListener(null);
    view7f090907 = null;
    view7f0908fe.setOnClickListener(null);
    view7f0908fe = null;
  }
}
