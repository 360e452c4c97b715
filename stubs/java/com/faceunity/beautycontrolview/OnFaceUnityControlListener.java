// Stand-in for the FaceUnity beauty SDK (renderer: face effects on camera frames); only the members this app calls.
package com.faceunity.beautycontrolview;

public interface OnFaceUnityControlListener {
    void onFaceShapeSelected(float faceShape);

    void onBeautySkinTypeSelected(float skinType);

    void onRedLevelSelected(float level);

    void onThinNoseLevelSelected(float level);

    void onColorLevelSelected(float level);

    void onBlurLevelSelected(float level);

    void onCheekThinSelected(float level);

    void onEnlargeEyeSelected(float level);

    void onCheekVSelected(float level);

    void onCheekNarrowSelected(float level);

    void onCheekSmallSelected(float level);
}
