package com.talvonex.hry.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.talvonex.hry.app.network.client.RetrofitClient;
import com.talvonex.hry.stub.ApiServer;

import java.util.function.BooleanSupplier;

/** Test support: a fresh stand-in API server per test, and waiting for answers on the main looper. */
public final class Api {

    public static ApiServer server;

    /** Starts the stand-in server on a free port and points the app's setting at it. */
    public static ApiServer start() {
        if (server != null) server.stop();
        server = ApiServer.start(0);
        System.setProperty(RetrofitClient.API_URL_PROPERTY, server.url());
        EMClient.reset();
        return server;
    }

    /** Idles the main looper until the condition holds; answers arrive from OkHttp's threads. */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no answer in time");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
