/*
 * Holds one anchor's home data as plain fields with getters and setters: the entry link and its
 * id, name, avatar, phone, region, live limit, room and certification status, upgrade flag, level
 * images and follow figures. Every getter returns its field as stored, except getLevel_img, which
 * never returns null. The class and its nested LevelImgBean are both Serializable.
 */
package com.talvonex.hry.app.bean;

import java.io.Serializable;

public class AnchorsIndexBean implements Serializable {

    private String market_url;//入驻入口的链接

    private String market_id;// 入驻入口的id

    private String anchor_name;
    private String anchor_avatar;
    private String live_limit;
    private int status;//直播间状态（0 未开通, 1 开通）
    private String phone;
    private String region_name;
    private int is_certify;//认证状态（0 未认证, 1 已认证, 2 已过期）
    /**
     * Kept as text, unlike status and is_certify, so checks compare it with "1" as a string rather
     * than as a number.
     */
    private String can_upgrade;//是否可升级（0 不可以, 1 可以）
    private LevelImgBean level_img;
    private int focus_count;//关注数量
    /**
     * Integer follow flag; if it is never set it reads as 0, because int fields default to zero.
     */
    private int is_focus;

    public String getMarket_url() {
        return market_url;
    }

    public void setMarket_url(String market_url) {
        this.market_url = market_url;
    }

    public String getMarket_id() {
        return market_id;
    }

    public void setMarket_id(String market_id) {
        this.market_id = market_id;
    }

    public String getCan_upgrade() {
        return can_upgrade;
    }

    public void setCan_upgrade(String can_upgrade) {
        this.can_upgrade = can_upgrade;
    }

    /**
     * When no level image is set, each call returns a new LevelImgBean whose fields are null. That
     * instance isn't stored, so values set on it are lost, and the next call returns a different
     * one.
     */
    public LevelImgBean getLevel_img() {
        return level_img == null ? new LevelImgBean() : level_img;
    }

    public void setLevel_img(LevelImgBean level_img) {
        this.level_img = level_img;
    }

    public String getLive_limit() {
        return live_limit;
    }

    public void setLive_limit(String live_limit) {
        this.live_limit = live_limit;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public int getIs_certify() {
        return is_certify;
    }

    public void setIs_certify(int is_certify) {
        this.is_certify = is_certify;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAnchor_avatar() {
        return anchor_avatar;
    }

    public void setAnchor_avatar(String anchor_avatar) {
        this.anchor_avatar = anchor_avatar;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getFocus_count() {
        return focus_count;
    }

    public void setFocus_count(int focus_count) {
        this.focus_count = focus_count;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    /**
     * Non-static inner class, so each instance holds a reference to its enclosing
     * AnchorsIndexBean. Serializing one also serializes that outer bean.
     */
    public class LevelImgBean implements Serializable {
        /**
         * android : xxxxxxx
         * ios : xxxxxxx
         */

        String android;
        String ios;

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }
    }
}
