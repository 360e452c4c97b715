package com.talvonex.hry.app.bean;

/** A plain chat line (name and text), shown by the chat delegate like any chat message. */
public class LiveChatBean extends MessageBean {

    public LiveChatBean(String name, String message) {
        super(1, null, name, message, null, null);
    }
}
