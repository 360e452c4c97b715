/*
 * Checks the camera, microphone and storage permissions and asks for only the missing ones, in one
 * request under a single request code. The host activity must pass its permission result to
 * onRequestPermissionsResult, which shows a toast for each permission that was refused.
 */
package com.talvonex.hry.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * 推流权限检测: camera, microphone and storage.
 */
public class PermissionChecker {

    /**
     * Lets onRequestPermissionsResult pick out this request's result.
     */
    private static final int REQUEST_CODE = 100;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Activity mActivity;

    public PermissionChecker(Activity activity) {
        mActivity = activity;
    }

    /** Asks for the missing permissions; true when all are granted already. */
    public boolean checkPermission() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return true;
        // The answer arrives later through the activity's callback, so false means "asked", not
        // "denied".
        ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored, so the activity can forward every result
        // here.
        if (requestCode != REQUEST_CODE) return;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // The toast shows the raw permission string for each refused entry.
                Util.showToast(mActivity, permissions[i] + " is not approved");
            }
        }
    }
}
