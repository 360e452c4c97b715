/*
 * Holds the state of a live room: online count, follow flag, anchor name and avatar, place, thumbs
 * count and the current user's chat room role. The role checks are derived from chatRoomIdentity
 * by exact, case-sensitive string match. getOnline_count substitutes "0" for a missing count.
 */
package com.talvonex.hry.app.bean;

import android.text.TextUtils;

public class NowLiveDataBean {
    private String online_count;
    private int is_focus;
    private String anchor_name;
    private String anchor_avatar;
    private String live_place;
    private String thumbs_count;
    private String chatRoomIdentity;//当前用户在环信聊天室中的身份（通过Json获取）

    public String getChatRoomIdentity() {
        return chatRoomIdentity;
    }

    /**
     * True only for the exact roles "admin" or "owner". Calling equals on the literal makes a null
     * identity give false instead of throwing. "superAdmin" does not count here and is reported
     * only by isSuperAdmin.
     */
    public boolean isAdmin() {
        return "admin".equals(chatRoomIdentity) || "owner".equals(chatRoomIdentity);//管理员或房主
    }

    /**
     * Matching is case-sensitive, so "superadmin" or "SuperAdmin" gives false, as does null.
     */
    public boolean isSuperAdmin() {
        return "superAdmin".equals(chatRoomIdentity);//超级管理员
    }

    public void setChatRoomIdentity(String chatRoomIdentity) {
        this.chatRoomIdentity = chatRoomIdentity;
    }

    public String getOnline_count() {
        // TextUtils.isEmpty treats both null and "" as empty, so an unset count shows as "0". Any
        // other text, even if it is not a number, is returned unchanged.
        return TextUtils.isEmpty(online_count) ? "0" : online_count;
    }

    public void setOnline_count(String online_count) {
        this.online_count = online_count;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public String getAnchor_avatar() {
        return anchor_avatar;
    }

    public void setAnchor_avatar(String anchor_avatar) {
        this.anchor_avatar = anchor_avatar;
    }

    public String getLive_place() {
        return live_place;
    }

    public void setLive_place(String live_place) {
        this.live_place = live_place;
    }

    public String getThumbs_count() {
        return thumbs_count;
    }

    public void setThumbs_count(String thumbs_count) {
        this.thumbs_count = thumbs_count;
    }
}
