/*
 * Item decoration that gives every list item the same bottom line.
 */
package com.talvonex.hry.app.base;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class LineDivider extends Y_DividerItemDecoration {

    public LineDivider(Context context) {
        super(context);
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {

        // The position is ignored, so the last item also gets a line, and each call builds a new
        // builder and divider.
        Y_DividerBuilder builder = new Y_DividerBuilder()
                        .setBottomSideLine(true,0xfff5f5f5,1f,0,0);
        return builder.create();
    }
}
