/*
 * Binds LiveListActivity's recycler view and refresh layout fields to views found by id, and
 * clears them on unbind. The one-argument constructor searches the window's decor view, and the
 * other searches a given root. A second unbind throws.
 */
package com.talvonex.hry.app.ui.user.liveList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
    this.target = target;

    // The id and type must both match, or ButterKnife fails with an error that names this field.
    target.mUserLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_live_recycler_view, "field 'mUserLiveRecyclerView'", RecyclerView.class);
    target.mLiveSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.live_list_refresh_layout, "field 'mLiveSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity target = this.target;
    // Guards against unbinding twice; the target reference is dropped before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserLiveRecyclerView = null;
    target.mLiveSmartRefreshLayout = null;
  }
}
