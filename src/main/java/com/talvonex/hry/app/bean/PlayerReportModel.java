/*
 * A report reason with a numeric id and display text, plus a ticked flag that starts false and
 * changes only through setSelect.
 */
package com.talvonex.hry.app.bean;

/** A report reason and whether it is ticked. */
public class PlayerReportModel {
    private int id;
    private String tip;
    private boolean select;

    public PlayerReportModel(int id, String tip) {
        this.id = id;
        this.tip = tip;
    }

    public int getId() {
        return id;
    }

    public String getTip() {
        return tip;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
