/*
 * Wraps a list of GoodsListBean items in the field data. getData returns that same list reference,
 * or null if none was set.
 */
package com.talvonex.hry.app.bean;

import java.util.ArrayList;

/**
 * 	我的共享列表
 *
 */
public class GoodsListDataBean {

    ArrayList<GoodsListBean> data;

    public ArrayList<GoodsListBean> getData() {
        return data;
    }

    public void setData(ArrayList<GoodsListBean> data) {
        this.data = data;
    }
}
