/*
 * Entry screen that checks the needed permissions on creation and opens UserLiveActivity when the
 * start view is clicked. Permission results from the system are passed back to the same
 * PermissionChecker instance. launchStreaming checks permissions again and starts
 * LiveAnchorActivity with a publish URL. genPublishURL fetches such a URL from the demo service
 * and reports a failed fetch with a toast.
 */
package com.talvonex.hry.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talvonex.hry.R;
import com.talvonex.hry.app.ui.live.LiveAnchorActivity;
import com.talvonex.hry.app.ui.user.UserLiveActivity;
import com.talvonex.hry.app.utils.PermissionChecker;
import com.talvonex.hry.app.utils.Util;
import com.qiniu.pili.droid.streaming.StreamingEnv;

import java.util.UUID;

public class MainActivity extends FragmentActivity {

    private static final String GENERATE_STREAM_TEXT = "https://api-demo.qnsdk.com/v1/live/stream/";
    private PermissionChecker mPermissionChecker; // 权限检测器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mPermissionChecker = new PermissionChecker(this);
        mPermissionChecker.checkPermission();

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, UserLiveActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Forwarding lets the checker handle the answer to the request it made from
        // checkPermission.
        mPermissionChecker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 开始推流
     */
    public void launchStreaming(String publishUrlFromServer) {
        boolean isPermissionOK = true;
        // 校验是否有权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isPermissionOK = mPermissionChecker.checkPermission();
        }

        if (!isPermissionOK) { // 没有获取到权限
            Util.showToast(MainActivity.this, "Some permissions is not approved !!!");
            return;
        }

        // 设置日志级别
        StreamingEnv.setLogLevel(2);

        // 开启live camera
        Intent intent = new Intent(this, LiveAnchorActivity.class);
        // The extra is stored under the key "pusUrl" exactly as written; the receiving activity
        // has to read that same key.
        intent.putExtra("pusUrl", publishUrlFromServer);
        startActivity(intent);
    }

    // 从测试服务获取推流地址
    private String genPublishURL() {
        // A fresh random UUID is appended to the base path on each call; a null result is shown as
        // a toast and returned as null.
        String publishUrlFromServer = Util.syncRequest(GENERATE_STREAM_TEXT + UUID.randomUUID());
        if (publishUrlFromServer == null) {
            Util.showToast(MainActivity.this, "Get publish GENERATE_STREAM_TEXT failed !!!");
            return null;
        }
        return publishUrlFromServer;
    }
}
