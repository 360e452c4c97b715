/*
 * Compile-time constants for the live screen: two feature switches, both off, a screen orientation
 * value, and a hint message about changing encoding orientation.
 */
package com.talvonex.hry.app.ui.live.config;

public class Config {



    /**
     *开关-是否启用滤镜
     */
    public static final boolean FILTER_ENABLED = false;

    /**
     * 测试模式，false为正常模式 true为测试模式
     */
    public static final boolean DEBUG_MODE = false;


    /**
     * 屏幕方向
     */
    public static final int SCREEN_ORIENTATION = 1;


    public static final String HINT_ENCODING_ORIENTATION_CHANGED = "Encoding orientation had been changed. Stop streaming first and restart streaming will take effect";

}
