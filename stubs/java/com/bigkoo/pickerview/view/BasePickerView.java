// Stand-in for Android-PickerView (options / time pickers in a bottom dialog); only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog: a bar with "取消", the title and "确定" (confirm calls returnData()), then the wheels row. */
public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    protected View clickView;
    private final Dialog dialog;
    private final LinearLayout root;

    BasePickerView(Context context, String title, int dividerColor, int gravity, final View.OnClickListener onCancel) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消"), submit = button("确定"), tv = button(title);
        tv.setTextColor(Color.BLACK);
        bar.addView(cancel);
        bar.addView(tv, new LinearLayout.LayoutParams(0, -2, 1f));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(context);
        line.setBackgroundColor(dividerColor);
        root.addView(line, -1, 1);
        wheels = new LinearLayout(context);
        root.addView(wheels, -1, dp(220));
        cancel.setOnClickListener(v -> {
            if (onCancel != null) onCancel.onClick(v);
            dismiss();
        });
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        // This stub always shows the picker in a Dialog; in the library, a picker not set up as a
        // dialog is attached to the activity's decor view instead, and getDialog returns null.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        w.setLayout(-1, -2);
        w.setGravity(gravity);
    }

    private TextView button(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(0xff057dff);
        tv.setPadding(dp(16), dp(12), dp(16), dp(12));
        return tv;
    }

    int dp(float v) {
        return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public abstract void returnData();

    public void show() {
        dialog.show();
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return root;
    }
}
