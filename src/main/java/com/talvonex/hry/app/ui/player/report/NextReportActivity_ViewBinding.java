/*
 * Attaches NextReportActivity to its content view. One constructor uses the window's decor view as
 * the lookup root, and the other takes any root view. Required lookups fill the recycler, the
 * description field and the counter, and the next button gets a debounced listener that calls
 * onClick; the add and delete tiles are wired by the item delegates instead. unbind nulls these
 * fields, removes the listener and throws if the bindings were already cleared.
 */
package com.talvonex.hry.app.ui.player.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class NextReportActivity_ViewBinding implements Unbinder {
  private NextReportActivity target;

  private View nextReportView;

  @UiThread
  public NextReportActivity_ViewBinding(NextReportActivity target) {
    // The decor view contains the whole activity layout, so every id set through setContentView
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NextReportActivity_ViewBinding(final NextReportActivity target, View source) {
    this.target = target;

    target.mReportImageRecycler = Utils.findRequiredViewAsType(source, R.id.report_image_recycler, "field 'mReportImageRecycler'", RecyclerView.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'mDescView'", EditText.class);
    target.mTextNumberView = Utils.findRequiredViewAsType(source, R.id.text_number_view, "field 'mTextNumberView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next_report, "method 'onClick'");
    nextReportView = view;
    // Only the next button is wired here, and a repeat tap that arrives before the first has been
    // handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NextReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportImageRecycler = null;
    target.mDescView = null;
    target.mTextNumberView = null;

    nextReportView.setOnClickListener(null);
    nextReportView = null;
  }
}
