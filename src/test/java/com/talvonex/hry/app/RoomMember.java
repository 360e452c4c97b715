package com.talvonex.hry.app;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talvonex.hry.app.bean.MessageBody;

import java.util.ArrayList;
import java.util.List;

/** Another member of a live's IM chat room (a viewer or the anchor's side): sends codes and keeps what it receives. */
public final class RoomMember {
    /** A callback that fails the test on an error. */
    public static final EMCallBack OK = new EMCallBack() {
        @Override public void onSuccess() {}
        @Override public void onError(int code, String error) { throw new AssertionError(error); }
    };

    public final EMClient client = new EMClient();
    public final EMChatRoom joined;
    private final List<JsonObject> got = new ArrayList<>();
    private final String room;

    public RoomMember(String user, String room) {
        this.room = room;
        client.login(user, "pw", OK);
        joined = join(client, room);
        client.chatManager().addMessageListener(list -> {
            for (EMMessage m : list) got.add(new Gson().fromJson(((EMTextMessageBody) m.getBody()).getMessage(), JsonObject.class));
        });
    }

    /** Joins the client to the chat room, waiting for it. */
    public static EMChatRoom join(EMClient client, String room) {
        EMChatRoom[] joined = new EMChatRoom[1];
        client.chatroomManager().joinChatRoom(room, new EMValueCallBack<EMChatRoom>() {
            @Override public void onSuccess(EMChatRoom value) { joined[0] = value; }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
        });
        Api.await(() -> joined[0] != null);
        return joined[0];
    }

    public void send(int code, Object data) {
        EMMessage m = EMMessage.createTxtSendMessage(new Gson().toJson(new MessageBody<>(code, "x", data)), room);
        m.setChatType(EMMessage.ChatType.ChatRoom);
        client.chatManager().sendMessage(m);
        Api.idle();
    }

    /** The data of the last message of this code received, waiting for it. */
    public JsonObject last(int code) {
        JsonObject[] found = new JsonObject[1];
        Api.await(() -> {
            for (JsonObject o : got) if (o.get("code").getAsInt() == code) found[0] = o.getAsJsonObject("data");
            return found[0] != null;
        });
        return found[0];
    }

    /** How many messages of this code were received. */
    public int count(int code) {
        int n = 0;
        for (JsonObject o : got) if (o.get("code").getAsInt() == code) n++;
        return n;
    }
}
