/*
 * Fills LiveChatAdapter.LiveChatViewHolder's text field from the item_live_chat_view child of a
 * row. unbind sets that field back to null and forgets the holder.
 */
package com.talvonex.hry.app.ui.live.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class LiveChatAdapter$LiveChatViewHolder_ViewBinding implements Unbinder {
  private LiveChatAdapter.LiveChatViewHolder target;

  @UiThread
  public LiveChatAdapter$LiveChatViewHolder_ViewBinding(LiveChatAdapter.LiveChatViewHolder target,
      View source) {
    this.target = target;

    target.mItemLiveChatView = Utils.findRequiredViewAsType(source, R.id.item_live_chat_view, "field 'mItemLiveChatView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveChatAdapter.LiveChatViewHolder target = this.target;
    // Because target is cleared below, calling unbind a second time throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLiveChatView = null;
  }
}
