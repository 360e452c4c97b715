/*
 * Bundles a source tag and a room id in public fields, set by the constructor and open to direct
 * writes.
 */
package com.talvonex.hry.app.bean;

public class LiveGoodsWebBean {

    public LiveGoodsWebBean(String from, String room_id) {
        this.from = from;
        this.room_id = room_id;
    }

    public String from;
    public String room_id;



}
