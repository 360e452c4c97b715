/*
 * Read-only holder for one past live of an anchor with its replay link. It has no setters or
 * constructor, so its fields can only be filled reflectively, as JSON mappers do.
 */
package com.talvonex.hry.app.bean;

/** A past live with its replay on the anchor's home page (homePage "reply"). */
public class AnchorReplyPlayBean {
    private String id;
    private String title;
    private String cover_img;
    private String play_count;
    private String goods_count;
    private String replay_url;
    /**
     * Kept as text, unlike the long start time of the upcoming-live bean.
     */
    private String start_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getPlay_count() {
        return play_count;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getReplay_url() {
        return replay_url;
    }

    public String getStart_time() {
        return start_time;
    }
}
