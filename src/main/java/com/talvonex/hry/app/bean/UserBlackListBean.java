/*
 * A blacklisted user's id, nickname and head image as text, with getters only, so the values come
 * in by reflective filling.
 */
package com.talvonex.hry.app.bean;

/** A blacklisted user (black/list). */
public class UserBlackListBean {
    private String id;
    private String nickname;
    private String head_img;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }
}
