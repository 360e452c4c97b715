package com.talvonex.hry.enty;

/** A share target of the share sheet: title, icon url, share type and platform. */
public class WebShare {
    private final String title;
    private final String img;
    private final String type;
    private final String share_platform;

    public WebShare(String title, String img, String type, String share_platform) {
        this.title = title;
        this.img = img;
        this.type = type;
        this.share_platform = share_platform;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getShare_platform() {
        return share_platform;
    }
}
