/*
 * Walks a new user through anchor certification with Robolectric against the local Api server, and
 * covers the storage-permission detour of the data form. The first test moves from one activity to
 * the next: it clicks a view, takes the intent that activity started, launches the target, and
 * passes the target's result back with receiveResult, because Robolectric does not carry results
 * between activities on its own. After each stage it presses the hub's submit button and checks
 * the refusal for the first step still missing. The second test denies storage, follows the dialog
 * into app settings, grants storage there, and expects the image picker when the user returns.
 */
package com.talvonex.hry.app.ui.user;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.user.AnchorKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.ui.user.releaseLive.ReleaseLiveActivity;
import com.talvonex.hry.app.ui.user.verification.AnchorVerificationActivity;
import com.talvonex.hry.app.ui.user.verification.PostLiveActivity;
import com.talvonex.hry.app.ui.user.verification.UserProtocolActivity;
import com.talvonex.hry.app.ui.user.verification.VerificationDataActivity;
import com.talvonex.hry.app.ui.user.verification.VerificationIDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

/** A new user becomes a certified anchor: centre, hub, data form, real-name check, agreement, post-live prompt. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    /**
     * Expects a refusal: the given toast appears and the hub stays open. Each call names the next
     * step still to do: first the data form, then the real-name check, then the agreement box.
     */
    private static void submit(Activity hub, String toast) {
        click(hub, R.id.live_submit_view);
        assertEquals(toast, toast());
        assertFalse(hub.isFinishing());
    }

    @Test
    public void newUserAppliesCertifiesAgreesAndIsLedToCreateALive() throws Exception {
        Api.start();
        token("rookie");
        UserLiveActivity c = uncertified("开通直播需要先进行主播入驻", R.id.determine_view);
        Intent toHub = next(c, AnchorVerificationActivity.class);
        AnchorVerificationActivity hub = launch(AnchorVerificationActivity.class, toHub);
        assertEquals("去认证", text(hub, R.id.certification_information_view));
        // Before the data form is done, the real-name button only shows a toast, so the steps have
        // to be taken in order.
        click(hub, R.id.go_verification_id);
        assertEquals("请先资料填写", toast());
        submit(hub, "未资料填写");

        // The data form: avatar uploaded, name, phone, sex, then anchors/apply.
        click(hub, R.id.certification_information_view);
        Intent toData = next(hub, VerificationDataActivity.class);
        VerificationDataActivity data = launch(VerificationDataActivity.class, toData);
        ((EditText) data.findViewById(R.id.data_name_view)).setText("Rookie Star");
        ((EditText) data.findViewById(R.id.data_phone_view)).setText("13700000007");
        // Name and phone alone are not enough, because the avatar is the first thing checked.
        click(data, R.id.data_submit_view);
        assertEquals("主播头像未选择", toast());
        // Storage is granted ahead of time, so the avatar click goes straight to picking images
        // and skips the permission dialog that the second test covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(data, R.id.data_image);
        pickImages(data, 1);
        // Once the upload has answered, submitting asks for the sex.
        await(() -> {
            click(data, R.id.data_submit_view);
            return "选择性别".equals(toast());
        });
        click(data, R.id.sex_select_view);
        // The sex picker is the latest dialog, and its option and confirm views are found by their
        // text and clicked directly.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(picker, "女").performClick());
        assertTrue(find(picker, "确定").performClick());
        idle();
        assertEquals("女", text(data, R.id.sex_select_view));
        click(data, R.id.data_submit_view);
        await(data::isFinishing);
        // The application stored on the server for this token is read back to check what the form
        // sent.
        JsonObject applied = anchor("rookie");
        assertEquals("Rookie Star", applied.get("anchor_name").getAsString());
        assertEquals("13700000007", applied.get("phone").getAsString());
        // Choosing 女 is sent as sex "2".
        assertEquals("2", applied.get("sex").getAsString());
        // The avatar field must equal the filename the server recorded for the first upload, which
        // ties the submission to the picked image.
        assertEquals(Api.server.state().getAsJsonArray("uploads").get(0).getAsJsonObject().get("filename").getAsString(),
                applied.get("anchor_avatar").getAsString());
        // The form's result code is handed back to the hub, after which the data button reads 已认证
        // and submit moves on to the real-name refusal.
        shadowOf(hub).receiveResult(toData, shadowOf(data).getResultCode(), null);
        assertEquals("已认证", text(hub, R.id.certification_information_view));
        submit(hub, "未实人认证");

        // The real-name step: the certify page (an app handles alipays://) returns through the deep link.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Alipay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
        click(hub, R.id.go_verification_id);
        Intent toId = next(hub, VerificationIDActivity.class);
        // Built with a controller instead of launch, so the return link can later reach this same
        // instance through newIntent.
        ActivityController<VerificationIDActivity> idc = Robolectric.buildActivity(VerificationIDActivity.class, toId).setup();
        VerificationIDActivity id = idc.get();
        ((EditText) id.findViewById(R.id.verification_name_view)).setText("Li Lei");
        ((EditText) id.findViewById(R.id.number_view)).setText("110101199001011234");
        // Drops any intents started during setup, so the next one taken is the certify link.
        shadowOf(id).clearNextStartedActivities();
        click(id, R.id.verification_id_view);
        await(() -> shadowOf(id).peekNextStartedActivity() != null);
        Intent certify = shadowOf(id).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, certify.getAction());
        // Redirects are not followed: the server must answer 302, and its Location header is the
        // deep link back into the app.
        HttpURLConnection http = (HttpURLConnection) new URL(certify.getDataString()).openConnection();
        http.setInstanceFollowRedirects(false);
        assertEquals(302, http.getResponseCode());
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(http.getHeaderField("Location")));
        // The package manager must send that link to VerificationIDActivity itself, since that is
        // the instance newIntent delivers it to.
        assertEquals(VerificationIDActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0).activityInfo.name);
        // Receiving the link finishes the ID page, and its result code and intent then go back to
        // the hub, which shows 认证成功 and marks the step as done.
        idc.newIntent(back);
        assertTrue(id.isFinishing());
        shadowOf(hub).receiveResult(toId, shadowOf(id).getResultCode(), shadowOf(id).getResultIntent());
        await(() -> "认证成功".equals(toast()));
        assertEquals("已认证", text(hub, R.id.go_verification_id));
        assertEquals(1, applied.get("is_certify").getAsInt());

        click(hub, R.id.protocol_view);
        UserProtocolActivity protocol = launch(UserProtocolActivity.class, next(hub, UserProtocolActivity.class));
        // The agreement page loads a bundled asset, and reading its first byte checks that the
        // asset exists and is not empty.
        assertEquals("file:///android_asset/UserProtocol.html", shadowOf((WebView) protocol.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(protocol.getAssets().open("UserProtocol.html").read() > 0);

        // With the data and the real-name check done, the only refusal left is the unticked
        // agreement box.
        submit(hub, "未勾选示例直播平台服务协议");
        ((CheckBox) hub.findViewById(R.id.box_view)).setChecked(true);
        click(hub, R.id.live_submit_view);
        assertTrue(hub.isFinishing());
        // Handing the hub's result to the centre is what starts the post-live prompt, and the
        // anchor name then showing on the centre shows that it reloaded.
        shadowOf(c).receiveResult(toHub, shadowOf(hub).getResultCode(), null);
        PostLiveActivity post = launch(PostLiveActivity.class, next(c, PostLiveActivity.class));
        await(() -> "Rookie Star".equals(text(c, R.id.anchor_name)));
        // The prompt's button goes on to ReleaseLiveActivity and closes the prompt.
        click(post, R.id.go_live_post_view);
        next(post, ReleaseLiveActivity.class);
        assertTrue(post.isFinishing());
    }

    @Test
    public void storageRefusedThenGrantedInSettingsOpensThePickerOnReturn() {
        Api.start();
        token("rookie");
        // Built without an intent and with storage not granted, so the avatar click has to ask for
        // storage.
        VerificationDataActivity data = Robolectric.buildActivity(VerificationDataActivity.class).setup().get();
        click(data, R.id.data_image);
        // Robolectric does not answer permission requests, so the denial is fed in by hand; 1001
        // has to match the request code the activity asked with.
        data.onRequestPermissionsResult(1001, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(data).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Settings returns RESULT_CANCELED and the picker still opens, so the form goes by the
        // permission granted meanwhile, not by the result code.
        shadowOf(data).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("com.zhihu.matisse.ui.MatisseActivity", shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }
}
