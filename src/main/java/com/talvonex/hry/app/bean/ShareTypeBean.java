/*
 * Carries a single share type string through a getter and setter.
 */
package com.talvonex.hry.app.bean;

public class ShareTypeBean {
    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
