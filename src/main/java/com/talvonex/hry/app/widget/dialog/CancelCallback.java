package com.talvonex.hry.app.widget.dialog;

/**
 * Description：点击回调
 */
public interface CancelCallback {
    /**
     * 取消
     */
    void onCancel();
}
