// Stand-in for the Qiniu streaming SDK (device: camera + RTMP push); only the members this app calls.
package com.qiniu.pili.droid.streaming;

/**
 * Only the camera id is kept, for MediaStreamingManager's camera switching; every other setter
 * returns this and drops its value, whereas the SDK applies them to the camera preview and
 * filters.
 */
public class CameraStreamingSetting {
    public enum PREVIEW_SIZE_LEVEL { MEDIUM }

    public enum PREVIEW_SIZE_RATIO { RATIO_16_9 }

    public enum VIDEO_FILTER_TYPE { VIDEO_FILTER_BEAUTY, VIDEO_FILTER_NONE }

    public static class FaceBeautySetting {
        public FaceBeautySetting(float beautyLevel, float whiten, float redden) {
        }
    }

    int cameraId;

    public CameraStreamingSetting setCameraId(int id) {
        cameraId = id;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        return this;
    }

    public CameraStreamingSetting setFocusMode(String mode) {
        return this;
    }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean on) {
        return this;
    }

    public CameraStreamingSetting setFrontCameraPreviewMirror(boolean on) {
        return this;
    }

    public CameraStreamingSetting setFrontCameraMirror(boolean on) {
        return this;
    }

    public CameraStreamingSetting setRecordingHint(boolean on) {
        return this;
    }

    public CameraStreamingSetting setResetTouchFocusDelayInMs(int ms) {
        return this;
    }

    public CameraStreamingSetting setBuiltInFaceBeautyEnabled(boolean on) {
        return this;
    }

    public CameraStreamingSetting setFaceBeautySetting(FaceBeautySetting setting) {
        return this;
    }

    public CameraStreamingSetting setVideoFilter(VIDEO_FILTER_TYPE type) {
        return this;
    }
}
