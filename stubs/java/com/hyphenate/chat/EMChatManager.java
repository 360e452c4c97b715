// Stand-in for the Hyphenate IM SDK (chat server, kept in-process: accounts, chat rooms, messages); only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class EMChatManager {
    private final EMClient client;
    private final Set<EMMessageListener> listeners = new CopyOnWriteArraySet<>();
    private final Map<String, EMConversation> conversations = new HashMap<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation c = conversations.get(id);
        if (c == null && createIfNotExists) conversations.put(id, c = new EMConversation());
        return c;
    }

    /** Sends to the chat room named by the message's "to": every other member receives it. */
    public void sendMessage(EMMessage message) {
        // Delivers in-process on the main looper, not through a server, and takes to as a chat
        // room whatever the chat type, so a message to a user fails with 602 unless this client
        // joined a room with that id.
        EMClient.post(() -> {
            EMCallBack callback = message.callback;
            String user = client.user;
            EMChatRoom room = EMClient.rooms.get(message.getTo());
            int code = user == null ? 201 : room == null || !room.members.contains(client) ? 602 : room.isMuted(user) ? 215 : 0;
            if (code != 0) {
                if (callback != null) callback.onError(code, code == 201 ? "User is not login"
                        : code == 602 ? "User is not in the chat room" : "User is muted");
                return;
            }
            message.from = user;
            getConversation(message.getTo(), null, true).messages.add(message);
            for (EMClient member : room.members) {
                if (member != client) member.chatManager().receive(message.receivedCopy());
            }
            if (callback != null) callback.onSuccess();
        });
    }

    private void receive(EMMessage message) {
        getConversation(message.getTo(), null, true).messages.add(message);
        List<EMMessage> list = Collections.singletonList(message);
        for (EMMessageListener l : listeners) l.onMessageReceived(list);
    }
}
