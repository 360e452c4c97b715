/*
 * Looks up the blacklist screen's recycler view, refresh layout and background container by id and
 * assigns them to the activity's fields, then nulls them on unbind. The one-argument constructor
 * uses the activity window's decor view as the root for these lookups. Each lookup fails at bind
 * time if the id is missing from the layout or has another view type.
 */
package com.talvonex.hry.app.ui.user.blacklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserBlackListActivity_ViewBinding implements Unbinder {
  private UserBlackListActivity target;

  @UiThread
  public UserBlackListActivity_ViewBinding(UserBlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBlackListActivity_ViewBinding(UserBlackListActivity target, View source) {
    this.target = target;

    target.mBlacklistRecyclerView = Utils.findRequiredViewAsType(source, R.id.blacklist_recycler_view, "field 'mBlacklistRecyclerView'", RecyclerView.class);
    target.mBlackSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.black_refresh_layout, "field 'mBlackSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mBlackView = Utils.findRequiredViewAsType(source, R.id.black_view, "field 'mBlackView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBlackListActivity target = this.target;
    // A second unbind throws, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlacklistRecyclerView = null;
    target.mBlackSmartRefreshLayout = null;
    target.mBlackView = null;
  }
}
