package com.talvonex.hry.app.widget.dialog;

/**
 * Description：点击回调
 */
public interface DetermineCallback {
    /***确定*/
    void onDetermine();
}
