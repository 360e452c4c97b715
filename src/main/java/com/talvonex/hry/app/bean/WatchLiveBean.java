/*
 * Holds a chat room id and a play URL. chatRoomId can be read but has no setter, so only code in
 * this package assigns it.
 */
package com.talvonex.hry.app.bean;

public class WatchLiveBean {
    String chatRoomId;
    String play_url;

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }
}
