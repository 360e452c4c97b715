// Stand-in for the Qiniu streaming SDK (device: camera + RTMP push); only the members this app calls.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {
    static Context context;
    static int logLevel;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
