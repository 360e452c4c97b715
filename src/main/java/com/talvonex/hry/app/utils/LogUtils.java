/*
 * Offers no-op logging stubs: both d methods discard their arguments.
 */
package com.talvonex.hry.app.utils;

public class LogUtils {

    public static void d(String msg) {
    }

    public static void d(String tag, String msg) {
    }

}
