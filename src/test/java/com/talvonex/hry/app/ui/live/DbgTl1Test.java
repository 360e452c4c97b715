package com.talvonex.hry.app.ui.live;

import com.qiniu.pili.droid.streaming.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbgTl1Test {
    @Test
    public void t() throws Exception {
        MediaStreamingManager m = new MediaStreamingManager(RuntimeEnvironment.getApplication(), new android.opengl.GLSurfaceView(RuntimeEnvironment.getApplication()));
        StreamingProfile p = new StreamingProfile();
        p.setPublishUrl("rtmp://127.0.0.1:1935/live/room1005?key=abc");
        String[] last = new String[1];
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        m.setStreamingStateListener((s, o) -> { System.out.println("DBG state " + s); last[0] = s.toString(); if (s == StreamingState.READY) new Thread(() -> System.out.println("DBG thread " + m.startStreaming())).start(); });
        m.prepare(new CameraStreamingSetting(), null, null, p);
        com.talvonex.hry.app.Api.await(() -> "STREAMING".equals(last[0]));
        boolean[] r = new boolean[2];
        Thread t = new Thread(() -> { try { r[0] = m.startStreaming(); r[1] = true; } catch (Throwable e) { e.printStackTrace(System.out); } });
        t.start(); t.join();
        System.out.println("DBG ret " + r[0] + " " + r[1]);
        Live.idle();
    }
}
