/*
 * Groups three anchor lists for a home page: living, replay and waiting entries, each read through
 * a getter that never returns null.
 */
package com.talvonex.hry.app.bean;

import java.util.ArrayList;

public class HomePageBean {

    ArrayList<AnchorLivingPlayBean> living;
    ArrayList<AnchorReplyPlayBean> reply;
    ArrayList<AnchorWaitPlayBean> wait;

    public ArrayList<AnchorLivingPlayBean> getLiving() {
        // A null list is replaced by a new empty ArrayList that isn't stored. Loops can therefore
        // run without a null check, but items added to that fallback are lost and each call
        // returns a different instance. getReply and getWait work the same way.
        return living == null ? new ArrayList<>() : living;
    }

    public void setLiving(ArrayList<AnchorLivingPlayBean> living) {
        this.living = living;
    }

    public ArrayList<AnchorReplyPlayBean> getReply() {
        return reply == null ? new ArrayList<>() : reply;
    }

    public void setReply(ArrayList<AnchorReplyPlayBean> reply) {
        this.reply = reply;
    }

    public ArrayList<AnchorWaitPlayBean> getWait() {
        return wait == null ? new ArrayList<>() : wait;
    }

    public void setWait(ArrayList<AnchorWaitPlayBean> wait) {
        this.wait = wait;
    }
}
