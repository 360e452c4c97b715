/*
 * Holds an anchor id and an image string for one entry. Unlike SearchListBean, the anchor id here
 * is a String.
 */
package com.talvonex.hry.app.bean;

public class LiveHotBean {

    private String anchor_id;
    private String img;

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
