/*
 * Walks through the profile screen opened from the anchor centre. A new avatar is uploaded, the
 * name is edited after an empty-name check, and the phone is changed through an SMS code, with a
 * countdown and a wrong-code attempt. Each edit screen is built from the intent its parent
 * started, and its result is handed back with receiveResult. The parent then shows the new value,
 * and the centre reloads the name once the profile closes.
 */
package com.talvonex.hry.app.ui.user;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.user.AnchorKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The anchor's profile, opened from the centre's avatar: avatar, name and phone. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void avatarNameAndPhoneAreSavedAndShownOnTheProfileAndTheCentre() throws Exception {
        Api.start();
        UserLiveActivity c = centre();
        click(c, R.id.live_user_hear);
        Intent toProfile = next(c, UserInfoActivity.class);
        UserInfoActivity p = launch(UserInfoActivity.class, toProfile);
        assertEquals("Demo Anchor", text(p, R.id.name_view));
        assertEquals("13800000001", text(p, R.id.phone_view));

        // Granting camera and storage up front means the avatar click needs no permission answer
        // before the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(p, R.id.user_image);
        pickImages(p, 1);
        await(() -> "头像修改完成".equals(toast()));
        // The saved avatar is a URL under the server's own /uploads/ path.
        assertTrue(anchor("demo").get("anchor_avatar").getAsString().startsWith(Api.server.url() + "/uploads/"));

        click(p, R.id.go_name);
        Intent toName = next(p, EditNameActivity.class);
        EditNameActivity n = launch(EditNameActivity.class, toName);
        EditText name = n.findViewById(R.id.edit_name);
        assertEquals("Demo Anchor", name.getHint().toString());
        click(n, R.id.authority_bt);
        assertEquals("昵称不能为空", toast());
        // Surrounding spaces are dropped, so " New Name " is saved as "New Name".
        name.setText(" New Name ");
        click(n, R.id.authority_bt);
        await(n::isFinishing);
        assertEquals("New Name", anchor("demo").get("anchor_name").getAsString());
        shadowOf(p).receiveResult(toName, shadowOf(n).getResultCode(), shadowOf(n).getResultIntent());
        assertEquals("New Name", text(p, R.id.name_view));

        click(p, R.id.go_phone);
        Intent toPhone = next(p, EditPhoneActivity.class);
        EditPhoneActivity e = launch(EditPhoneActivity.class, toPhone);
        EditText phone = e.findViewById(R.id.phone_view);
        assertEquals("13800000001", phone.getHint().toString());
        phone.setText("13900000009");
        click(e, R.id.phone_dow);
        await(() -> !e.findViewById(R.id.phone_dow).isEnabled());
        assertTrue(text(e, R.id.phone_dow).matches("\\d+S 后获取"));
        // Advancing the clock 61 seconds runs out the resend countdown, which re-enables the
        // button and shows its retry text.
        idle(61000);
        assertEquals("重新获取验证码", text(e, R.id.phone_dow));
        assertTrue(e.findViewById(R.id.phone_dow).isEnabled());
        // The first attempt types whichever of 000000 and 111111 differs from the code stored for
        // the new number, so it is always wrong; the stored code is then typed and accepted.
        String code = Api.server.state().getAsJsonObject("sms").get("13900000009").getAsString();
        ((EditText) e.findViewById(R.id.phone_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(e, R.id.phone_authority_bt);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(e.isFinishing());
        ((EditText) e.findViewById(R.id.phone_code)).setText(code);
        click(e, R.id.phone_authority_bt);
        await(e::isFinishing);
        assertEquals("13900000009", anchor("demo").get("phone").getAsString());
        shadowOf(p).receiveResult(toPhone, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        assertEquals("13900000009", text(p, R.id.phone_view));

        p.onBackPressed();
        // Only the result code goes back, with no intent, and the centre still ends up showing the
        // new name from the server.
        shadowOf(c).receiveResult(toProfile, shadowOf(p).getResultCode(), null);
        await(() -> "New Name".equals(text(c, R.id.anchor_name)));
    }
}
