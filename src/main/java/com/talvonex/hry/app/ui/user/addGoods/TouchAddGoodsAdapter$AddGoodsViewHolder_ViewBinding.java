/*
 * Connects an AddGoodsViewHolder to the four views of its item layout and later disconnects it.
 * The constructor looks each view up by id in source and stores it in the matching holder field.
 * unbind clears both the holder reference and those fields, and it may run only once.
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

public class TouchAddGoodsAdapter$AddGoodsViewHolder_ViewBinding implements Unbinder {
  private TouchAddGoodsAdapter.AddGoodsViewHolder target;

  @UiThread
  public TouchAddGoodsAdapter$AddGoodsViewHolder_ViewBinding(
      TouchAddGoodsAdapter.AddGoodsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'mPriceView'", TextView.class);
    target.mAddGoodsImage = Utils.findRequiredViewAsType(source, R.id.add_goods_image, "field 'mAddGoodsImage'", RadiusImageView.class);
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.delete_view, "field 'mDeleteView'", ImageView.class);
    target.mAddGoodsView = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mAddGoodsView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouchAddGoodsAdapter.AddGoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceView = null;
    target.mAddGoodsImage = null;
    target.mDeleteView = null;
    target.mAddGoodsView = null;
  }
}
