/*
 * Wraps an AndPermission runtime request for the held activity; subclasses supply the two outcome
 * callbacks, and permission() sends the request.
 */
package com.talvonex.hry.permission;

import android.app.Activity;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/** Asks for runtime permission groups; permissionSuccess() when all are granted, negativeButton() when refused. */
public abstract class CheckPermission {
    private final Activity activity;

    public CheckPermission(Activity activity) {
        this.activity = activity;
    }

    public abstract void permissionSuccess();

    public abstract void negativeButton();

    /**
     * Each argument is a group of permission names, and all groups go into one request.
     */
    public void permission(String[]... groups) {
        // Callbacks are attached before start(). The granted or denied lists are dropped, so
        // subclasses learn only the outcome.
        AndPermission.with(activity).runtime().permission(groups)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        permissionSuccess();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        negativeButton();
                    }
                })
                .start();
    }
}
