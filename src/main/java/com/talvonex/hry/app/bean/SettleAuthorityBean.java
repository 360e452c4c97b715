/*
 * Holds an authority type code, either TYPE_NO_AUTHORITY or TYPE_YES_AUTHORITY. It has no setter,
 * so the constructor fixes the value.
 */
package com.talvonex.hry.app.bean;

//入驻锁状态
public class SettleAuthorityBean {
    public static final int TYPE_NO_AUTHORITY = 1;//没有入驻权限
    public static final int TYPE_YES_AUTHORITY = 2;//拥有入驻权限
    int type;

    public SettleAuthorityBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
