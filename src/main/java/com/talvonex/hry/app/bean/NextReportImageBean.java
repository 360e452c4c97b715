package com.talvonex.hry.app.bean;

/** A picked (compressed) image of a report. */
public class NextReportImageBean {
    private String imageUrl;

    public NextReportImageBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
