/*
 * Covers the anchor's other live screens under Robolectric. These are the anchor page with IM chat
 * and reconnect, the pusher opened from the main screen and from the config screen, the preview
 * page, a viewer blacklisted out of the player, and a fragment hosted on the live data screen.
 * Each test begins with Api.start and uses helpers from Api and Live to launch screens, wait on
 * conditions and find dialogs by tag. RoomMember objects join the IM room beside the screen, so
 * tests can send coded messages in and check what the screen sends out.
 */
package com.talvonex.hry.app.ui.live;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.live.Live.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import com.hyphenate.chat.EMClient;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.MainActivity;
import com.talvonex.hry.app.RoomMember;
import com.talvonex.hry.app.bean.BeautifulSetBean;
import com.talvonex.hry.app.bean.BeginLiveBean;
import com.talvonex.hry.app.bean.MessageBean;
import com.talvonex.hry.app.ui.live.anchor.AnchorLiveFragment;
import com.talvonex.hry.app.ui.live.anchor.LiveDataInfoActivity;
import com.talvonex.hry.app.ui.live.anchor.NoticeRightFragment;
import com.talvonex.hry.app.ui.live.dialog.LiftToShutUpDialog;
import com.talvonex.hry.app.ui.player.TexturePlayerActivity;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnchorScreensTest {
    static final String ROOM = "120095656001005";

    /**
     * Grants the camera, audio and storage permissions that the pushing screens ask for, so they
     * go on without a request.
     */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** ui/live's AnchorPageActivity: push, IM room, moderation menu, re-join after a disconnect, end. */
    @Test
    public void anchorPagePushesChatsRejoinsImAfterADisconnectAndEnds() {
        Api.start();
        BeginLiveBean b = beginLive("1005");
        RoomMember fan = new RoomMember("im_viewer", ROOM);
        // The push url and chat room id come from beginLive, in the same way the live room is
        // opened in LiveRoomTest.
        AnchorPageActivity a = open(AnchorPageActivity.class, AnchorPageActivity.toLiveRoom(b.getPush_url(), "1005", b.getChatRoomId(), null), "1005");
        await(() -> fan.joined.getMemberCount() == 2 && text(a, R.id.live_state_tip).equals("直播中"));
        assertEquals("First show", text(a, R.id.introduction));
        assertEquals("结束直播", text(a, R.id.anchor_live_state));

        fan.send(1, new MessageBean(1, ROOM, "Amy", "hi", "im_viewer", ""));
        // A code-3 message carries a count as its text, and the page shows it as the thumbs count.
        fan.send(3, new MessageBean(3, ROOM, "Amy", "7", "im_viewer", ""));
        assertEquals("7", text(a, R.id.thumbs_count_view));
        RecyclerView chat = a.findViewById(R.id.live_chat_recycler_view);
        // Tapping a chat line opens the moderation menu; only its appearance is checked here.
        click(row(chat, 0, R.id.item_live_chat_view));
        ((DialogFragment) shown(a, "ToShutUpDialog")).dismiss();

        // the IM connection drops (account used elsewhere): the page logs in and joins again
        EMClient.getInstance().logout(true, RoomMember.OK);
        // After the logout the fan is alone in the room; onDisconnected is then called directly
        // with 206, and the page must log in and join again.
        idle();
        assertEquals(1, fan.joined.getMemberCount());
        a.onDisconnected(206);
        await(() -> fan.joined.getMemberCount() == 2);
        fan.send(1, new MessageBean(1, ROOM, "Amy", "back", "im_viewer", ""));
        // The line sent after rejoining reaches the page, giving two rows.
        assertEquals(2, chat.getAdapter().getItemCount());

        // the un-mute dialog nothing opens: its close button dismisses it
        LiftToShutUpDialog.newInstance().show(a.getSupportFragmentManager(), "lift");
        click(((DialogFragment) shown(a, "lift")).getView().findViewById(R.id.live_close_view));
        assertNull(shown(a, "lift"));

        // end confirms through the prompt's cancel button; closing must set status 103 and send a
        // code-9 message to the room before the summary's button finishes the page.
        end(a);
        await(() -> shown(a, "anchorLiveEnd") != null);
        assertEquals(103, room("1005").get("live_status").getAsInt());
        assertEquals("结束直播", fan.last(9).get("desc").getAsString());
        click(((DialogFragment) shown(a, "anchorLiveEnd")).getView().findViewById(R.id.live_end_view));
        assertTrue(a.isFinishing());
    }

    /** MainActivity's launchStreaming opens LiveAnchorActivity, which pushes on MediaManager. */
    @Test
    public void launchStreamingOpensTheMediaManagerRoomThatPushesAndStops() {
        Api.start();
        grant();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fixed address is passed straight through as the pusher's Push_Url extra.
        main.launchStreaming("rtmp://127.0.0.1:1935/live/demo");
        Intent started = next(main, LiveAnchorActivity.class);
        assertEquals("rtmp://127.0.0.1:1935/live/demo", started.getStringExtra(LiveAnchorActivity.Push_Url));

        LiveAnchorActivity a = launch(LiveAnchorActivity.class, started);
        await(() -> text(a, R.id.live_state_tip).equals("直播中"));
        // A live clock that has moved off 00:00:00 shows the push is running.
        await(() -> !text(a, R.id.live_time).equals("00:00:00"));
        click(a, R.id.live_beauty_set_view);
        ((DialogFragment) shown(a, "beautifulSetDialog")).dismiss();
        click(a, R.id.switch_camera);
        idle(1000);

        end(a);
        // The tip changes as soon as the end is confirmed, before the summary appears.
        assertEquals("直播中断", text(a, R.id.live_state_tip));
        // The room has no live id, so the server refuses to close it; the end summary still shows.
        await(() -> shown(a, "anchorLiveEnd") != null);
    }

    /** LivePreviewActivity (the unused twin of the pre-live page, with NoticeRightFragment). */
    @Test
    public void previewPageAddsGoodsKeepsBeautyStartsOnce() {
        Api.start();
        // Same flow as the pre-live page, but the right panel must be a NoticeRightFragment.
        LivePreviewActivity a = open(LivePreviewActivity.class, LivePreviewActivity.toAnchorLiveNotice("1005"), "1005");
        assertEquals("1", text(a, R.id.shop_number_view));
        assertTrue(text(a, R.id.live_time).matches("\\d\\d月\\d\\d \\d\\d:\\d\\d"));
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.notice_right_fragment) instanceof NoticeRightFragment);

        addGoods(a, "20005");
        await(() -> text(a, R.id.shop_number_view).equals("2"));

        click(a, R.id.live_set_view);
        DialogFragment beauty = shown(a, "beautifulSetDialog");
        SeekBar seek = beauty.getView().findViewById(R.id.seek_bar);
        seek.setProgress(30);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertTrue(((String) SharedPreferencesUtils.getParam(a, "beautiful", "")).contains("\"seek_1\":30.0"));
        beauty.dismiss();

        // start: the countdown, beginLive, the live room
        click(a, R.id.anchor_live_state);
        // The choreographer is not paused here, so the test does not step through the countdown
        // and only waits for the page to finish.
        await(a::isFinishing);
        Intent live = next(a, LiveRoomActivity.class);
        assertEquals(ROOM, live.getStringExtra(LiveRoomActivity.Room_ID));
        // The slider value saved above travels to the live room inside the BeautifulSetBean extra.
        assertEquals(30, (int) ((BeautifulSetBean) live.getSerializableExtra("BeautifulSetBean")).getSeek_1());
    }

    /** ConfigLiveActivity: 申请权限 asks for the camera permissions, then pushes to the address the stream server gives. */
    @Test
    public void configAsksForPermissionsThenStreamsToTheFetchedAddress() {
        Api.start();
        ConfigLiveActivity c = Robolectric.buildActivity(ConfigLiveActivity.class).setup().get();
        click(c, R.id.permission);
        // Without the grants, the first tap only requests three permissions.
        assertEquals(3, shadowOf(c).getLastRequestedPermission().requestedPermissions.length);

        grant();
        click(c, R.id.permission);
        Intent push = next(c, LiveAnchorActivity.class);
        // With the permissions in place, the tap opens the pusher on port 1935 with a 36-character
        // UUID-form id as the stream name.
        assertTrue(push.getStringExtra(LiveAnchorActivity.Push_Url).matches("rtmp://127\\.0\\.0\\.1:1935/sdk-live/[0-9a-f-]{36}"));
    }

    /** dialog/BlackUserDialog: a viewer the anchor blacklists (code 15) is shown out of the player. */
    @Test
    public void blacklistedViewerIsCountedOutOfThePlayer() {
        Api.start();
        RoomMember anchor = new RoomMember("im_anchor2", "120095656001001");
        TexturePlayerActivity p = watch("1001").get();
        anchor.last(10);
        anchor.send(15, new MessageBean(15, "120095656001001", "用户被主播/管理员拉黑", "im_demo", "im_demo", ""));
        DialogFragment black = shown(p, "BlackUserDialog");
        // About a second after the dialog opens the leave button shows 3; four more seconds and
        // the player is finishing.
        idle(1100);
        assertEquals("离开(3)", text(black.getView(), R.id.black_up_view));
        assertTrue(!p.isFinishing());
        idle(4000);
        assertTrue(p.isFinishing());
    }

    /** anchor/AnchorLiveFragment (hosted by nothing) builds its push on its preview; LiveDataInfoActivity opens. */
    @Test
    public void anchorLiveFragmentPreviewsAndLeavesAndLiveDataInfoOpens() {
        Api.start();
        FragmentActivity host = Robolectric.buildActivity(LiveDataInfoActivity.class).setup().get();
        AnchorLiveFragment f = new AnchorLiveFragment();
        // commitNow adds the fragment synchronously, so its view exists when it is read below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
        View v = f.getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.be_off_live).getVisibility());
        click(v.findViewById(R.id.be_off_live));
        // The leave button finishes the host activity, not only the fragment.
        assertTrue(host.isFinishing());
    }
}
