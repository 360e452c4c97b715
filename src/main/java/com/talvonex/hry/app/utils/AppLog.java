/*
 * Wraps the Logger library in static methods. init must run before any logging, because it
 * registers the AndroidLogAdapter whose isLoggable returns the flag captured at init. That one
 * boolean therefore turns every later call on or off.
 */
package com.talvonex.hry.app.utils;

import android.support.annotation.Nullable;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * ================================================
 * 日志打印
 * <p>
 * ================================================
 */
public class AppLog {

    public static void init(final boolean isLogEnable) {
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return isLogEnable;
            }
        });
    }

    public static void d(String message) {
        Logger.d(message);
    }

    public static void d(String tag, String message) {
        Logger.t(tag).d(message);
    }

    public static void i(String message) {
        Logger.i(message);
    }

    /**
     * The throwable is flattened to its toString(), so no stack trace is printed, unlike e(),
     * which hands the throwable itself to Logger.
     */
    public static void w(String message, Throwable throwable) {
        Logger.w(message + "：" + (throwable != null ? throwable.toString() : "null"));
    }

    public static void e(String message, Throwable throwable) {
        Logger.e(throwable, message);
    }

    public static void json(String json) {
        Logger.json(json);
    }
}
