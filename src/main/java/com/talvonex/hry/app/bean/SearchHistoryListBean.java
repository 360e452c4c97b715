/*
 * Wraps one saved search term as a list row; the term is fixed at construction.
 */
package com.talvonex.hry.app.bean;

/** One saved search term. */
public class SearchHistoryListBean {
    private String historyName;

    public SearchHistoryListBean(String historyName) {
        this.historyName = historyName;
    }

    public String getHistoryName() {
        return historyName;
    }
}
