package com.talvonex.hry.app.ui.live.dialog;

/**
 * One callback per choice offered by the user action menu.
 */
public interface ToShutUp {
    /*
    *   做出不同选择对应的操作
     */
    void onToShutUp();//禁言
    void onSuperAdmin();//管理员
    void onBlackName();//拉黑
}
