// Stand-in for the Hyphenate IM SDK (chat server, kept in-process: accounts, chat rooms, messages); only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMMessage {
    public enum Type { TXT }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    private final EMMessageBody body;
    private final String to;
    private ChatType chatType = ChatType.Chat;
    String from;
    boolean received;
    EMCallBack callback;

    private EMMessage(EMMessageBody body, String to) {
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(new EMTextMessageBody(content), to);
    }

    EMMessage receivedCopy() {
        EMMessage m = new EMMessage(body, to);
        m.chatType = chatType;
        m.from = from;
        m.received = true;
        return m;
    }

    /**
     * Always TXT, as only text messages exist here; the SDK reports the type of the message's
     * body.
     */
    public Type getType() {
        return Type.TXT;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getUserName() {
        return received ? from : to;
    }
}
