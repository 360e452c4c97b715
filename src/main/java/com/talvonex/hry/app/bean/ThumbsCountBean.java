/*
 * Keeps the thumbs count as a String, so any arithmetic on it needs parsing first.
 */
package com.talvonex.hry.app.bean;

public class ThumbsCountBean {
    String thumbs_count;

    public String getThumbs_count() {
        return thumbs_count;
    }

    public void setThumbs_count(String thumbs_count) {
        this.thumbs_count = thumbs_count;
    }
}
