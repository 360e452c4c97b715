/*
 * Holds the success flag as a String, so callers compare text such as "true" rather than a
 * boolean.
 */
package com.talvonex.hry.app.bean;

public class ApplyBackBean {

    /**
     * success : true
     */

    String success;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

}
