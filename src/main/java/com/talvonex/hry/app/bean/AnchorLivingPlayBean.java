package com.talvonex.hry.app.bean;

/** A live now on the anchor's home page (homePage "living"). */
public class AnchorLivingPlayBean {
    private String id;
    private String title;
    private String view_count;
    private String goods_count;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getView_count() {
        return view_count;
    }

    public String getGoods_count() {
        return goods_count;
    }
}
