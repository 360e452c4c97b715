package com.talvonex.hry.app.ui.user;

import static com.talvonex.hry.app.ui.user.CentreKit.anchor;
import static com.talvonex.hry.app.ui.user.CentreKit.click;
import static com.talvonex.hry.app.ui.user.CentreKit.next;
import static com.talvonex.hry.app.ui.user.CentreKit.pickImage;
import static com.talvonex.hry.app.ui.user.CentreKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The anchor's profile, opened from the centre's avatar: avatar, name and phone. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void avatarNameAndPhoneAreSavedAndShownOnTheProfileAndTheCentre() throws Exception {
        Api.start();
        UserLiveActivity c = Robolectric.buildActivity(UserLiveActivity.class).setup().get();
        Api.await(() -> "Demo Anchor".equals(text(c, R.id.anchor_name)));
        click(c, R.id.live_user_hear);
        Intent toProfile = next(c, UserInfoActivity.class);
        UserInfoActivity p = Robolectric.buildActivity(UserInfoActivity.class, toProfile).setup().get();
        assertEquals("Demo Anchor", text(p, R.id.name_view));
        assertEquals("13800000001", text(p, R.id.phone_view));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(p, R.id.user_image);
        pickImage(p);
        Api.await(() -> "头像修改完成".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(anchor("demo").get("anchor_avatar").getAsString().startsWith(Api.server.url() + "/uploads/"));

        click(p, R.id.go_name);
        Intent toName = next(p, EditNameActivity.class);
        EditNameActivity n = Robolectric.buildActivity(EditNameActivity.class, toName).setup().get();
        EditText name = n.findViewById(R.id.edit_name);
        assertEquals("Demo Anchor", name.getHint().toString());
        click(n, R.id.authority_bt);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        name.setText(" New Name ");
        click(n, R.id.authority_bt);
        Api.await(n::isFinishing);
        assertEquals("New Name", anchor("demo").get("anchor_name").getAsString());
        shadowOf(p).receiveResult(toName, shadowOf(n).getResultCode(), shadowOf(n).getResultIntent());
        assertEquals("New Name", text(p, R.id.name_view));

        click(p, R.id.go_phone);
        Intent toPhone = next(p, EditPhoneActivity.class);
        EditPhoneActivity e = Robolectric.buildActivity(EditPhoneActivity.class, toPhone).setup().get();
        EditText phone = e.findViewById(R.id.phone_view);
        assertEquals("13800000001", phone.getHint().toString());
        phone.setText("13900000009");
        click(e, R.id.phone_dow);
        Api.await(() -> !e.findViewById(R.id.phone_dow).isEnabled());
        assertTrue(text(e, R.id.phone_dow).matches("\\d+S 后获取"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", text(e, R.id.phone_dow));
        assertTrue(e.findViewById(R.id.phone_dow).isEnabled());
        String code = Api.server.state().getAsJsonObject("sms").get("13900000009").getAsString();
        ((EditText) e.findViewById(R.id.phone_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(e, R.id.phone_authority_bt);
        Api.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(e.isFinishing());
        ((EditText) e.findViewById(R.id.phone_code)).setText(code);
        click(e, R.id.phone_authority_bt);
        Api.await(e::isFinishing);
        assertEquals("13900000009", anchor("demo").get("phone").getAsString());
        shadowOf(p).receiveResult(toPhone, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        assertEquals("13900000009", text(p, R.id.phone_view));

        p.onBackPressed();
        shadowOf(c).receiveResult(toProfile, shadowOf(p).getResultCode(), null);
        Api.await(() -> "New Name".equals(text(c, R.id.anchor_name)));
    }
}
