/*
 * Wraps one AnchorsIndexBean in the field data and returns it as stored, which may be null.
 */
package com.talvonex.hry.app.bean;

public class AnchorsIndexDataBean {

    AnchorsIndexBean data;

    public AnchorsIndexBean getData() {
        return data;
    }

    public void setData(AnchorsIndexBean data) {
        this.data = data;
    }
}
