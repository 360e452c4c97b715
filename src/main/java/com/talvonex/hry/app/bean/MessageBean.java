/*
 * One chat line of a live room: code, room id, sender name and text, and the sender's IM user name
 * and avatar. All of these are fixed by the constructor. toShutUp is the only field that can
 * change; it starts false and is set through setToShutUp. Serializable, so a line can be passed in
 * an Intent.
 */
package com.talvonex.hry.app.bean;

import java.io.Serializable;

/** A chat line of a live room as sent in IM messages: code, room, sender name, text, IM user and avatar. */
public class MessageBean implements Serializable {
    private int code;
    private String roomID;
    private String name;
    private String message;
    private String mImUserName;
    private String imImageUrl;
    private boolean toShutUp;

    /**
     * LiveChatBean calls this with code 1 and nulls for room, IM user and avatar.
     */
    public MessageBean(int code, String roomID, String name, String message, String mImUserName, String imImageUrl) {
        this.code = code;
        this.roomID = roomID;
        this.name = name;
        this.message = message;
        this.mImUserName = mImUserName;
        this.imImageUrl = imImageUrl;
    }

    public String getRoomID() {
        return roomID;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getmImUserName() {
        return mImUserName;
    }

    public String getImImageUrl() {
        return imImageUrl;
    }

    public boolean isToShutUp() {
        return toShutUp;
    }

    public void setToShutUp(boolean toShutUp) {
        this.toShutUp = toShutUp;
    }
}
