// Stand-in for the FaceUnity beauty SDK (renderer: face effects on camera frames); only the members this app calls.
package com.faceunity.beautycontrolview;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FURenderer implements OnFaceUnityControlListener {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder inputTextureType(int type) {
            return this;
        }

        public FURenderer build() {
            return new FURenderer();
        }
    }

    public final Map<String, Float> levels = new HashMap<>();

    private FURenderer() {
    }

    public void setCurrentCameraType(int type) {
    }

    public void onCameraChange(int cameraFacing, int cameraOrientation) {
    }

    public void setInputImageOrientation(int degrees) {
    }

    public void loadItems() {
    }

    public void destroyItems() {
    }

    /**
     * Draws nothing: returns the input texture id and copies the frame to the readback buffer,
     * where the SDK returns a texture with effects drawn; the setters below only fill levels.
     */
    public int onDrawFrameDoubleInput(byte[] img, int texId, int width, int height, byte[] readBackImg, int readBackW, int readBackH) {
        if (img != null && readBackImg != null) System.arraycopy(img, 0, readBackImg, 0, Math.min(img.length, readBackImg.length));
        return texId;
    }
    public void onFaceShapeSelected(float v) { levels.put("faceShape", v); }

    public void onBeautySkinTypeSelected(float v) { levels.put("skinType", v); }

    public void onRedLevelSelected(float v) { levels.put("red", v); }

    public void onThinNoseLevelSelected(float v) { levels.put("thinNose", v); }

    public void onColorLevelSelected(float v) { levels.put("color", v); }

    public void onBlurLevelSelected(float v) { levels.put("blur", v); }

    public void onCheekThinSelected(float v) { levels.put("cheekThin", v); }

    public void onEnlargeEyeSelected(float v) { levels.put("enlargeEye", v); }

    public void onCheekVSelected(float v) { levels.put("cheekV", v); }

    public void onCheekNarrowSelected(float v) { levels.put("cheekNarrow", v); }

    public void onCheekSmallSelected(float v) { levels.put("cheekSmall", v); }
}
