/*
 * Finds the price text, thumbnail, delete icon and image frame in an inflated goods item and
 * assigns them to AddGoodsListAdapter's holder. unbind nulls the same four fields and throws on a
 * second call.
 */
package com.talvonex.hry.app.ui.user.addGoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class AddGoodsListAdapter$AddGoodsViewHolder_ViewBinding implements Unbinder {
  private AddGoodsListAdapter.AddGoodsViewHolder target;

  @UiThread
  public AddGoodsListAdapter$AddGoodsViewHolder_ViewBinding(
      AddGoodsListAdapter.AddGoodsViewHolder target, View source) {
    this.target = target;

    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", TextView.class);
    target.mAddGoodsImage = Utils.findRequiredViewAsType(source, R.id.add_goods_image, "field 'mAddGoodsImage'", RadiusImageView.class);
    // The delete icon carries the delete_view ID that AddGoodsActivity's onClick handles.
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.delete_view, "field 'mDeleteView'", ImageView.class);
    // The image_layout frame becomes mAddGoodsView, the tap target that opens the product page.
    target.mAddGoodsView = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mAddGoodsView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsListAdapter.AddGoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceView = null;
    target.mAddGoodsImage = null;
    target.mDeleteView = null;
    target.mAddGoodsView = null;
  }
}
