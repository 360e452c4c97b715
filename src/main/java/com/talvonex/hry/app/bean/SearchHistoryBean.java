/*
 * Wraps a list of SearchHistoryListBean entries given at construction. getArrayList returns that
 * same list, so changes made through it alter the bean's contents.
 */
package com.talvonex.hry.app.bean;

import java.util.ArrayList;

/**
 *      历史搜索记录类
 */
public class SearchHistoryBean {
    ArrayList<SearchHistoryListBean> arrayList;
    public SearchHistoryBean(ArrayList<SearchHistoryListBean> arrayList){
        this.arrayList = arrayList;
    }

    public ArrayList<SearchHistoryListBean> getArrayList() {
        return arrayList;
    }
}
