/*
 * Fills the five view fields of a NoticeAdapter row holder from its item view and nulls them on
 * unbind. NoticeViewHolder's constructor triggers it through ButterKnife.bind. No click listeners
 * are attached here, so the shop icon is bound as a field only. Every lookup is required, so the
 * inflated row layout must contain each id, or binding throws.
 */
package com.talvonex.hry.app.ui.liveIndex.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class NoticeAdapter$NoticeViewHolder_ViewBinding implements Unbinder {
  private NoticeAdapter.NoticeViewHolder target;

  @UiThread
  public NoticeAdapter$NoticeViewHolder_ViewBinding(NoticeAdapter.NoticeViewHolder target,
      View source) {
    this.target = target;

    target.mNoticeImage = Utils.findRequiredViewAsType(source, R.id.notice_image, "field 'mNoticeImage'", RadiusImageView.class);
    target.mNoticeSort = Utils.findRequiredViewAsType(source, R.id.notice_sort, "field 'mNoticeSort'", TextView.class);
    target.mNoticeName = Utils.findRequiredViewAsType(source, R.id.notice_name, "field 'mNoticeName'", TextView.class);
    target.mNoticePrice = Utils.findRequiredViewAsType(source, R.id.notice_price, "field 'mNoticePrice'", TextView.class);
    target.mNoticeShopView = Utils.findRequiredViewAsType(source, R.id.notice_shop_view, "field 'mNoticeShopView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.NoticeViewHolder target = this.target;
    // target is nulled on the first call, so a repeated unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeImage = null;
    target.mNoticeSort = null;
    target.mNoticeName = null;
    target.mNoticePrice = null;
    target.mNoticeShopView = null;
  }
}
