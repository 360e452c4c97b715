/*
 * Wraps Android runtime permission requests for either an Activity or a support Fragment and
 * reports the outcome through PermissionCallbacks. A caller may set a message first, then calls
 * checkPermission. That call collects the permissions not yet granted and asks the host to request
 * them under REQUEST_CODE. It reports success at once when none are missing or the SDK is below
 * 23. The host must forward its onRequestPermissionsResult here: a full grant reports success,
 * while any refusal opens a dialog that either opens the app's settings screen under
 * SET_REQUEST_CODE or reports denial.
 */
package com.talvonex.hry.app.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 通过 permissionVerify.message("开启权限才能进行本次操作！")
 * .checkPermission(permissions, 100, 200);动态申请权限；
 * 同时重写onRequestPermissionsResult回调函数
 * */

/**
 * Fragment 和接口使用自己调用吧，很简单
 * */

public class PermissionVerify {

    /**
     * Each constructor sets only one of mActivity and mFragment; the other methods test mActivity
     * for null to choose between the Activity and its context or the Fragment and its context.
     */
    Activity mActivity;
    Fragment mFragment;
    //无提示动态权限申请
    List<String> permissionsList = new ArrayList<String>();
    //有提示动态权限申请
    List<String> showRequestPermissionsList = new ArrayList<String>();
    //请求权限Code
    public int REQUEST_CODE;
    //设置权限界面返回码
    public int SET_REQUEST_CODE;
    //缺省授权提示信息
    String message;
    /**
     * Can remain null after construction; grants are then not reported, while onPermissionsDenied
     * resolves it again from the host.
     */
    public PermissionCallbacks permissionCallbacks;//权限申请结果的回调接口

    /**
     * activity 构造
     * */
    public PermissionVerify(Activity activity) {
        this.mActivity = activity;
        // An Activity that does not implement PermissionCallbacks leaves the callback null,
        // because mFragment is never set in this constructor.
        if (activity instanceof PermissionCallbacks) {
            permissionCallbacks = (PermissionCallbacks) activity;
        } else {
            permissionCallbacks = (PermissionCallbacks) mFragment;
            AppLog. d(">>>>>>接口初始化permissionCallbacks");
        }
    }

    /**
     * Fragment 构造
     * */
    public PermissionVerify(Fragment fragment) {
        this.mFragment = fragment;
        // mActivity is never set by this constructor, so only the Fragment's own interface can
        // supply the callback here.
        if (this.mActivity instanceof PermissionCallbacks) {
            permissionCallbacks = (PermissionCallbacks) mActivity;
        } else if (mFragment instanceof PermissionCallbacks) {
            permissionCallbacks = (PermissionCallbacks) mFragment;
            AppLog. d(">>>>>>接口初始化permissionCallbacks");
        }

    }

    /**
     * 提示
     *
     * @param message
     * @return
     */
    public PermissionVerify message(String message) {
        // Returns this so the call chains into checkPermission; the text is only read by
        // openAppDetails, which substitutes a default when it is null.
        this.message = message;
        return this;
    }

