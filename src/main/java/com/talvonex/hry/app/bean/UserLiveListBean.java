/*
 * One of the user's own lives with status code, title, start time, cover and invite code.
 * Serializable, so it can be passed between screens.
 */
package com.talvonex.hry.app.bean;

import java.io.Serializable;

/** One of my lives (rooms/myRoomList); live_status 101 live, 102 upcoming, 103 replay, 105 expired. */
public class UserLiveListBean implements Serializable {
    private String id;
    private int live_status;
    private String title;
    /**
     * Text, not a number; parse it before comparing times.
     */
    private String start_time;
    private String cover_img;
    private String admin_invite_code;

    public String getId() {
        return id;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getAdmin_invite_code() {
        return admin_invite_code;
    }
}
