package com.talvonex.hry.app.ui.live;

import static com.talvonex.hry.app.ui.live.Live.click;
import static com.talvonex.hry.app.ui.live.Live.room;
import static com.talvonex.hry.app.ui.live.Live.row;
import static com.talvonex.hry.app.ui.live.Live.shown;
import static com.talvonex.hry.app.ui.live.Live.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.bean.MessageBean;
import com.talvonex.hry.app.ui.user.addGoods.AddGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PushRoomTest {
    static final String ROOM = "120095656001005";

    @Test
    public void pushRoomPreviewsAddsGoodsSharesThenGoesLiveChatsAndEnds() {
        Api.start();
        // As ReleaseLiveActivity's toPushRoom builds it.
        Intent intent = PushRoomActivity.toLiveRoom("1005").setClass(RuntimeEnvironment.getApplication(), PushRoomActivity.class);
        PushRoomActivity a = Robolectric.buildActivity(PushRoomActivity.class, intent).setup().get();
        View page = a.getWindow().getDecorView();
        Api.await(() -> text(page, R.id.live_id_view).equals("ID:1005"));
        assertEquals("预告", text(page, R.id.live_state_tip));
        assertEquals("开始直播", text(page, R.id.anchor_live_state));
        assertEquals("1", text(page, R.id.live_goods_number));
        assertEquals("First show", text(page, R.id.introduction));

        // add goods: the picker's result goes to addGoods, the count and the goods list follow
        click(page.findViewById(R.id.live_add_goods_view));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(AddGoodsActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(AddGoodsActivity.Goods_Id, "20005"));
        Api.await(() -> text(page, R.id.live_goods_number).equals("2"));

        // share sheet
        click(page.findViewById(R.id.live_share_view));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(row(sheet.findViewById(R.id.rv_share), 0, R.id.ll_web_share));
        Api.await(() -> room("1005").has("share_count"));

        // goods dialog: both goods, delete the added one after confirming
        click(page.findViewById(R.id.show_shop_view));
        DialogFragment goods = shown(a, "AnchorLiveGoodsDialog");
        RecyclerView rv = goods.getView().findViewById(R.id.dialog_live_recycler_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        click(row(rv, 1, R.id.live_goods_delete));
        click(((DialogFragment) shown(a, "delete")).getView().findViewById(R.id.determine_view));
        Api.await(() -> text(page, R.id.live_goods_number).equals("1"));
        assertEquals(1, room("1005").getAsJsonArray("goods").size());
        goods.dismiss();

        // all this time the camera only previews: ready, nothing pushed, no clock
        assertTrue(text(page, R.id.log_state).startsWith("准备中"));
        assertEquals("00:00:00", text(page, R.id.live_time));
        click(page.findViewById(R.id.switch_camera));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // start: 5-to-1 countdown, beginLive, push, IM login and join, clock
        RoomMember fan = new RoomMember("im_viewer", ROOM);
        StringBuilder digits = new StringBuilder();
        ((TextView) page.findViewById(R.id.down_live_view)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence c, int st, int n, int a) {}
            @Override public void onTextChanged(CharSequence c, int st, int b, int n) {}
            @Override public void afterTextChanged(Editable e) { digits.append(e); }
        });
        click(page.findViewById(R.id.anchor_live_state));
        assertEquals("54321", digits.toString());
        Api.await(() -> text(page, R.id.log_state).startsWith("bitrate:") && fan.joined.getMemberCount() == 2);
        assertEquals(101, room("1005").get("live_status").getAsInt());
        assertEquals("直播中", text(page, R.id.live_state_tip));
        assertEquals("结束直播", text(page, R.id.anchor_live_state));
        Api.await(() -> !text(page, R.id.live_time).equals("00:00:00"));

        // room messages: a chat line, an entry banner, a like makes the anchor rebroadcast the counts
        fan.send(1, new MessageBean(1, ROOM, "Amy", "hello anchor", "im_viewer", ""));
        RecyclerView chat = page.findViewById(R.id.live_chat_recycler_view);
        assertEquals("Amy hello anchor", text(row(chat, 0, R.id.item_live_chat_view), R.id.item_live_chat_view));
        fan.send(10, new MessageBean(10, ROOM, "Amy", "Amy", "im_viewer", ""));
        assertEquals("大家好我是Amy来了", text(page, R.id.user_view));
        fan.send(3, new MessageBean(3, ROOM, "Amy", "1", "im_viewer", ""));
        assertEquals("0", fan.last(8).get("online_count").getAsString());

        // end: confirm, closeLive, message 9, the summary, back with RESULT_OK
        click(page.findViewById(R.id.anchor_live_state));
        Api.await(() -> shown(a, "PromptDialog") != null);
        click(((DialogFragment) shown(a, "PromptDialog")).getView().findViewById(R.id.cancel_view));
        Api.await(() -> shown(a, "anchorLiveEnd") != null);
        assertEquals(103, room("1005").get("live_status").getAsInt());
        assertEquals("结束直播", fan.last(9).get("desc").getAsString());
        DialogFragment end = shown(a, "anchorLiveEnd");
        assertEquals("0", text(end.getView(), R.id.look_view));
        click(end.getView().findViewById(R.id.live_end_view));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
