/*
 * One goods category with id, name and sort value, all text; Serializable, so it can be put in an
 * Intent or Bundle.
 */
package com.talvonex.hry.app.bean;

import java.io.Serializable;

/** A goods category (mall/catalog/children). */
public class MallChildrenBean implements Serializable {
    private String catid;
    private String catname;
    /**
     * Text, so sorting by it as strings puts "10" before "9".
     */
    private String sort;

    public String getCatid() {
        return catid;
    }

    public String getCatname() {
        return catname;
    }

    public String getSort() {
        return sort;
    }
}
