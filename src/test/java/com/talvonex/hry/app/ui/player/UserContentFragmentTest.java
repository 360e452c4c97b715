/*
 * Covers the overlay on the live player: what it loads for room 1001, what the viewer's actions
 * send to the room over IM, and how it reacts to each incoming message code. A RoomMember logged
 * in as the anchor joins the same IM room, ROOM. It reads what the viewer sends through last and
 * count, and pushes messages through send. token picks the app user before a test opens the room.
 * banner waits before it reads a tip view.
 */
package com.talvonex.hry.app.ui.player;

import static com.talvonex.hry.app.Api.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.hyphenate.chat.EMClient;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.RoomMember;
import com.talvonex.hry.app.bean.GoodMessageBean;
import com.talvonex.hry.app.bean.LoopMessageBean;
import com.talvonex.hry.app.bean.MessageBean;
import com.talvonex.hry.app.bean.NowLiveDataBean;
import com.talvonex.hry.app.ui.live.AnchorLiveGoodsDialog;
import com.talvonex.hry.app.ui.live.dialog.BlackUserDialog;
import com.talvonex.hry.app.ui.live.dialog.ConfirmToShutUpDialog;
import com.talvonex.hry.app.ui.live.dialog.ToShutUpDialog;
import com.talvonex.hry.app.ui.liveIndex.anchor.AnchorPageActivity;
import com.talvonex.hry.app.ui.player.dialog.PlayEndDialog;
import com.talvonex.hry.app.ui.player.dialog.PlayGoodsListDialog;
import com.talvonex.hry.app.ui.player.dialog.SendChatDialog;
import com.talvonex.hry.app.widget.ShareMiniView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class UserContentFragmentTest {
    /**
     * IM room id for room 1001 that RoomMember joins; TexturePlayerActivityTest uses it as well.
     */
    static final String ROOM = "120095656001001";

    static void banner(TexturePlayerActivity a, int id, String expected) {
        // idle(5000) runs before the read, so the check sees the view's text after that wait, not
        // right after the message that set it.
        idle(5000);
        assertEquals(expected, text(a, id));
    }

    @Test
    public void overlayShowsTheRoomJoinsImAndChatsLikesFollowsSharesLeaves() {
        token("viewer");
        Api.start();
        RoomMember anchor = new RoomMember("im_anchor2", ROOM);
        ActivityController<TexturePlayerActivity> c = watch("1001");
        TexturePlayerActivity a = c.get();

        // On joining, the anchor receives a code-10 entry with the viewer's name and IM user, and
        // a code-8 entry with the online count.
        JsonObject entry = anchor.last(10);
        assertEquals("Viewer", entry.get("message").getAsString());
        assertEquals("im_viewer", entry.get("mImUserName").getAsString());
        assertEquals("42", anchor.last(8).get("online_count").getAsString());
        await(() -> "Lily Beauty".equals(text(a, R.id.play_anchor_name)) && "ID:1001".equals(text(a, R.id.play_id_view))
                && "Matte Lipstick".equals(text(a, R.id.goods_title)));
        assertEquals("2", text(a, R.id.play_goods_number));
        assertEquals("¥ 79.00", text(a, R.id.goods_price));
        // The loaded count has a space before 观看, while a later code-8 update shows it without
        // one, as the next test checks.
        assertEquals("42 观看", text(a, R.id.play_online_count));
        assertEquals("560", text(a, R.id.on_like_view));
        // The follow button is visible because the viewer does not yet follow the anchor.
        assertEquals(View.VISIBLE, a.findViewById(R.id.action_focus_view).getVisibility());
        // The first chat line is the platform notice, and the tip banner starts on the anchor's
        // welcome line.
        assertTrue(text(a, R.id.live_chat_recycler_view).startsWith("公告: 平台依法"));
        banner(a, R.id.loop_tip_view, "主播: 欢迎来到我的直播间，喜欢我可以点一下关注噢~");

        click(a, R.id.input_send_chat);
        SendChatDialog chat = fragment(a, SendChatDialog.class);
        ((EditText) chat.getView().findViewById(R.id.send_chat_view)).setText(" hello ");
        // The text is trimmed before it goes out as code 1, and the chat row cuts the six-letter
        // name to "Viewe..."; a four-letter name such as "Lily" in the next test stays whole.
        click(chat.getView().findViewById(R.id.send_text_view));
        JsonObject line = anchor.last(1);
        assertEquals("hello", line.get("message").getAsString());
        assertEquals("im_viewer", line.get("mImUserName").getAsString());
        await(() -> text(a, R.id.live_chat_recycler_view).contains("Viewe... hello"));

        // Three taps end at 562, both on screen and in the anchor's code-3 message, and the room's
        // thumbs_count on the server matches.
        for (int i = 0; i < 3; i++) click(a, R.id.like_view);
        await(() -> "562".equals(text(a, R.id.on_like_view)));
        assertEquals("562", anchor.last(3).get("message").getAsString());
        assertEquals(562, room("1001").get("thumbs_count").getAsInt());

        // Following sends a code-13 notice, hides the follow button and adds anchor id 2 to the
        // second user's follows on the server.
        click(a, R.id.action_focus_view);
        assertEquals("Viewer关注了主播", anchor.last(13).get("message").getAsString());
        await(() -> a.findViewById(R.id.action_focus_view).getVisibility() == View.GONE);
        assertTrue(Api.server.state().getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonArray("follows").contains(new JsonPrimitive(2)));

        click(a, R.id.play_anchor_avatar);
        Intent page = next(a, AnchorPageActivity.class);
        assertEquals("2", page.getStringExtra(AnchorPageActivity.ANCHOR_ID));

        // With the default share setting this button opens the mini share view; once share_setting
        // type is "1" it opens a share sheet instead, and web share closes the sheet and counts
        // one share for the room.
        click(a, R.id.user_play_like_view);
        await(() -> fragment(a, ShareMiniView.class) != null);
        assertTrue(text(fragment(a, ShareMiniView.class).getView()).contains("Lily Beauty"));
        click(fragment(a, ShareMiniView.class).getView().findViewById(R.id.image_close_view));
        Api.server.state().getAsJsonObject("share_setting").addProperty("type", "1");
        click(a, R.id.user_play_like_view);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_share) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        text(sheet.findViewById(R.id.rv_share));
        click(sheet.findViewById(R.id.ll_web_share));
        await(() -> !sheet.isShowing());
        assertEquals(1, room("1001").get("share_count").getAsInt());

        // The IM room holds the anchor and the viewer; leaving and destroying the screen removes
        // the viewer from it and unregisters the screen from EventBus.
        assertEquals(2, anchor.joined.getMemberCount());
        click(a, R.id.user_play_end_view);
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        assertEquals(1, anchor.joined.getMemberCount());
        assertFalse(EventBus.getDefault().isRegistered(a));
    }

    @Test
    public void everyIncomingMessageCodeReachesTheOverlayAlreadyLoggedInToIm() {
        Api.start();
        // Logging in to IM before the screen opens must still send the join, with the IM user name
        // already set.
        EMClient.getInstance().login("im_demo", "demo123", RoomMember.OK);
        idle();
        RoomMember anchor = new RoomMember("im_anchor2", ROOM);
        TexturePlayerActivity a = watch("1001").get();
        assertEquals("im_demo", anchor.last(10).get("mImUserName").getAsString());
        await(() -> "Matte Lipstick".equals(text(a, R.id.goods_title)));

        // Each send delivers one message code, and the checks after it show its effect: 1 adds a
        // chat line, 3 sets the like count, 4 pins and shows goods 20002.
        anchor.send(1, new MessageBean(1, ROOM, "Lily", "hi all", "im_anchor2", ""));
        assertTrue(text(a, R.id.live_chat_recycler_view).contains("Lily hi all"));
        anchor.send(3, new MessageBean(3, ROOM, "Fan", "600", "im_fan", ""));
        assertEquals("600", text(a, R.id.on_like_view));
        anchor.send(4, new GoodMessageBean(4, "20002", "开始讲解商品置顶"));
        assertEquals("Eye Palette", text(a, R.id.goods_title));
        // Code 5 sets the text of 20002 and code 6 removes 20001, as the goods sheet then shows;
        // code 7 ends the explanation and hides the pinned goods card.
        anchor.send(5, new GoodMessageBean(5, "20002", "New shades"));
        anchor.send(6, new GoodMessageBean(6, "20001", "删除商品"));
        click(a, R.id.show_shop_view);
        String sheet = text(fragment(a, PlayGoodsListDialog.class).getView());
        assertTrue(sheet, sheet.contains("Eye Palette|New shades"));
        assertFalse(sheet.contains("Matte Lipstick"));
        fragment(a, PlayGoodsListDialog.class).dismiss();
        anchor.send(7, new GoodMessageBean(7, "", "讲解结束"));
        assertEquals(View.GONE, a.findViewById(R.id.live_play_goods_view).getVisibility());
        // Code 8 carries the online and like counts together.
        NowLiveDataBean data = new NowLiveDataBean();
        data.setOnline_count("99");
        data.setThumbs_count("700");
        anchor.send(8, data);
        assertEquals("99观看", text(a, R.id.play_online_count));
        assertEquals("700", text(a, R.id.on_like_view));

        // Codes 10, 12 and 13 each take over the tip banner after its welcome line, while code 11
        // goes to the admin view with a prefix.
        banner(a, R.id.loop_tip_view, "主播: 欢迎来到我的直播间，喜欢我可以点一下关注噢~");
        anchor.send(10, new MessageBean(10, ROOM, "Fan", "Fan", "im_fan", ""));
        banner(a, R.id.loop_tip_view, "Fan进入了直播间");
        anchor.send(12, new LoopMessageBean(3, "Fan正在去购买"));
        banner(a, R.id.loop_tip_view, "Fan正在去购买");
        anchor.send(13, new MessageBean(13, ROOM, "Fan", "Fan关注了主播", "im_fan", ""));
        banner(a, R.id.loop_tip_view, "Fan关注了主播");
        anchor.send(11, new MessageBean(11, ROOM, "Lily", "be nice", "im_anchor2", ""));
        banner(a, R.id.admin_view, "管理员: be nice");

        // Code 14 mutes only the named IM user: for another user the chat dialog still opens,
        // while for the viewer a toast appears instead.
        anchor.send(14, new MessageBean(14, ROOM, "Fan", "用户被主播/管理员禁言", "im_fan", ""));
        click(a, R.id.input_send_chat);
        fragment(a, SendChatDialog.class).dismiss();
        anchor.send(14, new MessageBean(14, ROOM, "Demo", "用户被主播/管理员禁言", "im_demo", ""));
        click(a, R.id.input_send_chat);
        assertEquals("你已被禁言了", toast());
        // Code 15 likewise shows the blacklist dialog only when its IM user is the viewer; here
        // the name and IM user sit in different arguments than in the other messages.
        anchor.send(15, new MessageBean(15, ROOM, "用户被主播/管理员拉黑", "im_fan", "im_fan", ""));
        assertNull(fragment(a, BlackUserDialog.class));
        anchor.send(15, new MessageBean(15, ROOM, "用户被主播/管理员拉黑", "im_demo", "im_demo", ""));
        assertNotNull(fragment(a, BlackUserDialog.class));
        fragment(a, BlackUserDialog.class).dismiss();

        // Code 9 ends the live with the end dialog, whose button closes the screen.
        anchor.send(9, new GoodMessageBean(9, "", "结束直播"));
        click(fragment(a, PlayEndDialog.class).getView().findViewById(R.id.play_end_view));
        assertTrue(a.isFinishing());
    }

    @Test
    public void roomAdminGetsTheAnchorGoodsDialogAndModeratesAChatLine() {
        // For the helper user, a room admin, the goods button opens the anchor's goods dialog
        // instead of the viewer's list.
        token("helper");
        Api.start();
        RoomMember anchor = new RoomMember("im_anchor2", ROOM);
        TexturePlayerActivity a = watch("1001").get();
        anchor.last(10);
        await(() -> "Lily Beauty".equals(text(a, R.id.play_anchor_name)) && "Matte Lipstick".equals(text(a, R.id.goods_title)));

        click(a, R.id.show_shop_view);
        AnchorLiveGoodsDialog goods = fragment(a, AnchorLiveGoodsDialog.class);
        RecyclerView rows = goods.getView().findViewById(R.id.dialog_live_recycler_view);
        text(rows);
        // Explaining row 1 sends code 4 with its goods id and marks the room's second goods as
        // explained on the server.
        click(rows.getChildAt(1).findViewById(R.id.explain_view));
        assertEquals("20002", anchor.last(4).get("goodID").getAsString());
        await(() -> "1".equals(room("1001").getAsJsonArray("goods").get(1).getAsJsonObject().get("explain").getAsString()));
        goods.dismiss();

        anchor.send(1, new MessageBean(1, ROOM, "Fan", "spam", "im_fan", ""));
        RecyclerView chat = a.findViewById(R.id.live_chat_recycler_view);
        text(chat);
        // Tapping the last chat line, the one Fan just sent, opens the moderation menu for that
        // user.
        click(chat.getChildAt(chat.getChildCount() - 1).findViewById(R.id.item_live_chat_view));
        ToShutUpDialog menu = fragment(a, ToShutUpDialog.class);
        assertEquals("Fan", text(menu.getView().findViewById(R.id.user_name)));
        // The menu's cancel_view leads to the mute confirmation, and confirming puts Fan's IM user
        // on the room's mute list.
        click(menu.getView().findViewById(R.id.cancel_view));
        click(fragment(a, ConfirmToShutUpDialog.class).getView().findViewById(R.id.confirm_determine_view));
        await(() -> anchor.joined.getMuteList().containsKey("im_fan"));
    }
}
