/*
 * Holds a live-room state code, either TYPE_NO_LIVE or TYPE_YES_LIVE, fixed by the constructor
 * because it has no setter.
 */
package com.talvonex.hry.app.bean;

//入驻状态
public class SettleStateBean {
    public static final int TYPE_NO_LIVE = 1;//没有直播间
    public static final int TYPE_YES_LIVE = 2;//拥有直播间
    int type;

    public SettleStateBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
