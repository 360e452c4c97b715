// Stand-in for Android-PickerView (options / time pickers in a bottom dialog); only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/** One NumberPicker per shown field (year, month 1-12, day, hour, minute, second, in type[] order). */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0}, MAX = {2100, 12, 31, 23, 59, 59};
    private final OnTimeSelectListener listener;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, OnTimeSelectChangeListener changeListener,
                          boolean[] type, boolean isDialog, View.OnClickListener onCancel) {
        super(context, "", 0xffd5d5d5, isDialog ? Gravity.CENTER : Gravity.BOTTOM, onCancel);
        this.listener = listener;
        this.changeListener = changeListener;
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            // The library draws each field with its own wheel widget; this stub uses the platform
            // NumberPicker instead.
            NumberPicker np = pickers[i] = new NumberPicker(context);
            np.setMinValue(MIN[i]);
            np.setMaxValue(MAX[i]);
            np.setOnValueChangedListener((p, o, n) -> changed());
            wheels.addView(np, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        setDate(date);
    }

    public void setDate(Calendar c) {
        date.setTime(c.getTime());
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) pickers[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
        changed();
    }

    private Date read() {
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
        }
        int day = pickers[2] != null ? pickers[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTime();
    }

    private void changed() {
        Date d = read();
        if (pickers[2] != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        if (changeListener != null) changeListener.onTimeSelectChanged(d);
    }

    @Override
    public void returnData() {
        if (listener != null) listener.onTimeSelect(read(), clickView);
    }
}
