// Stand-in for Y_DividerItemDecoration (per-item side lines on a RecyclerView); only the members this app calls.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Offsets each item by its side lines' widths and draws the lines (with their start/end paddings) there. */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private int px(float dp) {
        return dp <= 0 ? 0 : Math.max(1, Math.round(dp * density));
    }

    private int w(Y_Divider.Line l) {
        return l == null ? 0 : px(l.widthDp);
    }

    private Y_Divider divider(View child) {
        return getDivider(((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider d = divider(view);
        if (d == null) outRect.set(0, 0, 0, 0);
        else outRect.set(w(d.left), w(d.top), w(d.right), w(d.bottom));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            Y_Divider d = divider(v);
            if (d == null) continue;
            int l = v.getLeft(), t = v.getTop(), r = v.getRight(), b = v.getBottom();
            draw(c, d.left, l - w(d.left), t, l, b, true);
            draw(c, d.top, l, t - w(d.top), r, t, false);
            draw(c, d.right, r, t, r + w(d.right), b, true);
            draw(c, d.bottom, l, b, r, b + w(d.bottom), false);
        }
    }

    private void draw(Canvas c, Y_Divider.Line line, int l, int t, int r, int b, boolean vertical) {
        if (line == null) return;
        paint.setColor(line.color);
        int s = px(line.startPaddingDp), e = px(line.endPaddingDp);
        if (vertical) c.drawRect(l, t + s, r, b - e, paint);
        else c.drawRect(l + s, t, r - e, b, paint);
    }
}
