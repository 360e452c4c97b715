/*
 * Drives the anchor's pre-live page. Tapping start runs a countdown from 5, then either shows why
 * the room cannot begin or opens the live room. Tests read and change the backend's room JSON
 * through room(id), both to check what each action saved and to set up the next case. The second
 * test also edits the goods list, saves beauty settings to shared preferences and reopens the page
 * to see them restored. countDown is shared by both tests and expects the choreographer to be
 * paused before the tap.
 */
package com.talvonex.hry.app.ui.live;

import static com.talvonex.hry.app.Api.*;
import static com.talvonex.hry.app.ui.live.Live.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.ui.live.notice.AnchorLiveNoticeActivity;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class AnchorLiveNoticeTest {

    /** As my lives (an upcoming room) and create-a-live ("go live now") open it. */
    private static AnchorLiveNoticeActivity notice(String id) {
        return open(AnchorLiveNoticeActivity.class, AnchorLiveNoticeActivity.toAnchorLiveNotice(id), id);
    }

    /** Follows the countdown from 5 down to its end: each digit in turn, a second apart. */
    private static void countDown(Activity page) {
        // The digits expected after the opening 5; the final empty entry only waits for the
        // countdown view to go away, without checking a digit.
        for (String n : new String[]{"4", "3", "2", "1", ""}) {
            String was = text(page, R.id.down_live_view);
            // Advances in 50 ms steps until the text changes or the view hides, capped at 1500 ms
            // so a one-second tick has room to land; from "5" it stops as soon as "4" shows.
            for (int ms = 0; ms < 1500 && page.findViewById(R.id.down_live_view).getVisibility() == View.VISIBLE
                    && text(page, R.id.down_live_view).equals(was); ms += 50)
                idle(50);
            if (!n.isEmpty()) assertEquals(n, text(page, R.id.down_live_view));
        }
        // After the last digit the countdown view must be gone, not just empty.
        assertEquals(View.GONE, page.findViewById(R.id.down_live_view).getVisibility());
    }

    @Test
    public void aRoomThatCannotBeginShowsWhyAndATapAfterTheCountdownTriesAgainAtOnce() {
        Api.start();
        AnchorLiveNoticeActivity a = notice("1006");
        // Paused before the tap, as countDown expects, so frame callbacks run only as the test
        // advances the clock.
        ShadowChoreographer.setPaused(true);
        click(a, R.id.anchor_live_state);
        countDown(a);
        // The first attempt is refused for this room, and the page shows this toast text.
        await(() -> "直播已结束".equals(toast()));
        // With the stored live_status changed to 102, the second tap must finish the page and open
        // the live room, and the test steps through no second countdown.
        room("1006").addProperty("live_status", 102);
        click(a, R.id.anchor_live_state);
        await(a::isFinishing);
        next(a, LiveRoomActivity.class);
    }

    @Test
    public void preLivePageShowsRoomEditsGoodsKeepsBeautyAndStartsTheLive() {
        Api.start();
        AnchorLiveNoticeActivity a = notice("1005");
        // Room 1005 starts with one goods item; the start time must read as two digits, the month
        // character, two digits, a space and HH:mm.
        assertEquals("1", text(a, R.id.shop_number_view));
        assertTrue(text(a, R.id.live_time).matches("\\d\\d月\\d\\d \\d\\d:\\d\\d"));
        assertEquals("First show", text(a, R.id.introduction));

        // add goods: the picker's result goes to addGoods
        addGoods(a, "20005,20001");
        // Two new ids added to the one existing item make three, both on screen and in the room's
        // stored goods array.
        await(() -> text(a, R.id.shop_number_view).equals("3"));
        assertEquals(3, room("1005").getAsJsonArray("goods").size());

        // goods list: delete after confirming, edit the description, open the goods page
        click(a, R.id.show_shop_view);
        DialogFragment list = shown(a, "listDialog");
        RecyclerView rv = list.getView().findViewById(R.id.dialog_live_recycler_view);
        await(() -> rv.getAdapter().getItemCount() == 3);
        // Deleting row 1 happens only after the confirm dialog's determine button, and it updates
        // the page count, the stored goods and the dialog's own count.
        click(row(rv, 1, R.id.live_goods_delete));
        DialogFragment confirm = shown(a, "delete");
        click(confirm.getView().findViewById(R.id.determine_view));
        await(() -> room("1005").getAsJsonArray("goods").size() == 2);
        await(() -> text(a, R.id.shop_number_view).equals("2"));
        assertEquals("2", text(list.getView(), R.id.live_goods_number_view));

        click(row(rv, 1, R.id.live_goods_edit));
        DialogFragment edit = shown(a, "editGoods");
        ((EditText) edit.getView().findViewById(R.id.send_view)).setText("Try it now");
        click(edit.getView().findViewById(R.id.send_tv_view));
        // The new description is checked in the stored row and in the list row.
        JsonObject g = room("1005").getAsJsonArray("goods").get(1).getAsJsonObject();
        await(() -> g.get("describe").getAsString().equals("Try it now"));
        await(() -> text(row(rv, 1, R.id.live_desc_view)).equals("Try it now"));

        click(row(rv, 0, R.id.notice_goods_layout));
        // Tapping row 0 starts an activity whose data URL names product 20003, the live source and
        // the room id.
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("/product/20003?&from=live&roomId=1005"));
        list.dismiss();

        // beauty: a slider level, the face shape and the mirror switch are kept in preferences
        click(a, R.id.live_set_view);
        DialogFragment beauty = shown(a, "beautifulSetDialog");
        SwitchCompat mirror = beauty.getView().findViewById(R.id.SwitchCompat);
        // The mirror switch starts on and is turned off here; the reopened page must show it off.
        assertTrue(mirror.isChecked());
        mirror.performClick();
        SeekBar seek = beauty.getView().findViewById(R.id.seek_bar);
        seek.setProgress(40);
        // onStopTrackingTouch is called by hand because setProgress does not fire it, and the test
        // expects saving to happen there.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        click(beauty.getView().findViewById(R.id.face_shape_0_nvshen));
        // Called again after picking the face shape, so the saved JSON includes that choice.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        String saved = (String) SharedPreferencesUtils.getParam(a, "beautiful", "");
        // Numbers appear in the saved JSON as decimals, so a progress of 40 is matched as 40.0.
        assertTrue(saved, saved.contains("\"seek_1\":40.0") && saved.contains("\"seek_3\":50.0") && saved.contains("\"seek_5\":0.0"));
        click(beauty.getView().findViewById(R.id.clear_view_two));
        beauty.dismiss();

        // started again, the page restores the settings, and a slider move keeps face shape and clarity
        AnchorLiveNoticeActivity b = notice("1005");
        click(b, R.id.live_set_view);
        DialogFragment again = shown(b, "beautifulSetDialog");
        assertFalse(((SwitchCompat) again.getView().findViewById(R.id.SwitchCompat)).isChecked());
        SeekBar seekAgain = again.getView().findViewById(R.id.seek_bar);
        assertEquals(40, seekAgain.getProgress());
        shadowOf(seekAgain).getOnSeekBarChangeListener().onStopTrackingTouch(seekAgain);
        saved = (String) SharedPreferencesUtils.getParam(b, "beautiful", "");
        assertTrue(saved, saved.contains("\"faceSelected\":0.0") && saved.contains("\"clear_type\":2.0"));
        again.dismiss();

        // share sheet
        share(a, "1005");

        // leaving during the countdown starts no live
        ShadowChoreographer.setPaused(true);
        // Leaving during the countdown: after the start tap, the leave button is tapped before any
        // clock step.
        click(b, R.id.anchor_live_state);
        click(b, R.id.be_off_live);
        // 6000 ms in 50 ms steps is longer than the whole countdown, so a live that leaving did
        // not stop would have started by now.
        for (int ms = 0; ms < 6000; ms += 50) idle(50);
        settle();
        assertNull(shadowOf(b).getNextStartedActivity());
        // No activity was started, and the stored live_status is expected to still be 102.
        assertEquals(102, room("1005").get("live_status").getAsInt());

        // start: 5-to-1 countdown, beginLive, the live room
        ShadowChoreographer.setPaused(true);
        click(a, R.id.anchor_live_state);
        // The countdown shows 5 right after the tap, before any clock step.
        assertEquals("5", text(a, R.id.down_live_view));
        countDown(a);
        await(a::isFinishing);
        Intent live = next(a, LiveRoomActivity.class);
        assertEquals("1005", live.getStringExtra(LiveRoomActivity.Live_Id));
        // The chat room id passed on is the room's value from the backend, not the live id.
        assertEquals("120095656001005", live.getStringExtra(LiveRoomActivity.Room_ID));
        assertTrue(live.getStringExtra(LiveRoomActivity.Push_Url).startsWith("rtmp://"));
        // Starting the live changes the stored live_status to 101.
        assertEquals(101, room("1005").get("live_status").getAsInt());
    }
}
