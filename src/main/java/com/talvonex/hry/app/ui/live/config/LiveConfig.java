/*
 * Camera and focus defaults for live streaming, visible only inside this package: front and back
 * camera IDs with the back one selected, autofocus off, and the focus mode set to auto.
 */
package com.talvonex.hry.app.ui.live.config;

import android.hardware.Camera;

public class LiveConfig {

    /**
     * 前置摄像头ID号
     */
    int cameraFront = 1;
    /**
     * 后置摄像头ID号
     */
    int cameraBack = 0;

    /**
     * 所使用的摄像头ID号
     */
    int camera = cameraBack;
    /**
     * 是否打开自动聚焦
     */
    boolean mFocusMode = false;
    /**
     * 拍照聚焦状态
     */
    String mFocusPicture = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
    /**
     * 视频聚焦状态
     */
    String mFocusVideo = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
    /**
     * 自动聚焦状态
     */
    String mmFocusAuto = Camera.Parameters.FOCUS_MODE_AUTO;
    /**
     * 聚焦模式选择
     */
    String FocusModeType = mmFocusAuto;

}
