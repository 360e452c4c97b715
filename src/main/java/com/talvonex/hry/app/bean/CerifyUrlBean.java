/*
 * Pairs a certification URL with its id, both plain strings passed through unchanged. Either reads
 * as null until it is set.
 */
package com.talvonex.hry.app.bean;

public class CerifyUrlBean {

    String certify_url;
    String certify_id;

    public String getCertify_url() {
        return certify_url;
    }

    public void setCertify_url(String certify_url) {
        this.certify_url = certify_url;
    }

    public String getCertify_id() {
        return certify_id;
    }

    public void setCertify_id(String certify_id) {
        this.certify_id = certify_id;
    }


}
