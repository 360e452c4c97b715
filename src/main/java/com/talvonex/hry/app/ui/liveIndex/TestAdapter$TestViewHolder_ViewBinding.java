/*
 * Fills a TestViewHolder's mTextView from the row view by id and clears it again on unbind, which
 * throws if the holder was already unbound.
 */
package com.talvonex.hry.app.ui.liveIndex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class TestAdapter$TestViewHolder_ViewBinding implements Unbinder {
  private TestAdapter.TestViewHolder target;

  @UiThread
  public TestAdapter$TestViewHolder_ViewBinding(TestAdapter.TestViewHolder target, View source) {
    this.target = target;

    // Throws if source has no text_view or it is not a TextView, naming mTextView in the message.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestAdapter.TestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
