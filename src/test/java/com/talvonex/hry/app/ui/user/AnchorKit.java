package com.talvonex.hry.app.ui.user;

import static com.talvonex.hry.app.Api.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Test support for the anchor centre, profile, verification, create-live, goods, my-lives and blacklist screens. */
final class AnchorKit {

    /** The anchor of the given token in the stand-in server's state. */
    static JsonObject anchor(String token) {
        for (JsonElement e : Api.server.state().getAsJsonArray("anchors"))
            if (token.equals(e.getAsJsonObject().get("token").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** The anchor centre, once the anchor and its other first answers have loaded. */
    static UserLiveActivity centre() {
        UserLiveActivity c = Robolectric.buildActivity(UserLiveActivity.class).setup().get();
        await(() -> "Demo Anchor".equals(text(c, R.id.anchor_name)));
        settle();
        return c;
    }

    /** The centre as a user not yet a certified anchor: its prompt, checked and answered with button. */
    static UserLiveActivity uncertified(String message, int button) {
        UserLiveActivity c = Robolectric.buildActivity(UserLiveActivity.class).setup().get();
        prompt(c, "showCertification", message, button);
        return c;
    }

    /** The prompt dialog shown under tag, once shown: checks its message and clicks the button (R.id.determine_view / cancel_view). */
    static void prompt(FragmentActivity a, String tag, String message, int button) {
        await(() -> shown(a, tag) != null);
        DialogFragment d = shown(a, tag);
        assertEquals(message, text(d.getDialog().findViewById(R.id.content_message_view)));
        click(d.getDialog().findViewById(button));
    }

    /** Answers the last permission request of a as the system would; gives its request code. */
    static int answer(Activity a, boolean grant) {
        PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        int[] res = new int[r.requestedPermissions.length];
        Arrays.fill(res, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, res);
        idle();
        return r.requestCode;
    }

    /** The latest dialog once it shows s. */
    static Dialog dialogWith(String s) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), s) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks, in the latest dialog, each text in turn. */
    static void pick(String... texts) {
        for (String s : texts) click(find(dialogWith(s).getWindow().getDecorView(), s));
    }
}
