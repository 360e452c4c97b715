// Stand-in for Android-PickerView (options / time pickers in a bottom dialog); only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/** Up to three columns of TextViews; a click on an item selects it (and resets the levels below). */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int textColorCenter, textSize;
    private final LinearLayout[] cols = new LinearLayout[3];
    private final int[] sel = new int[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int dividerColor,
                             int textColorCenter, int textSize) {
        super(context, title, dividerColor, Gravity.BOTTOM, null);
        this.listener = listener;
        this.textColorCenter = textColorCenter;
        this.textSize = textSize;
        // The library draws each column as its own wheel widget chosen by scrolling; this stub
        // stacks plain TextViews in one ScrollView per column, so an item is chosen only by
        // tapping it.
        for (int i = 0; i < 3; i++) {
            ScrollView sv = new ScrollView(context);
            cols[i] = new LinearLayout(context);
            cols[i].setOrientation(LinearLayout.VERTICAL);
            sv.addView(cols[i]);
            wheels.addView(sv, new LinearLayout.LayoutParams(0, -1, 1f));
        }
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1;
        items2 = options2;
        items3 = options3;
        sel[0] = sel[1] = sel[2] = 0;
        refresh();
    }

    private void refresh() {
        fill(0, items1);
        fill(1, items2 == null || sel[0] >= items2.size() ? null : items2.get(sel[0]));
        fill(2, items3 == null || sel[0] >= items3.size() || sel[1] >= items3.get(sel[0]).size() ? null
                : items3.get(sel[0]).get(sel[1]));
    }

    private void fill(final int level, List<T> items) {
        LinearLayout col = cols[level];
        col.removeAllViews();
        ((View) col.getParent()).setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items == null) return;
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            TextView tv = new TextView(context);
            tv.setText(o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(textSize);
            tv.setPadding(0, dp(8), 0, dp(8));
            tv.setTextColor(i == sel[level] ? textColorCenter : 0xffa8a8a8);
            final int index = i;
            tv.setOnClickListener(v -> {
                sel[level] = index;
                for (int j = level + 1; j < 3; j++) sel[j] = 0;
                refresh();
            });
            col.addView(tv);
        }
    }

    @Override
    public void returnData() {
        if (listener != null) listener.onOptionsSelect(sel[0], sel[1], sel[2], clickView);
    }
}
