/*
 * Shows short toasts with the application context, moving calls from other threads onto the main
 * looper first.
 */
package com.talvonex.hry.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talvonex.hry.app.config.ProjectInit;

public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Shows a short toast; safe from any thread. */
    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ProjectInit.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    // On the main thread this re-entry takes the first branch, so it posts at most
                    // once.
                    showToast(msg);
                }
            });
        }
    }
}
