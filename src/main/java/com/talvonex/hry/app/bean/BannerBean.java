package com.talvonex.hry.app.bean;

/** A slide of the live home banner (getBanner): image and the page it links to. */
public class BannerBean {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
