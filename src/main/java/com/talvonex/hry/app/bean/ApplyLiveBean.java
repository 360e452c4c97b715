/*
 * Carries a single string id, read and replaced through its getter and setter.
 */
package com.talvonex.hry.app.bean;

public class ApplyLiveBean {

    /**
     * id : string
     */

    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}
