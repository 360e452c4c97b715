/*
 * Fills a NextReportViewHolder's delete icon and image view from the item layout by id, and a
 * missing id makes the required lookup fail during construction. unbind clears both fields and
 * throws on a second call.
 */
package com.talvonex.hry.app.ui.player.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;
import com.talvonex.hry.app.widget.RadiusImageView;

public class NextReportAdapter$NextReportViewHolder_ViewBinding implements Unbinder {
  private NextReportAdapter.NextReportViewHolder target;

  @UiThread
  public NextReportAdapter$NextReportViewHolder_ViewBinding(NextReportAdapter.NextReportViewHolder target,
      View source) {
    this.target = target;

    // The delete icon must be an ImageView and the image a RadiusImageView, matching the holder's
    // field types.
    target.mReportDeleteView = Utils.findRequiredViewAsType(source, R.id.report_delete_view, "field 'mReportDeleteView'", ImageView.class);
    target.mReportRadiusImageView = Utils.findRequiredViewAsType(source, R.id.report_image, "field 'mReportRadiusImageView'", RadiusImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NextReportAdapter.NextReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportDeleteView = null;
    target.mReportRadiusImageView = null;
  }
}
