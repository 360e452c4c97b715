package com.talvonex.hry.app.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.ui.player.dialog.PlayDisconnectionDialog;
import com.talvonex.hry.app.ui.player.dialog.PlayEndDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TexturePlayerActivityTest {

    @Test
    public void watchLivePlaysSwitchesAspectSurvivesDisconnectAndEnds() {
        Api.start();
        TexturePlayerActivity a = Watch.open("1001").get();
        PLVideoTextureView video = a.findViewById(R.id.TextureView);
        Api.await(() -> a.findViewById(R.id.player_coverView_view).getVisibility() == View.GONE);
        assertTrue(video.isPlaying());
        assertEquals(1, video.getAVOptions().getInteger(AVOptions.KEY_LIVE_STREAMING, 0));
        assertEquals(10000, video.getAVOptions().getInteger(AVOptions.KEY_PREPARE_TIMEOUT, 0));

        String[] toasts = {"Paved parent !", "16 : 9 !", "4 : 3 !", "Origin mode", "Fit parent !"};
        for (int i = 0; i < 5; i++) {
            Watch.click(a, R.id.btn_view);
            assertEquals((i + 2) % 5, video.getDisplayAspectRatio());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }

        video.raiseError(-3);
        video.raiseError(-3);
        Watch.idle();
        assertEquals(1, Watch.count(a, PlayDisconnectionDialog.class));
        assertFalse(video.isPlaying());
        Watch.click(Watch.find(a, PlayDisconnectionDialog.class).getView().findViewById(R.id.retry_view));
        assertNull(Watch.find(a, PlayDisconnectionDialog.class));
        assertTrue(video.isPlaying());
        video.raiseError(-3);
        Watch.idle();
        Watch.click(Watch.find(a, PlayDisconnectionDialog.class).getView().findViewById(R.id.back_view));
        assertTrue(a.isFinishing());

        TexturePlayerActivity b = Watch.open("1001").get();
        PLVideoTextureView video2 = b.findViewById(R.id.TextureView);
        Api.await(video2::isPlaying);
        video2.raiseCompletion();
        Watch.idle();
        assertEquals(View.VISIBLE, b.findViewById(R.id.player_coverView_view).getVisibility());
        Watch.click(Watch.find(b, PlayEndDialog.class).getView().findViewById(R.id.play_end_view));
        assertTrue(b.isFinishing());
    }
}
