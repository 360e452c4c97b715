/*
 * Exercises the live player screen in Robolectric against the test server from Api.start(). One
 * test covers the playback options, the aspect-ratio button, and the error and end-of-stream
 * dialogs. The other follows a purchase from the goods list, through the overlay-permission
 * prompt, to the floating player service and the product page. Player events are raised directly
 * on the PLVideoTextureView, and idle() runs before the dialogs those events produce are read.
 */
package com.talvonex.hry.app.ui.player;

import static com.talvonex.hry.app.Api.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.RoomMember;
import com.talvonex.hry.app.ui.player.dialog.PlayDisconnectionDialog;
import com.talvonex.hry.app.ui.player.dialog.PlayEndDialog;
import com.talvonex.hry.app.ui.player.dialog.PlayGoodsListDialog;
import com.talvonex.hry.app.widget.dialog.PromptDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class TexturePlayerActivityTest {

    @Test
    public void watchLivePlaysSwitchesAspectSurvivesDisconnectAndEnds() {
        Api.start();
        TexturePlayerActivity a = watch("1001").get();
        PLVideoTextureView video = a.findViewById(R.id.TextureView);
        await(() -> a.findViewById(R.id.player_coverView_view).getVisibility() == View.GONE);
        assertTrue(video.isPlaying());
        // The player is configured as a live stream with a prepare timeout of 10000.
        assertEquals(1, video.getAVOptions().getInteger(AVOptions.KEY_LIVE_STREAMING, 0));
        assertEquals(10000, video.getAVOptions().getInteger(AVOptions.KEY_PREPARE_TIMEOUT, 0));

        String[] toasts = {"Paved parent !", "16 : 9 !", "4 : 3 !", "Origin mode", "Fit parent !"};
        // Each tap moves to the next of five aspect modes: taps 1 to 5 give (i + 2) % 5 = 2, 3, 4,
        // 0, 1, so the fifth tap lands back on 1, each paired in order with its toast.
        for (int i = 0; i < 5; i++) {
            click(a, R.id.btn_view);
            assertEquals((i + 2) % 5, video.getDisplayAspectRatio());
            assertEquals(toasts[i], toast());
        }

        // Two errors in a row must still leave a single disconnection dialog, with playback
        // stopped.
        video.raiseError(-3);
        video.raiseError(-3);
        idle();
        assertEquals(1, count(a, PlayDisconnectionDialog.class));
        assertFalse(video.isPlaying());
        // Retry dismisses the dialog and restarts playback; a later error brings the dialog back,
        // and its back button leaves the screen.
        click(fragment(a, PlayDisconnectionDialog.class).getView().findViewById(R.id.retry_view));
        assertNull(fragment(a, PlayDisconnectionDialog.class));
        assertTrue(video.isPlaying());
        video.raiseError(-3);
        idle();
        click(fragment(a, PlayDisconnectionDialog.class).getView().findViewById(R.id.back_view));
        assertTrue(a.isFinishing());

        // A fresh screen is opened for the end case because the first one has finished.
        TexturePlayerActivity b = watch("1001").get();
        PLVideoTextureView video2 = b.findViewById(R.id.TextureView);
        await(video2::isPlaying);
        // Completion shows the cover again along with an end dialog whose button closes the
        // screen.
        video2.raiseCompletion();
        idle();
        assertEquals(View.VISIBLE, b.findViewById(R.id.player_coverView_view).getVisibility());
        click(fragment(b, PlayEndDialog.class).getView().findViewById(R.id.play_end_view));
        assertTrue(b.isFinishing());
    }

    @Test
    public void buyingAnnouncesTheBuyerAndOpensTheGoodsPageBesideTheFloatWindow() {
        Api.start();
        // The anchor is a second IM member of the same room and sees what the viewer sends; ROOM
        // comes from the overlay tests.
        RoomMember anchor = new RoomMember("im_anchor2", UserContentFragmentTest.ROOM);
        ActivityController<TexturePlayerActivity> c = watch("1001");
        TexturePlayerActivity a = c.get();
        PLVideoTextureView video = a.findViewById(R.id.TextureView);
        // As in the overlay tests, the viewer's code-10 join entry is read from the anchor before
        // the screen is used.
        anchor.last(10);
        await(() -> "Matte Lipstick".equals(text(a, R.id.goods_title)));

        click(a, R.id.show_shop_view);
        RecyclerView rows = fragment(a, PlayGoodsListDialog.class).getView().findViewById(R.id.dialog_live_recycler_view);
        text(rows);
        // Buying row 1 first announces the buyer to the room as a code-12 message.
        click(rows.getChildAt(1).findViewById(R.id.play_goods_layout));
        assertEquals("Demo正在去购买", anchor.last(12).get("msg").getAsString());
        await(() -> fragment(a, PromptDialog.class) != null);
        // Confirming the prompt requests overlay permission for a result; the shadow is set to
        // grant it before the result is delivered.
        click(fragment(a, PromptDialog.class).getView().findViewById(R.id.determine_view));
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, null);

        // Once permission is granted, the floating service gets the room's stream URL and the
        // goods page opens for 20002, tagged with the live room as its source.
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(PlayFloatService.class.getName(), service.getComponent().getClassName());
        assertEquals("rtmp://127.0.0.1:1935/live/room1001", service.getStringExtra("pusUrl"));
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().matches(".*/product/20002\\?from=live&roomId=1001"));
        // The main player stays muted while the goods page is in front and gets full volume back
        // once the screen restarts.
        assertEquals(0f, video.getVolume(), 0);
        c.pause().stop().restart().resume();
        assertEquals(1f, video.getVolume(), 0);
        // The service is started by hand from the recorded intent; its float window is found among
        // the window manager's views by the video view it contains.
        ServiceController<PlayFloatService> floating = Robolectric.buildService(PlayFloatService.class, service).create().startCommand(0, 1);
        assertTrue(PlayFloatService.isStarted);
        View window = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(floating.get().getSystemService("window"))).getViews())
            if (v.findViewById(R.id.float_video_view) != null) window = v;
        PLVideoTextureView small = window.findViewById(R.id.float_video_view);
        await(small::isPlaying);

        // Closing the float window asks for the service to stop, but isStarted is cleared only by
        // destroy.
        click(window.findViewById(R.id.float_close_view));
        assertEquals(PlayFloatService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        floating.destroy();
        assertFalse(PlayFloatService.isStarted);

        // Now that overlays are allowed, the pinned goods' explain entry skips the prompt and
        // starts the service and the page for 20001 at once; by then the anchor has seen two buy
        // notices.
        click(a, R.id.good_explain_view);
        assertNull(fragment(a, PromptDialog.class));
        assertEquals("rtmp://127.0.0.1:1935/live/room1001", shadowOf(a).getNextStartedService().getStringExtra("pusUrl"));
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("/product/20001?"));
        assertEquals(2, anchor.count(12));
    }
}
