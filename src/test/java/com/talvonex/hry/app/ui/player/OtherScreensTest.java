/*
 * Covers three player-side screens: MediaPlayerActivity playing a live on its SurfaceView,
 * AudienceFragment hosted in a bare activity and driven by IM messages from an anchor RoomMember,
 * and TabLayoutActivity paging LiveFragments. The first two tests start Api because they load room
 * data and use the IM room. The tab test runs without it.
 */
package com.talvonex.hry.app.ui.player;

import static com.talvonex.hry.app.Api.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pili.pldroid.player.PLMediaPlayer;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.RoomMember;
import com.talvonex.hry.app.LiveFragment;
import com.talvonex.hry.app.TabLayoutActivity;
import com.talvonex.hry.app.bean.GoodMessageBean;
import com.talvonex.hry.app.bean.MessageBean;
import com.talvonex.hry.app.ui.player.dialog.PlayEndDialog;
import com.talvonex.hry.app.ui.player.dialog.SendChatDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * Uses the same IM room id as UserContentFragmentTest.
     */
    static final String ROOM = UserContentFragmentTest.ROOM;

    @Test
    public void mediaPlayerPlaysOnItsSurfaceUnderTheOverlayAndEnds() throws Exception {
        Api.start();
        MediaPlayerActivity m = Robolectric.buildActivity(MediaPlayerActivity.class,
                watchLive("1001").setClass(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class)).setup().get();
        SurfaceView surface = m.findViewById(R.id.SurfaceView);
        // The test calls surfaceCreated on each callback of the fake holder itself, so the
        // activity gets a surface to play on and hides its cover.
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(surface.getHolder());
        await(() -> m.findViewById(R.id.player_coverView_view).getVisibility() == View.GONE
                && "Lily Beauty".equals(text(m, R.id.play_anchor_name)));
        // mMediaPlayer is private, so reflection reads it to check playback and to raise
        // completion, which brings up PlayEndDialog.
        Field player = MediaPlayerActivity.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        assertTrue(((PLMediaPlayer) player.get(m)).isPlaying());
        ((PLMediaPlayer) player.get(m)).raiseCompletion();
        idle();
        click(fragment(m, PlayEndDialog.class).getView().findViewById(R.id.play_end_view));
        assertTrue(m.isFinishing());
    }

    @Test
    public void audienceFragmentShowsTheRoomAndTheConversationsMessagesOnce() {
        Api.start();
        RoomMember anchor = new RoomMember("im_anchor2", ROOM);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AudienceFragment f = new AudienceFragment();
        // commitNow attaches the fragment at once, so updateView below runs against a created
        // view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.updateView("1001", ROOM, "rtmp://127.0.0.1:1935/live/room1001");
        // Joining through updateView sends the anchor a type 10 entry carrying the viewer's IM
        // name.
        assertEquals("im_demo", anchor.last(10).get("mImUserName").getAsString());
        await(() -> "Lily Beauty".equals(text(host, R.id.play_anchor_name)) && "Matte Lipstick".equals(text(host, R.id.goods_title)));

        click(host, R.id.input_send_chat);
        SendChatDialog chat = fragment(host, SendChatDialog.class);
        ((EditText) chat.getView().findViewById(R.id.send_chat_view)).setText("hi");
        click(chat.getView().findViewById(R.id.send_text_view));
        // A sent chat reaches the anchor as type 1 and also shows locally, prefixed with the
        // viewer's name.
        assertEquals("hi", anchor.last(1).get("message").getAsString());
        assertTrue(text(host, R.id.live_chat_recycler_view).contains("Demo hi"));

        anchor.send(11, new MessageBean(11, ROOM, "Lily", "be nice", "im_anchor2", ""));
        assertEquals("管理员: be nice", text(host, R.id.admin_view));
        // Type 4 pins goods 20002 over the earlier goods; type 7 with an empty id hides the goods
        // view again.
        anchor.send(4, new GoodMessageBean(4, "20002", "开始讲解商品置顶"));
        assertEquals("Eye Palette", text(host, R.id.goods_title));
        anchor.send(13, new MessageBean(13, ROOM, "Fan", "Fan关注了主播", "im_fan", ""));
        // The type 13 follow tip appears in loop_tip_view only after the long idle, and a later
        // chat line does not replace it.
        idle(40000);
        assertEquals("Fan关注了主播", text(host, R.id.loop_tip_view));
        anchor.send(1, new MessageBean(1, ROOM, "Lily", "hey", "im_anchor2", ""));
        assertTrue(text(host, R.id.live_chat_recycler_view).contains("Lily hey"));
        assertEquals("Fan关注了主播", text(host, R.id.loop_tip_view));
        anchor.send(7, new GoodMessageBean(7, "", "讲解结束"));
        assertEquals(View.GONE, host.findViewById(R.id.live_play_goods_view).getVisibility());
    }

    @Test
    public void tabLayoutActivityPagesLiveFragmentsByTab() {
        TabLayoutActivity t = Robolectric.buildActivity(TabLayoutActivity.class).setup().get();
        TabLayout tabs = t.findViewById(R.id.tab_view);
        ViewPager pager = t.findViewById(R.id.view_pager);
        // There are six tabs. Selecting tab 3 moves the pager and makes that title bold and larger
        // than tab 0.
        assertEquals(6, tabs.getTabCount());
        tabs.getTabAt(3).select();
        idle();
        assertEquals(3, pager.getCurrentItem());
        TextView title = tabs.getTabAt(3).getCustomView().findViewById(R.id.live_tab_view);
        assertEquals("美食", title.getText().toString());
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        assertTrue(((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.live_tab_view)).getTextSize() < title.getTextSize());
        assertTrue(fragment(t, LiveFragment.class).getView() != null);
    }
}
