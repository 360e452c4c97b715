/*
 * Connects AddGoodsActivity's annotated recycler field and its confirm click handler to the
 * inflated layout, and undoes both in unbind.
 */
package com.talvonex.hry.app.ui.user.addGoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class AddGoodsActivity_ViewBinding implements Unbinder {
  private AddGoodsActivity target;

  /**
   * Kept so that unbind can detach the listener set here.
   */
  private View determineView;

  @UiThread
  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    // Uses the window's decor view as the root, so the content must already be set; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mAddGoodsRecycler = Utils.findRequiredViewAsType(source, R.id.add_goods_recycler, "field 'mAddGoodsRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_goods_determine_view, "method 'onClick'");
    determineView = view;
    // ButterKnife's debouncing listener forwards the click to onClick, so the confirm view reaches
    // the same switch as the listeners set by the adapters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddGoodsRecycler = null;

    determineView.setOnClickListener(null);
    determineView = null;
  }
}
