package com.talvonex.hry.app.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/** Test helpers of the anchor centre tests. */
final class CentreKit {

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void token(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_date", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
    }

    /** The seeded anchor of the given token in the stand-in server's state. */
    static JsonObject anchor(String token) {
        for (com.google.gson.JsonElement e : Api.server.state().getAsJsonArray("anchors"))
            if (token.equals(e.getAsJsonObject().get("token").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /** The next started activity, checked to be of the given class. */
    static Intent next(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The prompt dialog shown under tag: checks its message and clicks the button (R.id.determine_view / cancel_view). */
    static void prompt(FragmentActivity a, String tag, String message, int button) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertEquals(message, ((TextView) d.getDialog().findViewById(R.id.content_message_view)).getText().toString());
        d.getDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Returns a small picked image to the picker's caller (Matisse, request code 1). */
    static void pickImage(Activity a) throws IOException {
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.zhihu.matisse.ui.MatisseActivity", picker.getComponent().getClassName());
        File f = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("extra_result_selection", new ArrayList<>(Collections.singletonList(Uri.fromFile(f))))
                .putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Collections.singletonList(f.getPath()))));
    }
}
