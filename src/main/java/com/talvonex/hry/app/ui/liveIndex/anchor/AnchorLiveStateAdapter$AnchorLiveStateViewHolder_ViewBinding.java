/*
 * Binds the six views of an AnchorLiveStateAdapter row and copies each into the holder's field:
 * the title, the day, time, minutes and second counters, and the notice layout. unbind nulls them
 * all and throws if called again. The holder's countDownTimer is not touched here.
 */
package com.talvonex.hry.app.ui.liveIndex.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class AnchorLiveStateAdapter$AnchorLiveStateViewHolder_ViewBinding implements Unbinder {
  private AnchorLiveStateAdapter.AnchorLiveStateViewHolder target;

  @UiThread
  public AnchorLiveStateAdapter$AnchorLiveStateViewHolder_ViewBinding(AnchorLiveStateAdapter.AnchorLiveStateViewHolder target,
      View source) {
    this.target = target;

    // If the id is absent or the view has the wrong class, this throws IllegalStateException
    // quoting the field name. So this constructor never leaves the holder with a null view.
    target.mAnchorWaitTitle = Utils.findRequiredViewAsType(source, R.id.anchor_wait_title, "field 'mAnchorWaitTitle'", TextView.class);
    target.mDayView = Utils.findRequiredViewAsType(source, R.id.day_view, "field 'mDayView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'mTimeView'", TextView.class);
    target.mMinutesView = Utils.findRequiredViewAsType(source, R.id.minutes_view, "field 'mMinutesView'", TextView.class);
    target.mSecondView = Utils.findRequiredViewAsType(source, R.id.second_view, "field 'mSecondView'", TextView.class);
    target.mNoticeViewLinearView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'mNoticeViewLinearView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorLiveStateAdapter.AnchorLiveStateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail the check above.
    this.target = null;

    target.mAnchorWaitTitle = null;
    target.mDayView = null;
    target.mTimeView = null;
    target.mMinutesView = null;
    target.mSecondView = null;
    target.mNoticeViewLinearView = null;
  }
}
