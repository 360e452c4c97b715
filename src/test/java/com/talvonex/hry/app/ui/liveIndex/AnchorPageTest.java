/*
 * Tests the anchor page against the users, rooms and share setting held in Api.server.state().
 * Both tests open the page through open and then read list rows by view id. The first test checks
 * the header, the live and upcoming rows, the countdown, toggling follow, the mini-program share,
 * and the activity each row starts. The second edits the share setting and the room list first,
 * which brings out the replay row, the share sheet and the empty page.
 */
package com.talvonex.hry.app.ui.liveIndex;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.liveIndex.Home.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.ui.liveIndex.anchor.AnchorPageActivity;
import com.talvonex.hry.app.ui.liveIndex.notice.NoticeActivity;
import com.talvonex.hry.app.ui.player.TexturePlayerActivity;
import com.talvonex.hry.app.ui.watchReplay.WatchReplayActivity;
import com.talvonex.hry.app.widget.ShareMiniView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The anchor page (liveIndex/anchor/AnchorPageActivity), as search results and the notice page open it. */
@RunWith(RobolectricTestRunner.class)
public class AnchorPageTest {

    /**
     * Polling for both the header name and at least one row matters, since waiting on either alone
     * could return before the other is filled.
     */
    static AnchorPageActivity open(String anchorId) {
        AnchorPageActivity a = launch(AnchorPageActivity.class, AnchorPageActivity.toAnchorPage(anchorId));
        await(() -> !text(a, R.id.anchor_name_view).isEmpty()
                && ((RecyclerView) a.findViewById(R.id.anchor_recycler)).getAdapter().getItemCount() > 0);
        return a;
    }

    @Test
    public void anchorPageShowsHeaderAndLivesFollowsSharesAndOpensEachLive() {
        Api.start();
        AnchorPageActivity a = open("2");
        android.view.View root = a.getWindow().getDecorView();
        assertEquals("Lily Beauty", text(root, R.id.anchor_name_view));
        // Anchor 2 has 320 fans and the demo user already follows it, so the button starts in the
        // followed state.
        assertEquals("320粉丝", text(root, R.id.anchor_fans_view));
        assertEquals("已关注", text(root, R.id.anchor_action_view));
        RecyclerView list = a.findViewById(R.id.anchor_recycler);
        assertEquals(Arrays.asList("Lipstick try-on live"), rows(list, R.id.anchor_live_title));
        assertEquals(Arrays.asList("230观看 | 2宝贝"), rows(list, R.id.anchor_live_content));
        assertEquals(Arrays.asList("Autumn looks preview"), rows(list, R.id.anchor_wait_title));
        // The upcoming row counts down to its start, a day away.
        String seconds = text(item(list, 1), R.id.second_view);
        assertTrue(text(item(list, 1), R.id.time_view).matches("23|0"));
        idle(3000);
        assertNotEquals(seconds, text(item(list, 1), R.id.second_view));

        // Each tap toggles follow, and the fan count moves with it: 320 to 319 on unfollow, then
        // back to 320.
        click(a, R.id.anchor_action_layout);
        await(() -> "关注".equals(text(root, R.id.anchor_action_view)));
        assertEquals("319粉丝", text(root, R.id.anchor_fans_view));
        click(a, R.id.anchor_action_layout);
        await(() -> "已关注".equals(text(root, R.id.anchor_action_view)));
        assertEquals("320粉丝", text(root, R.id.anchor_fans_view));

        // Share setting "2": the mini-program card.
        click(a, R.id.share_anchor_view);
        await(() -> shown(a, "ShareMiniView") != null);
        ((ShareMiniView) shown(a, "ShareMiniView")).dismiss();
        // Dismissing the card and idling clears it, so the row clicks below reach the list.
        idle();

        // The live row opens the player with the room's rtmp address; the upcoming row opens the
        // notice page for room 1002.
        click(item(list, 0).findViewById(R.id.anchor_live_ing_view));
        assertEquals("rtmp://127.0.0.1:1935/live/room1001", next(a, TexturePlayerActivity.class).getStringExtra("play_URL"));
        click(item(list, 1).findViewById(R.id.notice_view));
        assertEquals("1002", next(a, NoticeActivity.class).getStringExtra(NoticeActivity.ROOM_ID));
    }

    @Test
    public void replaysOpenTheReplayPlayerShareFollowsTheSettingAndNoLivesShowTheEmptyRow() {
        Api.start();
        // Setting the share type to "1" before opening sends the share button to the share sheet
        // rather than ShareMiniView, as checked below.
        Api.server.state().getAsJsonObject("share_setting").addProperty("type", "1");
        AnchorPageActivity a = open("1");
        RecyclerView list = a.findViewById(R.id.anchor_recycler);
        assertEquals(Arrays.asList("Demo upcoming live"), rows(list, R.id.anchor_wait_title));
        assertEquals(Arrays.asList("Demo last week"), rows(list, R.id.replay_title_view));
        click(row(list, R.id.replay_title_view, "Demo last week").findViewById(R.id.reply_layout));
        // The replay address is built on the server's own url, so it is compared against
        // Api.server.url() rather than a fixed host.
        assertEquals(Api.server.url() + "/replay/room1006.m3u8", next(a, WatchReplayActivity.class).getStringExtra("replay_url"));

        // Any other share setting: the share sheet.
        click(a, R.id.share_anchor_view);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("ShareMiniView"));

        // Removing entry 6 of rooms before opening anchor 4 leaves that anchor with no lives in
        // this data, so its list holds only the empty row.
        Api.server.state().getAsJsonArray("rooms").remove(6);
        AnchorPageActivity empty = open("4");
        assertEquals(Arrays.asList("主播没有直播内容"), rows(empty.findViewById(R.id.anchor_recycler), R.id.null_tip_msg));
    }
}
