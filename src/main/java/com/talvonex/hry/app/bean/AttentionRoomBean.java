/*
 * Read-only card data for the room of a followed anchor: cover, avatar, name, live status and view
 * count, filled reflectively.
 */
package com.talvonex.hry.app.bean;

import android.text.TextUtils;

/** A room of a followed anchor (getAttentionRoom). */
public class AttentionRoomBean {
    private String id;
    private String cover_img;
    private String anchor_avatar;
    private String anchor_name;
    /**
     * A plain int code; it is 0 when never set.
     */
    private int live_status;
    private String play_count;

    public String getId() {
        return id;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getAnchor_avatar() {
        return anchor_avatar;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getPlay_count() {
        return play_count;
    }

    /** True when there is no view count to show. */
    public boolean isPlayCount() {
        // Only empty text or exactly "0" hides the count; "00" or " 0" count as a count and are
        // shown.
        return TextUtils.isEmpty(play_count) || "0".equals(play_count);
    }
}