    /**
     * 检查权限
     * 遍历权限列表，查看是否授权
     */
    @TargetApi(23)
    public void checkPermission(String[] permissions, int reqeustCode, int setRequestCode) {

        // Kept so onRequestPermissionsResult can match its result and the settings screen can be
        // started under the second code.
        this.REQUEST_CODE = reqeustCode;
        this.SET_REQUEST_CODE = setRequestCode;

        // Cleared on entry so permissions from an earlier call, or ones appended by permission(),
        // are not requested again.
        permissionsList.clear();
        showRequestPermissionsList.clear();
        if (Build.VERSION.SDK_INT >= 23) {

            for (String permission : permissions) {
                int checkSelfPermission = ContextCompat.checkSelfPermission(mActivity == null ? mFragment.getContext() : mActivity, permission);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(permission);
                    AppLog. d("无授权的 >>>>" + permission);
                }
            }

            // Example: asking for CAMERA and STORAGE with CAMERA already granted requests only
            // STORAGE; if both are granted, the grant callback fires with no system dialog.
            if (permissionsList.size()>0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]));
            } else {
                //用户已授权
                onPermissionsGranted();
            }
        } else {
            // Below API 23 permissions are granted at install time, so success is reported
            // directly.
            onPermissionsGranted();
        }
    }

    /**
     * 响应授权
     * 通知回调接口授权成功
     */
    private void onPermissionsGranted() {
        if (permissionCallbacks != null){
            permissionCallbacks.onPermissionsGranted();
        }
    }
    /**
     * 响应拒绝授权
     * 通知回调接口授权被拒绝
     */
    public void onPermissionsDenied() {

        // Resolves the callback again from the host, preferring the Activity, before reporting the
        // denial.
        if (mActivity instanceof PermissionCallbacks) {
            permissionCallbacks = (PermissionCallbacks) mActivity;
        } else {
            permissionCallbacks = (PermissionCallbacks) mFragment;
            AppLog. d(">>>>>>接口初始化permissionCallbacks");
        }
        if (permissionCallbacks != null){
            AppLog. d(">>> 执行>>>onPermissionsDenied");

            permissionCallbacks.onPermissionsDenied();
        }
    }

    /**
     * 检查权限
     * <p>
     * -----------该方法不会弹 出提示框，用于在Android6.0以上请求权限时，剔除已经同意过的权限，从而只申请未同意过的权限-----------
     *
     * @param permission
     * @return
     */
    public boolean permission(String permission) {
        // Returns true when granted; a missing permission is also appended to permissionsList, but
        // checkPermission clears that list on entry and builds its own set.
        boolean permis = true;
        int checkSelfPermission = ActivityCompat.checkSelfPermission(mActivity ==null ? mFragment.getContext() : mActivity, permission);
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            permis = false;
        }
        return permis;
    }

    @TargetApi(23)
    private void requestPermissions(String[] permissions){

            // The Activity path uses the framework API 23 method, hence @TargetApi; the Fragment
            // path's result arrives in the Fragment's own onRequestPermissionsResult, which must
            // forward it here.
            if (mActivity !=null){
                mActivity.requestPermissions(permissions, this.REQUEST_CODE);
            }else {
                mFragment.requestPermissions(permissions, this.REQUEST_CODE);
            }

    }

    /**
     * 请求回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with any other code are ignored, so a host can forward every permission result
        // it receives.
        if (requestCode == this.REQUEST_CODE) {
            // A partial refusal goes to the explanation dialog instead of the denial callback;
            // denial is reported only when the user cancels that dialog.
            if (verifyPermissions(grantResults)) {
                onPermissionsGranted();
            } else {
                openAppDetails();
            }
        }
    }
    /**
     * 确认所有的权限是否都已授权
     *
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array, which Android delivers when the request is interrupted, counts as
        // a refusal.
        if (grantResults.length < 1) {
            return false;
        }

        for (int grantResult : grantResults) {

            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示信息
     *
     */
    public void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity ==null ? mFragment.getContext() : mActivity);
        // The default text is stored back into the field, so later dialogs reuse it.
        this.message = this.message == null ? "APP需要授予权限才能进行下一步，请到 “应用信息 -> 权限” 中开启权限授予！" : this.message;
        builder.setTitle("授权提示");
        builder.setMessage(this.message);
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // Opens the system details screen for this app's package; its result returns to
                // the host's onActivityResult with SET_REQUEST_CODE, and nothing in this class
                // checks the permissions again afterwards.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                if (mActivity != null) {
                    intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                } else {
                    intent.setData(Uri.fromParts("package", mFragment.getActivity().getPackageName(), null));
                }
                if (mActivity != null) {
                    mActivity.startActivityForResult(intent, SET_REQUEST_CODE);
                } else {
                    mFragment.startActivityForResult(intent, SET_REQUEST_CODE);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppLog. d(">>> 取消>>>onPermissionsDenied");
                // The Cancel button is the only path that reports a denial.
                onPermissionsDenied();
            }
        });
        builder.show();
    }

    /**
     * Implemented by the host: a grant is reported from checkPermission or
     * onRequestPermissionsResult, and a denial only from the dialog's Cancel button.
     */
    public interface PermissionCallbacks {
        void onPermissionsGranted();
        void onPermissionsDenied();
    }
}
