/*
 * Holds a verification result as a single string, returned exactly as it was set.
 */
package com.talvonex.hry.app.bean;

public class VerifyResultBean {
    String verify_result;

    public String getVerify_result() {
        return verify_result;
    }

    public void setVerify_result(String verify_result) {
        this.verify_result = verify_result;
    }
}
