package com.talvonex.hry.app.bean;

/** An upcoming live on the anchor's home page (homePage "wait"); start_time in epoch seconds. */
public class AnchorWaitPlayBean {
    private String id;
    private String title;
    private long start_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getStart_time() {
        return start_time;
    }
}
