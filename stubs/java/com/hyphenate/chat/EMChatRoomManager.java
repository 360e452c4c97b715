// Stand-in for the Hyphenate IM SDK (chat server, kept in-process: accounts, chat rooms, messages); only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class EMChatRoomManager {
    private final EMClient client;

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    /** A room that nobody has joined yet is made by the first join. */
    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        EMClient.post(() -> {
            if (client.user == null) {
                callback.onError(201, "User is not login");
            } else if (roomId == null || roomId.isEmpty()) {
                callback.onError(600, "Invalid chat room id");
            } else {
                EMChatRoom room = EMClient.rooms.computeIfAbsent(roomId, EMChatRoom::new);
                room.members.add(client);
                callback.onSuccess(room);
            }
        });
    }

    public void leaveChatRoom(String roomId) {
        EMChatRoom room = EMClient.rooms.get(roomId);
        if (room != null) room.members.remove(client);
    }

    /** A negative duration mutes for good. */
    public EMChatRoom muteChatRoomMembers(String roomId, List<String> members, long duration) throws HyphenateException {
        if (client.user == null) throw new HyphenateException(201, "User is not login");
        EMChatRoom room = EMClient.rooms.get(roomId);
        if (room == null) throw new HyphenateException(600, "Chat room does not exist");
        long until = duration < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + duration;
        for (String m : members) room.mutes.put(m, until);
        return room;
    }
}
