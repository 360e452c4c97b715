package com.talvonex.hry.app.ui.live;

import static com.talvonex.hry.app.ui.live.Live.click;
import static com.talvonex.hry.app.ui.live.Live.room;
import static com.talvonex.hry.app.ui.live.Live.row;
import static com.talvonex.hry.app.ui.live.Live.shown;
import static com.talvonex.hry.app.ui.live.Live.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.SeekBar;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.MainActivity;
import com.talvonex.hry.app.bean.BeautifulSetBean;
import com.talvonex.hry.app.bean.BeginLiveBean;
import com.talvonex.hry.app.bean.MessageBean;
import com.talvonex.hry.app.bean.WatchLiveBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.live.anchor.AnchorLiveFragment;
import com.talvonex.hry.app.ui.live.anchor.LiveDataInfoActivity;
import com.talvonex.hry.app.ui.live.anchor.NoticeRightFragment;
import com.talvonex.hry.app.ui.live.dialog.LiftToShutUpDialog;
import com.talvonex.hry.app.ui.player.TexturePlayerActivity;
import com.talvonex.hry.app.ui.user.addGoods.AddGoodsActivity;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AnchorScreensTest {
    static final String ROOM = "120095656001005";

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static BeginLiveBean begin(String id) {
        BeginLiveBean[] bean = new BeginLiveBean[1];
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpHelper.obtain().get("http://api.example/lives/rooms/beginLive", map, new DefaultCallback<BeginLiveBean>() {
            @Override public void onSuccess(BeginLiveBean b) { bean[0] = b; }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
        });
        Api.await(() -> bean[0] != null);
        return bean[0];
    }

    /** ui/live's AnchorPageActivity: push, IM room, moderation menu, re-join after a disconnect, end. */
    @Test
    public void anchorPagePushesChatsRejoinsImAfterADisconnectAndEnds() {
        Api.start();
        BeginLiveBean b = begin("1005");
        RoomMember fan = new RoomMember("im_viewer", ROOM);
        Intent intent = AnchorPageActivity.toLiveRoom(b.getPush_url(), "1005", b.getChatRoomId(), null)
                .setClass(RuntimeEnvironment.getApplication(), AnchorPageActivity.class);
        AnchorPageActivity a = Robolectric.buildActivity(AnchorPageActivity.class, intent).setup().get();
        View page = a.getWindow().getDecorView();
        Api.await(() -> text(page, R.id.live_id_view).equals("ID:1005") && fan.joined.getMemberCount() == 2
                && text(page, R.id.live_state_tip).equals("直播中"));
        assertEquals("First show", text(page, R.id.introduction));

        fan.send(1, new MessageBean(1, ROOM, "Amy", "hi", "im_viewer", ""));
        fan.send(3, new MessageBean(3, ROOM, "Amy", "7", "im_viewer", ""));
        assertEquals("7", text(page, R.id.thumbs_count_view));
        RecyclerView chat = page.findViewById(R.id.live_chat_recycler_view);
        click(row(chat, 0, R.id.item_live_chat_view));
        ((DialogFragment) shown(a, "ToShutUpDialog")).dismiss();

        // the IM connection drops (account used elsewhere): the page logs in and joins again
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override public void onSuccess() {}
            @Override public void onError(int code, String error) {}
        });
        Live.idle();
        assertEquals(1, fan.joined.getMemberCount());
        a.onDisconnected(206);
        Api.await(() -> fan.joined.getMemberCount() == 2);
        fan.send(1, new MessageBean(1, ROOM, "Amy", "back", "im_viewer", ""));
        assertEquals(2, chat.getAdapter().getItemCount());

        // the un-mute dialog nothing opens: its close button dismisses it
        LiftToShutUpDialog.newInstance().show(a.getSupportFragmentManager(), "lift");
        click(((DialogFragment) shown(a, "lift")).getView().findViewById(R.id.live_close_view));
        assertNull(shown(a, "lift"));

        click(page.findViewById(R.id.anchor_live_state));
        Api.await(() -> shown(a, "PromptDialog") != null);
        click(((DialogFragment) shown(a, "PromptDialog")).getView().findViewById(R.id.cancel_view));
        Api.await(() -> shown(a, "anchorLiveEnd") != null);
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
        main.launchStreaming("rtmp://127.0.0.1:1935/live/demo");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveAnchorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("rtmp://127.0.0.1:1935/live/demo", started.getStringExtra(LiveAnchorActivity.Push_Url));

        LiveAnchorActivity a = Robolectric.buildActivity(LiveAnchorActivity.class, started).setup().get();
        View page = a.getWindow().getDecorView();
        Api.await(() -> text(page, R.id.live_state_tip).equals("直播中"));
        Api.await(() -> !text(page, R.id.live_time).equals("00:00:00"));
        click(page.findViewById(R.id.live_beauty_set_view));
        ((DialogFragment) shown(a, "beautifulSetDialog")).dismiss();
        click(page.findViewById(R.id.switch_camera));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        click(page.findViewById(R.id.anchor_live_state));
        Api.await(() -> shown(a, "PromptDialog") != null);
        click(((DialogFragment) shown(a, "PromptDialog")).getView().findViewById(R.id.cancel_view));
        assertEquals("直播中断", text(page, R.id.live_state_tip));
    }

    /** LivePreviewActivity (the unused twin of the pre-live page, with NoticeRightFragment) and ConfigLiveActivity. */
    @Test
    public void previewPageAddsGoodsKeepsBeautyStartsOnceAndConfigAsksForPermissions() {
        Api.start();
        Intent intent = LivePreviewActivity.toAnchorLiveNotice("1005").setClass(RuntimeEnvironment.getApplication(), LivePreviewActivity.class);
        LivePreviewActivity a = Robolectric.buildActivity(LivePreviewActivity.class, intent).setup().get();
        View page = a.getWindow().getDecorView();
        Api.await(() -> text(page, R.id.live_id_view).equals("ID:1005"));
        assertEquals("1", text(page, R.id.shop_number_view));
        assertTrue(text(page, R.id.live_time).matches("\\d\\d月\\d\\d \\d\\d:\\d\\d"));
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.notice_right_fragment) instanceof NoticeRightFragment);

        click(page.findViewById(R.id.live_add_goods_view));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(AddGoodsActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(AddGoodsActivity.Goods_Id, "20005"));
        Api.await(() -> text(page, R.id.shop_number_view).equals("2"));

        click(page.findViewById(R.id.live_set_view));
        DialogFragment beauty = shown(a, "beautifulSetDialog");
        SeekBar seek = beauty.getView().findViewById(R.id.seek_bar);
        seek.setProgress(30);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertTrue(((String) SharedPreferencesUtils.getParam(a, "beautiful", "")).contains("\"seek_1\":30.0"));
        beauty.dismiss();

        // two taps on start: one countdown, one beginLive, one live room
        click(page.findViewById(R.id.anchor_live_state));
        click(page.findViewById(R.id.anchor_live_state));
        Api.await(a::isFinishing);
        Intent live = shadowOf(a).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(ROOM, live.getStringExtra(LiveRoomActivity.Room_ID));
        assertEquals(30, (int) ((BeautifulSetBean) live.getSerializableExtra("BeautifulSetBean")).getSeek_1());
        begin("1005");
        assertNull(shadowOf(a).getNextStartedActivity());

        // ConfigLiveActivity: its button asks for the camera permissions
        ConfigLiveActivity c = Robolectric.buildActivity(ConfigLiveActivity.class).setup().get();
        click(c.findViewById(R.id.permission));
        assertEquals(3, shadowOf(c).getLastRequestedPermission().requestedPermissions.length);
    }

    /** dialog/BlackUserDialog: a viewer the anchor blacklists (code 15) is shown out of the player. */
    @Test
    public void blacklistedViewerIsCountedOutOfThePlayer() {
        Api.start();
        RoomMember anchor = new RoomMember("im_anchor2", "120095656001001");
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", "1001");
        WatchLiveBean[] w = new WatchLiveBean[1];
        HttpHelper.obtain().get("http://api.example/lives/rooms/watchLive", map, new DefaultCallback<WatchLiveBean>() {
            @Override public void onSuccess(WatchLiveBean b) { w[0] = b; }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
        });
        Api.await(() -> w[0] != null);
        Intent intent = TexturePlayerActivity.toMediaPlayer("1001", w[0].getChatRoomId(), w[0].getPlay_url(), null)
                .setClass(RuntimeEnvironment.getApplication(), TexturePlayerActivity.class);
        TexturePlayerActivity p = Robolectric.buildActivity(TexturePlayerActivity.class, intent).setup().get();
        anchor.last(10);
        anchor.send(15, new MessageBean(15, "120095656001001", "用户被主播/管理员拉黑", "im_demo", "im_demo", ""));
        DialogFragment black = shown(p, "BlackUserDialog");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("离开(3)", text(black.getView(), R.id.black_up_view));
        assertTrue(!p.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(p.isFinishing());
    }

    /** anchor/AnchorLiveFragment (hosted by nothing) builds its push on its preview; LiveDataInfoActivity opens. */
    @Test
    public void anchorLiveFragmentPreviewsAndLeavesAndLiveDataInfoOpens() {
        Api.start();
        FragmentActivity host = Robolectric.buildActivity(LiveDataInfoActivity.class).setup().get();
        assertEquals("直播数据", ((TextView) ((ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getText().toString());
        AnchorLiveFragment f = new AnchorLiveFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Live.idle();
        View v = f.getView();
        assertEquals("开始直播", text(v, R.id.anchor_live_state));
        assertEquals(View.VISIBLE, v.findViewById(R.id.be_off_live).getVisibility());
        click(v.findViewById(R.id.be_off_live));
        assertTrue(host.isFinishing());
    }
}
