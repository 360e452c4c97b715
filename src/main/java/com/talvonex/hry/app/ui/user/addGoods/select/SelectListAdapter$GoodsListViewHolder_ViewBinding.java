/*
 * Connects the ten views of one goods row to a view holder's fields and clears them again. The
 * constructor looks up each id under the row view passed in and stores it with the expected type.
 * unbind nulls the same ten fields and can succeed only once.
 */
package com.talvonex.hry.app.ui.user.addGoods.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class SelectListAdapter$GoodsListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, which is what the guard in unbind
   * checks.
   */
  private SelectListAdapter.GoodsListViewHolder target;

  @UiThread
  public SelectListAdapter$GoodsListViewHolder_ViewBinding(SelectListAdapter.GoodsListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so the item
    // layout must contain all ten ids, with item_goods_thumb a RadiusImageView and is_outlets a
    // FrameLayout.
    target.mLvieGoodsAddItem = Utils.findRequiredViewAsType(source, R.id.lvie_goods_add_item, "field 'mLvieGoodsAddItem'", LinearLayout.class);
    target.mItemGoodsThumb = Utils.findRequiredViewAsType(source, R.id.item_goods_thumb, "field 'mItemGoodsThumb'", RadiusImageView.class);
    target.mGoodsSelectView = Utils.findRequiredViewAsType(source, R.id.goods_select_view, "field 'mGoodsSelectView'", ImageView.class);
    target.mGoodsAmountView = Utils.findRequiredViewAsType(source, R.id.goods_amount_view, "field 'mGoodsAmountView'", TextView.class);
    target.mItemGoodsName = Utils.findRequiredViewAsType(source, R.id.item_goods_name, "field 'mItemGoodsName'", TextView.class);
    target.mGoodsLiveTag = Utils.findRequiredViewAsType(source, R.id.goods_live_tag, "field 'mGoodsLiveTag'", TextView.class);
    target.mGoodsLivePriceTag = Utils.findRequiredViewAsType(source, R.id.goods_live_price_tag, "field 'mGoodsLivePriceTag'", TextView.class);
    target.mGoodsLiveShop = Utils.findRequiredViewAsType(source, R.id.goods_live_shop, "field 'mGoodsLiveShop'", TextView.class);
    target.mGoodsLiveNumber = Utils.findRequiredViewAsType(source, R.id.goods_live_number, "field 'mGoodsLiveNumber'", TextView.class);
    target.mOutLets = Utils.findRequiredViewAsType(source, R.id.is_outlets, "field 'mOutLets'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectListAdapter.GoodsListViewHolder target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners were set by this binding, so nulling the fields is all the cleanup it needs.
    target.mLvieGoodsAddItem = null;
    target.mItemGoodsThumb = null;
    target.mGoodsSelectView = null;
    target.mGoodsAmountView = null;
    target.mItemGoodsName = null;
    target.mGoodsLiveTag = null;
    target.mGoodsLivePriceTag = null;
    target.mGoodsLiveShop = null;
    target.mGoodsLiveNumber = null;
    target.mOutLets = null;
  }
}
