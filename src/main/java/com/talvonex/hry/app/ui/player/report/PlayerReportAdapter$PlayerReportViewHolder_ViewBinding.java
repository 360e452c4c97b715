/*
 * Binds the three views of a category row holder (label text, selection icon and clickable row
 * container) from the row layout, and nulls them again on unbind. findRequiredViewAsType throws if
 * an id is absent or the view is not of the stated type, so the layout and the field types must
 * agree.
 */
package com.talvonex.hry.app.ui.player.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class PlayerReportAdapter$PlayerReportViewHolder_ViewBinding implements Unbinder {
  private PlayerReportAdapter.PlayerReportViewHolder target;

  @UiThread
  public PlayerReportAdapter$PlayerReportViewHolder_ViewBinding(
      PlayerReportAdapter.PlayerReportViewHolder target, View source) {
    this.target = target;

    target.mReportTipView = Utils.findRequiredViewAsType(source, R.id.report_tip_view, "field 'mReportTipView'", TextView.class);
    target.mGoodsSelectView = Utils.findRequiredViewAsType(source, R.id.goods_select_view, "field 'mGoodsSelectView'", ImageView.class);
    target.mReportView = Utils.findRequiredViewAsType(source, R.id.report_view, "field 'mReportView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerReportAdapter.PlayerReportViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportTipView = null;
    target.mGoodsSelectView = null;
    target.mReportView = null;
  }
}
