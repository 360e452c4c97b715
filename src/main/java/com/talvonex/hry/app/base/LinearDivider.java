/*
 * Item decoration that draws the same bottom line under every list item.
 */
package com.talvonex.hry.app.base;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class LinearDivider extends Y_DividerItemDecoration {
    public LinearDivider(Context context) {
        super(context);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        // The item position is not used, so every item, including the last, gets this line, and
        // each call creates a new divider.
        Y_DividerBuilder builder = (Y_DividerBuilder) new Y_DividerBuilder()
                .setBottomSideLine(true,0xFFFF4081,6,10,0);
        return builder.create();
    }
}
