/*
 * Fills the three view fields of an AnchorRightViewHolder from its item view, looking each up by
 * id and checking its type, and clears them again in unbind. An instance is created when the
 * holder calls ButterKnife.bind with itself and its item view. unbind can run only once.
 */
package com.talvonex.hry.app.ui.live.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class AnchorRightAdapter$AnchorRightViewHolder_ViewBinding implements Unbinder {
  private AnchorRightAdapter.AnchorRightViewHolder target;

  @UiThread
  public AnchorRightAdapter$AnchorRightViewHolder_ViewBinding(
      AnchorRightAdapter.AnchorRightViewHolder target, View source) {
    this.target = target;

    target.mThumbView = Utils.findRequiredViewAsType(source, R.id.thumb_view, "field 'mThumbView'", RadiusImageView.class);
    target.mGoodsNameView = Utils.findRequiredViewAsType(source, R.id.goods_name_view, "field 'mGoodsNameView'", TextView.class);
    target.mLookNumber = Utils.findRequiredViewAsType(source, R.id.look_number, "field 'mLookNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorRightAdapter.AnchorRightViewHolder target = this.target;
    // A null target means unbind has already run, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to its row views.
    target.mThumbView = null;
    target.mGoodsNameView = null;
    target.mLookNumber = null;
  }
}
