/*
 * Contract for base screens: show and hide loading, and report errors.
 */
package com.talvonex.hry.app.base;

public interface BaseView {
    void showLoading();
    void hideLoading();
    void onError(Throwable throwable);
}
