/*
 * Exercises the live home shell and its five tabs (Follow, Featured and three categories), along
 * with the banner, pull to refresh, load more, and the activity each kind of card starts. Most
 * tests call Api.start(), open the home through Home.open, take a tab's list through Home.tab, and
 * read rows by view id. Several edit Api.server.state() before or during a test so the next load
 * shows the change. Card taps are checked by the intent started next, or by nothing starting at
 * all for ended or expired rooms.
 */
package com.talvonex.hry.app.ui.liveIndex;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.liveIndex.Home.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.ui.liveIndex.notice.NoticeActivity;
import com.talvonex.hry.app.ui.player.TexturePlayerActivity;
import com.talvonex.hry.app.ui.search.LiveSearchActivity;
import com.talvonex.hry.app.ui.user.UserLiveActivity;
import com.talvonex.hry.app.ui.watchReplay.WatchReplayActivity;
import com.wenld.wenldbanner.WenldBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The live home (LiveIndexShellActivity) and its tabs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class LiveHomeTest {

    @Test
    public void homeShowsBannerTabsAndFollowedRoomsRefreshesAndOpensSearchAndGoLive() {
        Api.start();
        LiveIndexShellActivity a = open();
        TabLayout tabs = a.findViewById(R.id.live_index_tab);
        List<String> titles = new ArrayList<>();
        // Tab titles sit in each tab's custom view under live_tab_view, so they are read from
        // there rather than from the tab's own text.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(text(tabs.getTabAt(i).getCustomView(), R.id.live_tab_view));
        assertEquals(Arrays.asList("关注", "精选", "Beauty", "Fashion", "Food"), titles);
        ViewPager banner = ((WenldBanner<?>) a.findViewById(R.id.commonBanner)).getViewPager();
        // The banner fills on its own answer, after the tabs, so its two pages are awaited
        // separately.
        await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // The first page: rooms of the anchors demo follows (anchor 2).
        RecyclerView follow = tab(a, 0);
        await(() -> rows(follow, R.id.live_index_state_tip).size() == 2);
        assertEquals(Arrays.asList("直播中", "预告"), rows(follow, R.id.live_index_state_tip));
        assertEquals(Arrays.asList("Lily Beauty", "Lily Beauty"), rows(follow, R.id.anchor_name));

        // Pull to refresh reloads the banner and the shown page.
        Api.server.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("follows").add(3);
        Api.server.state().getAsJsonArray("banners").add(Api.server.state().getAsJsonArray("banners").get(0).deepCopy());
        SmartRefreshLayout refresh = a.findViewById(R.id.live_refresh_layout);
        // autoRefresh returns true when it starts a refresh; isRefreshing being false after the
        // await shows the refresh was closed once the new data arrived.
        assertTrue(refresh.autoRefresh());
        await(() -> rows(follow, R.id.anchor_name).size() == 4 && banner.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("直播中", "预告", "回放", "过期"), rows(follow, R.id.live_index_state_tip));
        assertFalse(refresh.isRefreshing());

        click(a, R.id.live_search_view);
        next(a, LiveSearchActivity.class);
        click(a, R.id.live_play_view);
        next(a, UserLiveActivity.class);
    }

    @Test
    public void aRestoredHomeHoldsOneHomeFragment() {
        Api.start();
        // recreate runs the destroy-and-restore path; exactly one LiveIndexFragment afterwards
        // means restoring does not add a second home fragment on top of the restored one.
        ActivityController<LiveIndexShellActivity> c = Robolectric.buildActivity(LiveIndexShellActivity.class).setup();
        c.recreate();
        idle();
        assertEquals(1, count(c.get(), LiveIndexFragment.class));
    }

    @Test
    public void followCardsOpenTheLivePlayerOrTheNoticePage() {
        Api.start();
        LiveIndexShellActivity a = open();
        RecyclerView follow = tab(a, 0);
        await(() -> rows(follow, R.id.anchor_name).size() == 2);
        // Tapping a live card starts the player with the live id, IM room and rtmp address, and
        // raises the room's view_count from 230 to 231.
        click(item(follow, 0).findViewById(R.id.acttention_view));
        Intent live = next(a, TexturePlayerActivity.class);
        assertEquals("1001", live.getStringExtra("live_id"));
        assertEquals("120095656001001", live.getStringExtra("Room_ID"));
        assertEquals("rtmp://127.0.0.1:1935/live/room1001", live.getStringExtra("play_URL"));
        assertEquals(231, room("1001").get("view_count").getAsInt());

        click(item(follow, 1).findViewById(R.id.acttention_view));
        assertEquals("1002", next(a, NoticeActivity.class).getStringExtra(NoticeActivity.ROOM_ID));

        // A live that ended after the list was loaded: the server's answer is shown, nothing opens.
        room("1001").addProperty("live_status", 103);
        click(item(follow, 0).findViewById(R.id.acttention_view));
        await(() -> "直播已结束".equals(toast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void featuredShowsTheHotStripAndPagesTheGrid() {
        Api.start();
        JsonArray rooms = Api.server.state().getAsJsonArray("rooms");
        // Four copies of room 1004, with ids 6000 to 6003, grow the featured data so the grid
        // holds 10 rows at first and 11 after one load more. The hot strip shows 4.
        for (int i = 0; i < 4; i++) {
            JsonObject r = room("1004").deepCopy();
            r.addProperty("id", 6000 + i);
            rooms.add(r);
        }
        LiveIndexShellActivity a = open();
        RecyclerView grid = tab(a, 1);
        RecyclerView hot = a.findViewById(R.id.live_hot_recycler);
        await(() -> grid.getAdapter().getItemCount() == 10 && hot.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, hot.getVisibility());
        assertEquals(Arrays.asList("Street style live", "Lipstick try-on live", "Demo upcoming live", "Autumn looks preview",
                "Demo last week", "Hotpot night"), rows(grid, R.id.title_view).subList(0, 6));
        // Cards are ordered by state: live, upcoming, replay, then expired.
        assertEquals(Arrays.asList("直播中", "直播中", "预告", "预告", "回放", "回放", "过期"), rows(grid, R.id.live_index_state_tip).subList(0, 7));

        // The grid's grandparent is its page's SmartRefreshLayout. The second autoLoadMore returns
        // false because that layout no longer loads more.
        assertTrue(((SmartRefreshLayout) grid.getParent().getParent()).autoLoadMore());
        await(() -> grid.getAdapter().getItemCount() == 11);
        assertFalse(((SmartRefreshLayout) grid.getParent().getParent()).autoLoadMore());
    }

    @Test
    public void categoryTabListsItsRoomsAndAnExpiredCardOpensNothing() {
        Api.start();
        LiveIndexShellActivity a = open();
        // Tab 4 is Food, the fifth title, whose two rooms are a replay and an expired live.
        RecyclerView food = tab(a, 4);
        await(() -> rows(food, R.id.title_view).size() == 2);
        assertEquals(Arrays.asList("Hotpot night", "Tea tasting"), rows(food, R.id.title_view));
        assertEquals(Arrays.asList("回放", "过期"), rows(food, R.id.live_index_state_tip));
        click(item(food, 1).findViewById(R.id.live_recommend_view));
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void replayCardOpensTheReplayPlayerWhichPlaysTheReplay() {
        Api.start();
        LiveIndexShellActivity a = open();
        RecyclerView grid = tab(a, 1);
        await(() -> rows(grid, R.id.title_view).contains("Demo last week"));
        click(row(grid, R.id.title_view, "Demo last week").findViewById(R.id.live_recommend_view));
        Intent intent = next(a, WatchReplayActivity.class);
        assertEquals(Api.server.url() + "/replay/room1006.m3u8", intent.getStringExtra("replay_url"));
        // The captured intent is launched directly so the replay screen itself is checked: clicks
        // toggle between pause and play, and raiseCompletion brings up the end toast.
        WatchReplayActivity replay = launch(WatchReplayActivity.class, intent);
        idle();
        PLVideoTextureView video = replay.findViewById(R.id.replay_video_view);
        assertTrue(video.isPlaying());
        click(video);
        assertFalse(video.isPlaying());
        click(video);
        assertTrue(video.isPlaying());
        video.raiseCompletion();
        idle();
        assertEquals("回放已结束", toast());
    }
}
