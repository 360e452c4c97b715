/*
 * Attaches the five views of a result row to `SearchListViewHolder`'s fields by id, checking each
 * view's type. `unbind` nulls all five and throws if the bindings were already cleared, so a
 * holder can be unbound at most once.
 */
package com.talvonex.hry.app.ui.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class SearchListAdapter$SearchListViewHolder_ViewBinding implements Unbinder {
  private SearchListAdapter.SearchListViewHolder target;

  @UiThread
  public SearchListAdapter$SearchListViewHolder_ViewBinding(
      SearchListAdapter.SearchListViewHolder target, View source) {
    this.target = target;

    target.mSearchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'mSearchImage'", RadiusImageView.class);
    target.mSearchName = Utils.findRequiredViewAsType(source, R.id.search_name, "field 'mSearchName'", TextView.class);
    target.mFanView = Utils.findRequiredViewAsType(source, R.id.fan_view, "field 'mFanView'", TextView.class);
    // This button's id is the one `LiveSearchActivity.onClick` treats as a follow request.
    target.mIsFocusView = Utils.findRequiredViewAsType(source, R.id.is_focus_view, "field 'mIsFocusView'", TextView.class);
    // The row layout's id is the one `LiveSearchActivity.onClick` uses to open the anchor page.
    target.mLiveUserLayout = Utils.findRequiredViewAsType(source, R.id.live_user_layout, "field 'mLiveUserLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListAdapter.SearchListViewHolder target = this.target;
    // The check runs before `this.target` is cleared, so only the first `unbind` gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchImage = null;
    target.mSearchName = null;
    target.mFanView = null;
    target.mIsFocusView = null;
    target.mLiveUserLayout = null;
  }
}
