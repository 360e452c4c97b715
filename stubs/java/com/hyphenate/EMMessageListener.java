// Stand-in for the Hyphenate IM SDK (chat server, kept in-process: accounts, chat rooms, messages); only the members this app calls.
package com.hyphenate;

import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    default void onCmdMessageReceived(List<EMMessage> messages) {
    }

    default void onMessageRead(List<EMMessage> messages) {
    }

    default void onMessageDelivered(List<EMMessage> messages) {
    }

    default void onMessageRecalled(List<EMMessage> messages) {
    }

    default void onMessageChanged(EMMessage message, Object change) {
    }

    default void onGroupMessageRead(List<EMGroupReadAck> acks) {
    }

    default void onReadAckForGroupMessageUpdated() {
    }
}
