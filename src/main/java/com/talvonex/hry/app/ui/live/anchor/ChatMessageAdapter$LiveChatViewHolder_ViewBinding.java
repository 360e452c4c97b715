/*
 * Fills ChatMessageAdapter.LiveChatViewHolder's text field from the item_live_chat_view child of
 * the row view. On unbind it sets that field back to null, so the holder stops referencing the
 * view.
 */
package com.talvonex.hry.app.ui.live.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonex.hry.R;

public class ChatMessageAdapter$LiveChatViewHolder_ViewBinding implements Unbinder {
  private ChatMessageAdapter.LiveChatViewHolder target;

  @UiThread
  public ChatMessageAdapter$LiveChatViewHolder_ViewBinding(
      ChatMessageAdapter.LiveChatViewHolder target, View source) {
    this.target = target;

    target.mItemLiveChatView = Utils.findRequiredViewAsType(source, R.id.item_live_chat_view, "field 'mItemLiveChatView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessageAdapter.LiveChatViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLiveChatView = null;
  }
}
