/*
 * Process-wide settings store. init keeps the application context, withApiHost adds the API base
 * URL and configure marks setup as done, as one chained call. getConfiguration then reads any
 * value back, cast to whatever type the caller asks for.
 */
package com.talvonex.hry.app.config;

import android.content.Context;

import java.util.HashMap;

/**
 * 全局配置: values kept under {@link ConfigKeys}, set once at start by LiveApplication.
 */
public class ProjectInit {

    /**
     * Static and not synchronized; a key that was never set reads back as null.
     */
    private static final HashMap<ConfigKeys, Object> CONFIGS = new HashMap<>();

    public static ProjectInit init(Context context) {
        // Stores the application context rather than the one passed in, so an Activity isn't held
        // for the life of the process.
        CONFIGS.put(ConfigKeys.APPLICATION_CONTEXT, context.getApplicationContext());
        return new ProjectInit();
    }

    public ProjectInit withApiHost(String host) {
        CONFIGS.put(ConfigKeys.API_HOST, host);
        return this;
    }

    public void configure() {
        CONFIGS.put(ConfigKeys.CONFIG_READY, true);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getConfiguration(ConfigKeys key) {
        // Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, not
        // here.
        return (T) CONFIGS.get(key);
    }

    public static Context getApplicationContext() {
        return getConfiguration(ConfigKeys.APPLICATION_CONTEXT);
    }
}
