/*
 * Reads a string from the context's default SharedPreferences, or defValue when the key is absent.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/** The app's default preferences. */
public class SPUtils {

    public static String getPrefString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
