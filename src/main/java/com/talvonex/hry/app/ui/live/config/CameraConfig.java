/*
 * Plain holder for one set of camera and beauty choices, filled in full by the constructor. The
 * fields are public, mutable and unchecked, so readers see any later writes, and a null size,
 * ratio or focus mode passes through as null.
 */
package com.talvonex.hry.app.ui.live.config;

import com.qiniu.pili.droid.streaming.CameraStreamingSetting;

/**
 * Camera choices read by the push screens when they build their CameraStreamingSetting.
 */
public class CameraConfig {
    public boolean mFrontFacing;
    public CameraStreamingSetting.PREVIEW_SIZE_LEVEL mSizeLevel;
    public CameraStreamingSetting.PREVIEW_SIZE_RATIO mSizeRatio;
    public String mFocusMode;
    /** SDK beauty filter on. */
    public boolean mIsFaceBeautyEnabled;
    /** Own (FaceUnity) beauty instead of the SDK's built-in one. */
    public boolean mIsCustomFaceBeauty;
    public boolean mContinuousAutoFocus;
    public boolean mPreviewMirror;
    public boolean mEncodingMirror;

    /**
     * Nine positional arguments, six of them boolean, so swapping two flags still compiles. Keep
     * call sites in this order.
     */
    public CameraConfig(boolean frontFacing, CameraStreamingSetting.PREVIEW_SIZE_LEVEL sizeLevel,
                        CameraStreamingSetting.PREVIEW_SIZE_RATIO sizeRatio, String focusMode,
                        boolean isFaceBeautyEnabled, boolean isCustomFaceBeauty, boolean continuousAutoFocus,
                        boolean previewMirror, boolean encodingMirror) {
        mFrontFacing = frontFacing;
        mSizeLevel = sizeLevel;
        mSizeRatio = sizeRatio;
        mFocusMode = focusMode;
        mIsFaceBeautyEnabled = isFaceBeautyEnabled;
        mIsCustomFaceBeauty = isCustomFaceBeauty;
        mContinuousAutoFocus = continuousAutoFocus;
        mPreviewMirror = previewMirror;
        mEncodingMirror = encodingMirror;
    }

    @Override
    public String toString() {
        // Meant for logs: enums print their names and a null field prints "null".
        return "CameraConfig{front=" + mFrontFacing + ", sizeLevel=" + mSizeLevel + ", sizeRatio=" + mSizeRatio
                + ", focusMode=" + mFocusMode + ", faceBeauty=" + mIsFaceBeautyEnabled + ", customBeauty=" + mIsCustomFaceBeauty
                + ", continuousAF=" + mContinuousAutoFocus + ", previewMirror=" + mPreviewMirror
                + ", encodingMirror=" + mEncodingMirror + "}";
    }
}
