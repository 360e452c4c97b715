/*
 * Holds one search result entry: a numeric anchor id, avatar, name, an integer follow flag and a
 * follow count.
 */
package com.talvonex.hry.app.bean;

public class SearchListBean {

    /**
     * An int here, whereas LiveHotBean keeps anchor_id as a String, so passing one to the other
     * needs a conversion. A missing value reads as 0.
     */
    private int anchor_id;
    private String anchor_avatar;
    private String anchor_name;
    /**
     * Both int fields default to 0 when they are never set.
     */
    private int is_focus;
    private int focus_count;

    public int getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(int anchor_id) {
        this.anchor_id = anchor_id;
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

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public int getFocus_count() {
        return focus_count;
    }

    public void setFocus_count(int focus_count) {
        this.focus_count = focus_count;
    }
}
