package com.talvonex.hry.app.ui.live;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.bean.MessageBody;

import java.util.ArrayList;
import java.util.List;

/** A viewer in an anchor's IM chat room: sends codes and keeps what it receives. */
final class RoomMember {
    final EMClient client = new EMClient();
    final List<JsonObject> got = new ArrayList<>();
    final String room;
    EMChatRoom joined;

    RoomMember(String user, String room) {
        this.room = room;
        client.login(user, "pw", new EMCallBack() {
            @Override public void onSuccess() {}
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
        });
        Live.idle();
        client.chatroomManager().joinChatRoom(room, new EMValueCallBack<EMChatRoom>() {
            @Override public void onSuccess(EMChatRoom value) { joined = value; }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
        });
        Live.idle();
        client.chatManager().addMessageListener(list -> {
            for (EMMessage m : list) got.add(new Gson().fromJson(((EMTextMessageBody) m.getBody()).getMessage(), JsonObject.class));
        });
    }

    void send(int code, Object data) {
        EMMessage m = EMMessage.createTxtSendMessage(new Gson().toJson(new MessageBody<>(code, "x", data)), room);
        m.setChatType(EMMessage.ChatType.ChatRoom);
        client.chatManager().sendMessage(m);
        Live.idle();
    }

    /** The data of the last message of this code received, waiting for it. */
    JsonObject last(int code) {
        JsonObject[] found = new JsonObject[1];
        Api.await(() -> {
            for (JsonObject o : got) if (o.get("code").getAsInt() == code) found[0] = o.getAsJsonObject("data");
            return found[0] != null;
        });
        return found[0];
    }
}
