/*
 * Looks up ten child views of a goods-list row by id, casts each one to its field type in
 * LiveGoodsListAdapter.LiveGoodsListViewHolder, and sets all ten back to null on unbind. The
 * holder's view fields are usable only between this constructor and unbind.
 */
package com.talvonex.hry.app.ui.live.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class LiveGoodsListAdapter$LiveGoodsListViewHolder_ViewBinding implements Unbinder {
  private LiveGoodsListAdapter.LiveGoodsListViewHolder target;

  @UiThread
  public LiveGoodsListAdapter$LiveGoodsListViewHolder_ViewBinding(
      LiveGoodsListAdapter.LiveGoodsListViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // field name appears in that error message.
    target.mExplainView = Utils.findRequiredViewAsType(source, R.id.explain_view, "field 'mExplainView'", TextView.class);
    // notice_image is cast to the app's RadiusImageView, so the layout must use that class for
    // this id.
    target.mNoticeImage = Utils.findRequiredViewAsType(source, R.id.notice_image, "field 'mNoticeImage'", RadiusImageView.class);
    target.mNoticeSort = Utils.findRequiredViewAsType(source, R.id.notice_sort, "field 'mNoticeSort'", TextView.class);
    target.mLiveStateView = Utils.findRequiredViewAsType(source, R.id.live_state_view, "field 'mLiveStateView'", LinearLayout.class);
    target.mLivePriceView = Utils.findRequiredViewAsType(source, R.id.live_price_view, "field 'mLivePriceView'", TextView.class);
    target.mLiveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'mLiveTitle'", TextView.class);
    target.mLiveDescView = Utils.findRequiredViewAsType(source, R.id.live_desc_view, "field 'mLiveDescView'", TextView.class);
    target.mNoticeGoodsLayout = Utils.findRequiredViewAsType(source, R.id.notice_goods_layout, "field 'mNoticeGoodsLayout'", LinearLayout.class);
    target.mLiveGoodsEdit = Utils.findRequiredViewAsType(source, R.id.live_goods_edit, "field 'mLiveGoodsEdit'", ImageView.class);
    target.mLiveGoodsDelete = Utils.findRequiredViewAsType(source, R.id.live_goods_delete, "field 'mLiveGoodsDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGoodsListAdapter.LiveGoodsListViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field leaves the holder with no reference to the row's views.
    target.mExplainView = null;
    target.mNoticeImage = null;
    target.mNoticeSort = null;
    target.mLiveStateView = null;
    target.mLivePriceView = null;
    target.mLiveTitle = null;
    target.mLiveDescView = null;
    target.mNoticeGoodsLayout = null;
    target.mLiveGoodsEdit = null;
    target.mLiveGoodsDelete = null;
  }
}
