/*
 * Item decoration that returns the one divider passed to the constructor for every position, so
 * all rows share the same style.
 */
package com.talvonex.hry.app.base;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class DIYDivider extends Y_DividerItemDecoration{
    Y_Divider mY_Divider;
    public DIYDivider(Context context, Y_Divider y_divider) {
        super(context);
        mY_Divider = y_divider;
    }
    @Override
    public Y_Divider getDivider(int itemPosition) {
        return mY_Divider;
    }
}
