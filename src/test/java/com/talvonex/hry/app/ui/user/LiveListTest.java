/*
 * Drives the anchor's own live list against the server state. Rooms are listed with a state label
 * per row, and each row's icons lead to the replay player, the figures page, the PC push details,
 * the pre-live page, sharing, deletion or the live room. Each screen the list opens is checked
 * through the intent it starts, and some are then built from that intent so their content can be
 * checked. Later steps depend on earlier ones: deleting room 1006 moves room 1005 up to row 1.
 */
package com.talvonex.hry.app.ui.user;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.user.AnchorKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.ui.live.LiveRoomActivity;
import com.talvonex.hry.app.ui.live.notice.AnchorLiveNoticeActivity;
import com.talvonex.hry.app.ui.user.liveList.LiveEndDataActivity;
import com.talvonex.hry.app.ui.user.liveList.LiveListActivity;
import com.talvonex.hry.app.ui.user.liveList.PlayPcActivity;
import com.talvonex.hry.app.ui.watchReplay.WatchReplayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    private LiveListActivity a;
    private RecyclerView rv;

    @Test
    public void myRoomsOpenByStatusWithDataPcInfoShareAndDelete() {
        Api.start();
        // A copy of room 1005 becomes a live room with id 1010 and status 101, and the list shows
        // it first, ahead of the replay and the upcoming room.
        JsonObject live = room("1005").deepCopy();
        live.addProperty("id", 1010);
        live.addProperty("title", "Demo on air");
        live.addProperty("live_status", 101);
        Api.server.state().getAsJsonArray("rooms").add(live);
        // The anchor centre's "my lives" entry: new Intent(this, LiveListActivity.class).
        a = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        rv = a.findViewById(R.id.user_live_recycler_view);
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Demo on air", "Demo last week", "Demo upcoming live"), rows(rv, R.id.live_title));
        assertEquals(Arrays.asList("直播中", "回放", "预告"), rows(rv, R.id.live_state_tip));
        // Only the upcoming room's row is checked for the administrator invite code label.
        assertEquals("管理员：8899", text(row(rv, 2, R.id.live_administrator), R.id.live_administrator));

        // A replay opens the replay player; its data icon the room's figures.
        click(row(rv, 1, R.id.live_list_view_layout));
        Intent replay = next(a, WatchReplayActivity.class);
        assertEquals("1006", replay.getStringExtra("live_id"));
        assertTrue(replay.getStringExtra("replay_url").endsWith("/replay/room1006.m3u8"));
        click(row(rv, 1, R.id.data_image));
        // The started intent is only recorded, so the figures page is built from it here and its
        // counters are read once they have loaded.
        LiveEndDataActivity data = launch(LiveEndDataActivity.class, next(a, LiveEndDataActivity.class));
        View d = data.getWindow().getDecorView();
        await(() -> text(d, R.id.view_count).equals("151"));
        assertEquals("88 12 8 3 4", String.join(" ", text(d, R.id.thumb_count), text(d, R.id.enter_shop_count),
                text(d, R.id.enter_shop_human), text(d, R.id.add_fans), text(d, R.id.shop_buy_number)));
        assertEquals(2, ((RecyclerView) data.findViewById(R.id.click_list_recycler)).getAdapter().getItemCount());

        // An upcoming one: its PC push info (each copied), then the pre-live page once permitted.
        click(row(rv, 2, R.id.data_pc_image));
        PlayPcActivity pc = launch(PlayPcActivity.class, next(a, PlayPcActivity.class));
        View p = pc.getWindow().getDecorView();
        // The push details arrive with the server's answer, so an empty secret means the page is
        // still loading.
        await(() -> !text(p, R.id.secret_view).isEmpty());
        assertEquals("Demo upcoming live", text(p, R.id.live_title));
        assertEquals("管理员：8899", text(p, R.id.live_administrator));
        assertTrue(text(p, R.id.live_time_view).startsWith("直播时间：20"));
        assertEquals("rtmp://127.0.0.1:1935/live/", text(p, R.id.service_view));
        ClipboardManager clip = (ClipboardManager) pc.getSystemService(Context.CLIPBOARD_SERVICE);
        click(p.findViewById(R.id.copy_secret));
        // The secret is compared with whatever the page shows, since its value comes from the
        // server.
        assertEquals(text(p, R.id.secret_view), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        click(p.findViewById(R.id.copy_service));
        assertEquals("rtmp://127.0.0.1:1935/live/", clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(row(rv, 2, R.id.live_list_view_layout));
        // Opening the upcoming room first asks for permissions, and granting them lets the list
        // start the pre-live page for room 1005.
        answer(a, true);
        assertEquals("1005", next(a, AnchorLiveNoticeActivity.class).getStringExtra(AnchorLiveNoticeActivity.ID));

        // Share: the mini-program card, or the share sheet by the setting.
        click(row(rv, 0, R.id.share_image));
        await(() -> shown(a, "ShareMiniView") != null);
        // With the share setting's type set to "1", the same icon opens the share sheet dialog
        // instead of the mini-program card.
        Api.server.state().getAsJsonObject("share_setting").addProperty("type", "1");
        click(row(rv, 0, R.id.share_image));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_share) != null);

        // Delete after confirming; a failed delete says why and keeps the row.
        click(row(rv, 1, R.id.delete_image));
        prompt(a, "UserLiveListBean", "确定删除吗", R.id.determine_view);
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertNull(room("1006"));
        // Room 1005 now sits at row 1. Removing it from the state first makes the server refuse
        // the delete, so the toast carries the server's message and the row stays.
        Api.server.state().getAsJsonArray("rooms").remove(room("1005"));
        click(row(rv, 1, R.id.delete_image));
        prompt(a, "UserLiveListBean", "确定删除吗", R.id.determine_view);
        await(() -> "直播间不存在".equals(toast()));
        assertEquals(2, rv.getAdapter().getItemCount());

        // The next page is empty. A live one: beginLive, then the live room.
        SmartRefreshLayout refresh = a.findViewById(R.id.live_list_refresh_layout);
        // Loading more brings no rooms: the list keeps its two rows and a toast says there is
        // nothing more.
        refresh.autoLoadMore();
        await(() -> "暂无更多数据了".equals(toast()));
        assertEquals(2, rv.getAdapter().getItemCount());
        click(row(rv, 0, R.id.live_list_view_layout));
        Intent room = next(a, LiveRoomActivity.class);
        assertEquals("1010", room.getStringExtra(LiveRoomActivity.Live_Id));
        // The room id passed on, 120095656001010, ends with the live id 1010, and the list
        // finishes itself after starting the room.
        assertEquals("120095656001010", room.getStringExtra(LiveRoomActivity.Room_ID));
        assertTrue(room.getStringExtra(LiveRoomActivity.Push_Url).startsWith("rtmp://"));
        assertTrue(a.isFinishing());
    }
}
