/*
 * Holds a replay URL that starts as an empty string rather than null, so the getter returns ""
 * until it is set.
 */
package com.talvonex.hry.app.bean;

public class ReplayUrlBean {
    String replay_url = "";

    public String getReplay_url() {
        return replay_url;
    }

    public void setReplay_url(String replay_url) {
        this.replay_url = replay_url;
    }
}
