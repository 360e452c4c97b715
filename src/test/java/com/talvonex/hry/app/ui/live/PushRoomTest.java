/*
 * Drives the anchor's push-room screen through one whole session in a single Robolectric test:
 * preview, adding and deleting goods, sharing, the countdown and going live, room chat, and
 * ending. Each step acts on the screen's views or through a RoomMember in the same IM room. It
 * then checks both the shown text and the room record that room("1005") reads back. The steps
 * depend on their order: the goods count goes 1, 2, 1; live_status moves to 101 and then 103; and
 * the end dialog appears only after ending.
 */
package com.talvonex.hry.app.ui.live;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.live.Live.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.RoomMember;
import com.talvonex.hry.app.bean.MessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushRoomTest {
    /**
     * The IM room the viewer joins; its digits end in 1005, the live id used throughout the test.
     */
    static final String ROOM = "120095656001005";

    @Test
    public void pushRoomPreviewsAddsGoodsSharesThenGoesLiveChatsAndEnds() {
        Api.start();
        // As ReleaseLiveActivity's toPushRoom builds it.
        PushRoomActivity a = open(PushRoomActivity.class, PushRoomActivity.toLiveRoom("1005"), "1005");
        assertEquals("预告", text(a, R.id.live_state_tip));
        assertEquals("开始直播", text(a, R.id.anchor_live_state));
        // Room 1005 starts with one goods item, so adding 20005 below must raise the count to 2.
        assertEquals("1", text(a, R.id.live_goods_number));
        assertEquals("First show", text(a, R.id.introduction));

        // add goods: the picker's result goes to addGoods, the count and the goods list follow
        addGoods(a, "20005");
        // The count changes only after the add is answered, so await polls for it instead of
        // asserting at once.
        await(() -> text(a, R.id.live_goods_number).equals("2"));

        // share sheet
        share(a, "1005");

        // goods dialog: both goods, delete the added one after confirming
        click(a, R.id.show_shop_view);
        DialogFragment goods = shown(a, "AnchorLiveGoodsDialog");
        RecyclerView rv = goods.getView().findViewById(R.id.dialog_live_recycler_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 1 is the second of the two goods; its delete button opens the "delete" dialog, and
        // only its determine_view removes the item, dropping the count and the server's goods
        // array back to one.
        click(row(rv, 1, R.id.live_goods_delete));
        click(shown(a, "delete").getView().findViewById(R.id.determine_view));
        await(() -> text(a, R.id.live_goods_number).equals("1"));
        assertEquals(1, room("1005").getAsJsonArray("goods").size());
        goods.dismiss();

        // all this time the camera only previews: ready, nothing pushed, no clock
        assertTrue(text(a, R.id.log_state).startsWith("准备中"));
        assertEquals("00:00:00", text(a, R.id.live_time));
        click(a, R.id.switch_camera);
        idle(200);

        // start: 5-to-1 countdown, beginLive, push, IM login and join, clock
        RoomMember fan = new RoomMember("im_viewer", ROOM);
        // The watcher appends every text the countdown view takes, so "54321" shows each number
        // from 5 down to 1 appeared once and in order.
        StringBuilder digits = new StringBuilder();
        ((TextView) a.findViewById(R.id.down_live_view)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence c, int st, int n, int a) {}
            @Override public void onTextChanged(CharSequence c, int st, int b, int n) {}
            @Override public void afterTextChanged(Editable e) { digits.append(e); }
        });
        // digits is read right after this click, so the countdown must have run to its end by the
        // time click returns.
        click(a, R.id.anchor_live_state);
        assertEquals("54321", digits.toString());
        // Going live shows as log_state switching to bitrate output and the IM group reaching two
        // members, the anchor and the fan.
        await(() -> text(a, R.id.log_state).startsWith("bitrate:") && fan.joined.getMemberCount() == 2);
        // 101 is the status the room holds while live; after ending, the same field is checked for
        // 103.
        assertEquals(101, room("1005").get("live_status").getAsInt());
        assertEquals("直播中", text(a, R.id.live_state_tip));
        assertEquals("结束直播", text(a, R.id.anchor_live_state));
        await(() -> !text(a, R.id.live_time).equals("00:00:00"));

        // room messages: a chat line, an entry banner, a like makes the anchor rebroadcast the counts
        fan.send(1, new MessageBean(1, ROOM, "Amy", "hello anchor", "im_viewer", ""));
        RecyclerView chat = a.findViewById(R.id.live_chat_recycler_view);
        assertEquals("Amy hello anchor", text(row(chat, 0, R.id.item_live_chat_view)));
        // Type 10 is an entry; its text is the name, which the anchor shows inside the welcome
        // banner.
        fan.send(10, new MessageBean(10, ROOM, "Amy", "Amy", "im_viewer", ""));
        assertEquals("大家好我是Amy来了", text(a, R.id.user_view));
        // Type 3 is a like; the anchor answers with a type 8 message whose online_count the fan
        // reads, here "0".
        fan.send(3, new MessageBean(3, ROOM, "Amy", "1", "im_viewer", ""));
        assertEquals("0", fan.last(8).get("online_count").getAsString());

        // end: confirm, closeLive, message 9, the summary, back with RESULT_OK
        end(a);
        await(() -> shown(a, "anchorLiveEnd") != null);
        assertEquals(103, room("1005").get("live_status").getAsInt());
        assertEquals("结束直播", fan.last(9).get("desc").getAsString());
        DialogFragment end = shown(a, "anchorLiveEnd");
        assertEquals("0", text(end.getView(), R.id.look_view));
        // Closing the summary finishes the activity with RESULT_OK for the screen that started it.
        click(end.getView().findViewById(R.id.live_end_view));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
