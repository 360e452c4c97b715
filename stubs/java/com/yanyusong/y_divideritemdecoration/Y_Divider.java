// Stand-in for Y_DividerItemDecoration (per-item side lines on a RecyclerView); only the members this app calls.
package com.yanyusong.y_divideritemdecoration;

/** The four side lines of an item (null = no line). */
public class Y_Divider {
    final Line left, top, right, bottom;

    Y_Divider(Line left, Line top, Line right, Line bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    static class Line {
        final int color;
        final float widthDp, startPaddingDp, endPaddingDp;

        Line(int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
