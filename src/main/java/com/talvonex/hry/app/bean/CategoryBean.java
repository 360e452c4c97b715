/*
 * A live category with its id, shown in a picker wheel through IPickerViewData, where its name is
 * the wheel text.
 */
package com.talvonex.hry.app.bean;

import com.contrarywind.interfaces.IPickerViewData;

/** A live category (index/getCategory). */
public class CategoryBean implements IPickerViewData {
    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
