package com.talvonex.hry.app.bean;

import java.io.Serializable;

/** The share card of a room or anchor (rooms/share); weixin_code is a base64 PNG. */
public class ShareMiniBean implements Serializable {
    private String cover_img;
    private String anchor_avatar;
    private String anchor_name;
    private String desc;
    private String weixin_code;
    private WeixinMiniShareBean mini;

    public String getCover_img() {
        return cover_img;
    }

    public String getAnchor_avatar() {
        return anchor_avatar;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getWeixin_code() {
        return weixin_code;
    }

    /** Never null. */
    public WeixinMiniShareBean getMini() {
        return mini == null ? new WeixinMiniShareBean() : mini;
    }
}
