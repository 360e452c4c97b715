/*
 * Walks one anchor session in the live room from start to end, with a fan RoomMember in the same
 * IM room. Each block acts on the screen and then checks up to three places. These are the views,
 * the coded messages the fan receives through fan.last and fan.count, and the backend JSON read
 * through room(id) and Api.server.state(). Later blocks depend on earlier ones, such as the chat
 * line that the moderation menu opens and the goods left after the delete, so the steps must stay
 * in order.
 */
package com.talvonex.hry.app.ui.live;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.live.Live.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.faceunity.beautycontrolview.FURenderer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.RoomMember;
import com.talvonex.hry.app.bean.BeginLiveBean;
import com.talvonex.hry.app.bean.MessageBean;
import com.talvonex.hry.app.ui.live.dialog.ToShutUpDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    static final String ROOM = "120095656001005";

    @Test
    public void liveRoomPushesChatsExplainsGoodsModeratesAndEnds() throws Exception {
        Api.start();
        // Copies catalog item 20004 into room 1005 before the room opens, giving it two goods;
        // deepCopy keeps the room's entry apart from the catalog object.
        for (JsonElement g : Api.server.state().getAsJsonArray("goods"))
            if (g.getAsJsonObject().get("itemid").getAsString().equals("20004")) room("1005").getAsJsonArray("goods").add(g.deepCopy());
        RoomMember fan = new RoomMember("im_viewer", ROOM);
        // As my lives opens a live room: beginLive, then the room with its push url and chat room.
        BeginLiveBean b = beginLive("1005");
        LiveRoomActivity a = open(LiveRoomActivity.class, LiveRoomActivity.toLiveRoom(b.getPush_url(), "1005", b.getChatRoomId(), null), "1005");

        // push with its state and clock; the IM account is fetched, logged in and the room joined
        await(() -> text(a, R.id.live_state_tip).equals("直播中"));
        await(() -> !text(a, R.id.live_time).equals("00:00:00"));
        // The page's account and the fan make two members in the room.
        await(() -> "im_demo".equals(EMClient.getInstance().getCurrentUser()) && fan.joined.getMemberCount() == 2);
        // room detail and live figures
        assertEquals("2", text(a, R.id.live_goods_number));
        assertEquals("0观看", text(a, R.id.online_count_view));
        assertEquals("First show", text(a, R.id.introduction));

        // each message code from a viewer
        MessageBean line = new MessageBean(1, ROOM, "Vera", "hello", "im_viewer", "");
        fan.send(1, line);
        RecyclerView chat = a.findViewById(R.id.live_chat_recycler_view);
        assertEquals("Vera hello", text(row(chat, 0, R.id.item_live_chat_view)));
        // A one-element array lets the anonymous listener increment it; it counts heart views
        // added, and one code-3 message must add exactly one.
        int[] hearts = new int[1];
        ((ViewGroup) a.findViewById(R.id.live_heart_layout)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                hearts[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        fan.send(3, new MessageBean(3, ROOM, "Viewer", "12", "im_viewer", ""));
        assertEquals("12", text(a, R.id.thumbs_count_view));
        assertEquals(1, hearts[0]);
        JsonObject counts = new JsonObject();
        counts.addProperty("online_count", "5");
        counts.addProperty("thumbs_count", "20");
        // Code 8 carries the counts as a JSON object rather than a MessageBean, and both figures
        // replace the ones on screen.
        fan.send(8, counts);
        assertEquals("5观看", text(a, R.id.online_count_view));
        assertEquals("20", text(a, R.id.thumbs_count_view));
        fan.send(10, new MessageBean(10, ROOM, "Viewer", "Viewer", "im_viewer", ""));
        fan.send(13, new MessageBean(13, ROOM, "Viewer", "Viewer followed the anchor", "im_viewer", ""));
        fan.send(11, new MessageBean(11, ROOM, "Boss", "Boss: welcome", "im_boss", ""));
        // The entry notice (code 10) shows first, and the follow notice (code 13) takes the same
        // view only after 5 seconds; the admin's code-11 line has its own view.
        assertEquals("Viewer进入了直播间", text(a, R.id.user_view));
        assertEquals("Boss: welcome", text(a, R.id.admin_view));
        idle(5000);
        assertEquals("Viewer followed the anchor", text(a, R.id.user_view));

        // goods: explain (explainGoods and 4), end explaining (7), edit (5), delete (6)
        click(a, R.id.show_shop_view);
        DialogFragment goods = shown(a, "AnchorLiveGoodsDialog");
        RecyclerView rv = goods.getView().findViewById(R.id.dialog_live_recycler_view);
        // Explaining row 1 (item 20004) sends code 4 and marks it explained on the backend; it is
        // then listed first with the end-explaining label.
        click(row(rv, 1, R.id.explain_view));
        assertEquals("20004", fan.last(4).get("goodID").getAsString());
        JsonObject g20004 = room("1005").getAsJsonArray("goods").get(1).getAsJsonObject();
        await(() -> g20004.get("explain").getAsString().equals("1"));
        assertEquals("结束讲解", text(row(rv, 0, R.id.explain_view)));
        click(row(rv, 0, R.id.explain_view));
        // Tapping it again ends the explanation with code 7; afterwards row 0 is expected to be
        // item 20003, the room's first stored item.
        fan.last(7);
        click(row(rv, 0, R.id.live_goods_edit));
        DialogFragment edit = shown(a, "editGoods");
        ((EditText) edit.getView().findViewById(R.id.send_view)).setText("Half price");
        click(edit.getView().findViewById(R.id.send_tv_view));
        assertEquals("Half price", fan.last(5).get("desc").getAsString());
        assertEquals("Half price", room("1005").getAsJsonArray("goods").get(0).getAsJsonObject().get("describe").getAsString());
        click(row(rv, 0, R.id.live_goods_delete));
        click(shown(a, "delete").getView().findViewById(R.id.determine_view));
        assertEquals("20003", fan.last(6).get("goodID").getAsString());
        // One item remains, on screen and in the backend.
        assertEquals(1, room("1005").getAsJsonArray("goods").size());
        assertEquals("1", text(a, R.id.live_goods_number));
        goods.dismiss();

        // beauty reaches the renderer; the camera switches both ways
        click(a, R.id.live_beauty_set_view);
        SeekBar seek = shown(a, "live_beauty_set_view").getView().findViewById(R.id.seek_bar);
        seek.setProgress(30);
        // The renderer field is private, so it is read by reflection; a slider progress of 30 is
        // expected to reach the renderer's color level as 0.6.
        Field f = LiveRoomActivity.class.getDeclaredField("mFURenderer");
        f.setAccessible(true);
        assertEquals(0.6f, ((FURenderer) f.get(a)).levels.get("color"), 0.001f);
        ((DialogFragment) shown(a, "live_beauty_set_view")).dismiss();
        click(a, R.id.switch_camera);
        idle(200);
        // Each switch toggles between the back and front camera after a short clock step.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, a.CameraId);
        click(a, R.id.switch_camera);
        idle(200);
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, a.CameraId);

        // right drawer: live figures with the goods click list; refresh reloads
        room("1005").addProperty("view_count", 7);
        ((DrawerLayout) a.findViewById(R.id.drawerLayout_view)).openDrawer(Gravity.END, false);
        // Opening the drawer loads the figures from the backend, so the view count set just before
        // appears; refresh loads them again and must show 9.
        await(() -> text(a, R.id.view_count).equals("7"));
        RecyclerView clicks = a.findViewById(R.id.click_list_recycler);
        // The first row of the click list must show this goods name from the backend data.
        assertEquals("Denim Jacket", text(row(clicks, 0, R.id.goods_name_view)));
        room("1005").addProperty("view_count", 9);
        click(a, R.id.refresh_view);
        await(() -> text(a, R.id.view_count).equals("9"));

        // a tapped chat line opens moderation: mute, blacklist, each announced to the room
        click(row(chat, 0, R.id.item_live_chat_view));
        DialogFragment menu = shown(a, "ToShutUpDialog");
        assertEquals("Vera", text(menu.getView(), R.id.user_name));
        // The anchor's own menu hides the ban row; the super admin menu below shows it.
        assertEquals(View.GONE, menu.getView().findViewById(R.id.closed_ll_view).getVisibility());
        // cancel_view is the mute choice here; after confirming, code 14 names the muted user, and
        // the IM room's mute list holds them.
        click(menu.getView().findViewById(R.id.cancel_view));
        click(shown(a, "ConfirmToShutUpDialog").getView().findViewById(R.id.confirm_determine_view));
        assertEquals("im_viewer", fan.last(14).get("mImUserName").getAsString());
        assertTrue(fan.joined.getMuteList().containsKey("im_viewer"));
        click(row(chat, 0, R.id.item_live_chat_view));
        // determine_view blacklists; the backend's first user then lists im_viewer in its black
        // array.
        click(shown(a, "ToShutUpDialog").getView().findViewById(R.id.determine_view));
        click(shown(a, "ConfirmToShutUpDialog").getView().findViewById(R.id.confirm_determine_view));
        fan.last(15);
        assertTrue(Api.server.state().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("black").toString().contains("im_viewer"));
        // a super admin's menu (as the viewer screen opens it) also bans with im/forbid
        ToShutUpDialog.newInstance("1005", true, line).show(a.getSupportFragmentManager(), "ban");
        // The true flag gives the menu its ban row, which leads to the same confirm dialog.
        click(shown(a, "ban").getView().findViewById(R.id.closed_ll_view));
        // the app goes to the background before the answer: the dialog still closes
        shown(a, "ConfirmToShutUpDialog").getView().findViewById(R.id.confirm_determine_view).performClick();
        // State is saved before the reply arrives; the dialog must still be gone once the ban's
        // code-15 message, the second one, reaches the fan.
        new Instrumentation().callActivityOnSaveInstanceState(a, new Bundle());
        await(() -> fan.count(15) == 2);
        assertNull(shown(a, "ConfirmToShutUpDialog"));
        // Takes the activity out of its saved state before the toast and backend checks.
        a.onStateNotSaved();
        assertEquals("封禁成功", toast());
        // The ban is recorded in the backend's forbidden list.
        assertTrue(Api.server.state().getAsJsonArray("forbidden").toString().contains("im_viewer"));

        // end live: confirm, closeLive, 9 to the room, the summary, back
        room("1005").addProperty("online_count", 3);
        // The online count set just before is what the end summary shows.
        end(a);
        fan.last(9);
        assertEquals(103, room("1005").get("live_status").getAsInt());
        DialogFragment end = shown(a, "anchorLiveEnd");
        assertEquals("3", text(end.getView(), R.id.look_view));
        click(end.getView().findViewById(R.id.live_end_view));
        assertTrue(a.isFinishing());
        // The page finishes with RESULT_OK for whatever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
