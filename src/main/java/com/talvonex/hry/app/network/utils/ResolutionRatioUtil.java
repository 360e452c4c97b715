/*
 * Reads two device facts as text: the screen size in pixels from the display metrics, and this
 * app's versionName from the package manager.
 */
package com.talvonex.hry.app.network.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

public class ResolutionRatioUtil {

    /** 屏幕分辨率, e.g. "1080*1920". */
    public static String getResolutionRatio(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width comes first as the display reports it for the current orientation, so landscape
        // puts the larger number first.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this app's own package; if it fails, the version is empty text.
            return "";
        }
    }
}
