// Stand-in for AutoFlowLayout (a flow layout of tag views made by a FlowAdapter); only the members this app calls.
package com.example.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right, wrapping to a new row when a child does not fit. */
public class AutoFlowLayout extends ViewGroup {
    private OnItemClickListener listener;

    /**
     * Reads no custom XML attributes, so library settings made in layout files, such as spacing or
     * a line limit, have no effect here.
     */
    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setAdapter(FlowAdapter adapter) {
        clearViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View v = adapter.getView(i);
            v.setOnClickListener(view -> {
                if (listener != null) listener.onItemClick(position, view);
            });
            addView(v);
        }
    }

    public void clearViews() {
        removeAllViews();
    }

    /** Places the children in rows within width; returns the total height. */
    private int flow(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowH = 0, right = width - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            int cw = c.getMeasuredWidth(), ch = c.getMeasuredHeight();
            if (x > getPaddingLeft() && x + cw > right) {
                x = getPaddingLeft();
                y += rowH;
                rowH = 0;
            }
            if (layout) c.layout(x, y, x + cw, y + ch);
            x += cw;
            rowH = Math.max(rowH, ch);
        }
        return y + rowH + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getPaddingLeft() + getPaddingRight();
            for (int i = 0; i < getChildCount(); i++) width += getChildAt(i).getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }
}
