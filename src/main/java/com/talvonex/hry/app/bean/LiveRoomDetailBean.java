/*
 * Details of one live room: live and anchor ids, title, cover, introduction and goods count, all
 * as text. Getters only, so the fields are filled reflectively.
 */
package com.talvonex.hry.app.bean;

/** A live room (rooms/getDetail); start_time is epoch seconds as text. */
public class LiveRoomDetailBean {
    private String live_id;
    private String anchor_id;
    private String title;
    private String cover_img;
    private String introduction;
    private String goods_count;
    /**
     * Stays a String; callers parse it to a number before any time math, and empty text would make
     * Long.parseLong throw.
     */
    private String start_time;

    public String getLive_id() {
        return live_id;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getStart_time() {
        return start_time;
    }
}
