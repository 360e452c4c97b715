/*
 * A paid service offer with name, intro, price as text, a link and a market id, filled
 * reflectively. select stays false unless parsing or setSelect sets it.
 */
package com.talvonex.hry.app.bean;

/** A paid service of the upgrade dialog (valueadded/list2) and whether it is picked. */
public class ServiceUpgradeBean {
    private String name;
    private String intro;
    /**
     * Price stays text; parse it before doing any arithmetic.
     */
    private String money;
    private String url;
    private String market_id;
    private boolean select;

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getMoney() {
        return money;
    }

    public String getUrl() {
        return url;
    }

    public String getMarket_id() {
        return market_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
