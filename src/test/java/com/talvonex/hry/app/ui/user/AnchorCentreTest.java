/*
 * Tests the anchor centre screen opened from the main screen's start button, against the test
 * server's anchor records. The first test checks what the index shows and which screen each entry
 * opens. It also checks that a profile result or a posted EventBus event reloads the centre after
 * the server record is edited. The second walks a user without certification through the
 * verification prompts.
 */
package com.talvonex.hry.app.ui.user;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.user.AnchorKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.MainActivity;
import com.talvonex.hry.app.bean.AnchorsIndexBean;
import com.talvonex.hry.app.event.EventUserLive;
import com.talvonex.hry.app.event.EventUserLiveIndex;
import com.talvonex.hry.app.ui.user.blacklist.UserBlackListActivity;
import com.talvonex.hry.app.ui.user.liveList.LiveListActivity;
import com.talvonex.hry.app.ui.user.releaseLive.ReleaseLiveActivity;
import com.talvonex.hry.app.ui.user.verification.AnchorVerificationActivity;
import com.talvonex.hry.app.ui.user.verification.PostLiveActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The anchor centre (UserLiveActivity) as the start's button opens it. */
@RunWith(RobolectricTestRunner.class)
public class AnchorCentreTest {

    @Test
    public void startOpensTheCentreWhoseEntriesOpenTheirScreensAndWhichRefreshes() {
        Api.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.start);
        UserLiveActivity c = launch(UserLiveActivity.class, next(main, UserLiveActivity.class));
        await(() -> "Demo Anchor".equals(text(c, R.id.anchor_name)));
        // The index shows the demo anchor's fan count and address, and the upgrade entry is
        // visible.
        assertEquals("12 粉丝", text(c, R.id.focus_count));
        assertEquals("Hangzhou", text(c, R.id.user_live_address));
        assertEquals(View.VISIBLE, c.findViewById(R.id.more_upgrade_view).getVisibility());

        click(c, R.id.user_live);
        next(c, ReleaseLiveActivity.class);
        click(c, R.id.user_live_list);
        next(c, LiveListActivity.class);
        click(c, R.id.user_live_blacklist);
        next(c, UserBlackListActivity.class);
        click(c, R.id.user_exchange_code);
        // The exchange-code entry opens a page by URL.
        assertEquals("http://mall.shop.example/#/market", shadowOf(c).getNextStartedActivity().getDataString());
        click(c, R.id.more_upgrade_view);
        // The upgrade entry shows its dialog as a dialog, which is dismissed before the test goes
        // on.
        assertTrue(((LiveServiceUpgradeDialog) shown(c, "LiveServiceUpgradeDialog")).getShowsDialog());
        ((LiveServiceUpgradeDialog) shown(c, "LiveServiceUpgradeDialog")).dismiss();

        click(c, R.id.live_user_hear);
        Intent profile = next(c, UserInfoActivity.class);
        // The profile screen receives the whole index bean, phone included.
        assertEquals("13800000001", ((AnchorsIndexBean) profile.getSerializableExtra("Anchors")).getPhone());
        // Coming back from the profile with a change reloads the index.
        JsonObject demo = anchor("demo");
        // The server record is edited in place, so the next load picks up each change.
        demo.addProperty("anchor_name", "Demo Renamed");
        shadowOf(c).receiveResult(profile, Activity.RESULT_OK, null);
        await(() -> "Demo Renamed".equals(text(c, R.id.anchor_name)));

        demo.addProperty("focus_count", 13);
        // Posting EventUserLive on its own also reloads the index.
        EventBus.getDefault().post(new EventUserLive());
        await(() -> "13 粉丝".equals(text(c, R.id.focus_count)));

        // After a live is created the limit may be reached: the create entry then offers the upgrade.
        demo.addProperty("live_limit", "1");
        demo.addProperty("can_upgrade", "0");
        demo.addProperty("market_url", "");
        EventBus.getDefault().post(new EventUserLiveIndex());
        // With can_upgrade "0" the upgrade entry hides, and with an empty market_url the
        // exchange-code entry hides too.
        await(() -> c.findViewById(R.id.more_upgrade_view).getVisibility() == View.GONE);
        assertEquals(View.GONE, c.findViewById(R.id.user_exchange_code).getVisibility());
        // Cleared so the null check below sees only what the create tap starts.
        shadowOf(c).clearNextStartedActivities();
        click(c, R.id.user_live);
        assertNull(shadowOf(c).getNextStartedActivity());
        prompt(c, "ServiceUpgrade", "您的账号已达到开播上限，如需继续，请升级服务", R.id.determine_view);
        // Confirming the limit prompt opens the upgrade dialog even though the upgrade entry is
        // now hidden.
        assertNotNull(shown(c, "LiveServiceUpgradeDialog"));
        click(c, R.id.user_live_back);
        assertTrue(c.isFinishing());
    }

    @Test
    public void withoutCertificationTheCentreSendsToVerificationOrCloses() {
        Api.start();
        token("rookie");
        // A user with no anchor record is told to apply first, and cancel closes the centre.
        UserLiveActivity c = uncertified("开通直播需要先进行主播入驻", R.id.cancel_view);
        assertTrue(c.isFinishing());

        // Applied but not certified yet.
        JsonObject applied = Api.server.state().getAsJsonObject("new_anchor").deepCopy();
        // The copy is added to the server's array as the same object, so the server's later
        // changes show up on applied.
        applied.addProperty("id", 77);
        applied.addProperty("token", "rookie");
        applied.addProperty("anchor_name", "Rookie");
        Api.server.state().getAsJsonArray("anchors").add(applied);
        UserLiveActivity c2 = uncertified("未实名认证需要去认证完成", R.id.determine_view);
        ShadowActivity.IntentForResult verify = nextForResult(c2, AnchorVerificationActivity.class);
        // Verification opens for a result with request code 100, and the centre stays open to
        // receive it.
        assertEquals(100, verify.requestCode);
        assertFalse(c2.isFinishing());

        // Back verified with a real-name check still pending: it is checked, then the post-live
        // prompt opens and the centre shows the anchor.
        JsonObject check = new JsonObject();
        check.addProperty("token", "rookie");
        check.addProperty("realname", "Li Lei");
        Api.server.state().getAsJsonObject("certify").add("C9", check);
        // The pending check id is kept in the shared_date preferences, where the centre reads it
        // on return.
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_date", 0).edit().putString("certify_id", "C9").commit();
        shadowOf(c2).receiveResult(verify.intent, Activity.RESULT_OK, null);
        next(c2, PostLiveActivity.class);
        await(() -> "Rookie".equals(text(c2, R.id.anchor_name)));
        // Afterwards the anchor is marked certified, the stored id is gone and the address row is
        // hidden.
        assertEquals(1, applied.get("is_certify").getAsInt());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("shared_date", 0).contains("certify_id"));
        assertEquals(View.GONE, c2.findViewById(R.id.user_live_address).getVisibility());
    }
}
