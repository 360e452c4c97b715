package com.talvonex.hry.app.bean;

/** Answer of beginLive: where to push and the IM chat room, plus server/key for PC push tools. */
public class BeginLiveBean {
    private String push_url;
    private String chatRoomId;
    private String service;
    private String secret;

    public String getPush_url() {
        return push_url;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getService() {
        return service;
    }

    public String getSecret() {
        return secret;
    }

    @Override
    public String toString() {
        return "BeginLiveBean{push_url=" + push_url + ", chatRoomId=" + chatRoomId + "}";
    }
}
