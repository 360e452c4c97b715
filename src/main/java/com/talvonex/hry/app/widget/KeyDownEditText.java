/*
 * An EditText that checks key events before the input method gets them. A back-key release still
 * goes through the superclass, but is reported as not consumed. Every other key returns whatever
 * the superclass decides.
 */
package com.talvonex.hry.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.talvonex.hry.app.utils.AppLog;

public class KeyDownEditText extends AppCompatEditText {
    private OnKeyBoardHideListener onKeyBoardHideListener;


    public KeyDownEditText(Context context) {
        super(context);
    }

    public KeyDownEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeyDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        AppLog.d("onKeyBoardHideListener>>>>" + keyCode+"<<>>>>>"+event.getAction());
        // Returning false on the back-key release leaves the event unconsumed, so it travels on to
        // the input method and the rest of the key chain. The superclass call still runs for its
        // side effects.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getAction() == KeyEvent.ACTION_UP){
            AppLog.d("main_activity键盘向下 ");
            super.onKeyPreIme(keyCode, event);
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyBoardHideListener(OnKeyBoardHideListener onKeyBoardHideListener) {
        this.onKeyBoardHideListener = onKeyBoardHideListener;
    }

    public interface OnKeyBoardHideListener {
        void onKeyHide();
    }
}
