/*
 * Connects `LiveSearchActivity`'s two view fields and its back button to the views of a layout
 * root, and sends clicks on `search_back` to `target.onClick`. `unbind` nulls those fields,
 * removes the listener and throws if called a second time.
 */
package com.talvonex.hry.app.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class LiveSearchActivity_ViewBinding implements Unbinder {
  private LiveSearchActivity target;

  private View viewSearchBack;

  @UiThread
  public LiveSearchActivity_ViewBinding(LiveSearchActivity target) {
    // Looking up from the window's decor view finds any id in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSearchActivity_ViewBinding(final LiveSearchActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` fails at once if the id is missing or the view has another type.
    target.mLiveSearchRecycler = Utils.findRequiredViewAsType(source, R.id.live_search_recycler, "field 'mLiveSearchRecycler'", RecyclerView.class);
    target.mSearchLiveView = Utils.findRequiredViewAsType(source, R.id.search_live_view, "field 'mSearchLiveView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onClick'");
    // Kept so that `unbind` can detach the listener.
    viewSearchBack = view;
    // `DebouncingOnClickListener` drops repeat clicks in quick succession, so a double tap calls
    // `finish` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSearchActivity target = this.target;
    // Clearing `target` first makes a second call fail here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiveSearchRecycler = null;
    target.mSearchLiveView = null;

    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
  }
}
