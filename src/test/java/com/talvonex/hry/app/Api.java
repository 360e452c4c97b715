package com.talvonex.hry.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.talvonex.hry.app.bean.BeginLiveBean;
import com.talvonex.hry.app.bean.WatchLiveBean;
import com.talvonex.hry.app.network.client.RetrofitClient;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.player.TexturePlayerActivity;
import com.talvonex.hry.stub.ApiServer;
import com.zhihu.matisse.ui.MatisseActivity;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;

/** Test support: a fresh stand-in API server per test, waiting for answers on the main looper, and the UI helpers all tests share. */
public final class Api {

    public static ApiServer server;
    private static int picks;

    /**
     * Starts the stand-in server on a free port and points the app's setting at it. What an earlier test left goes
     * first: its requests end and their late answers are dropped, and Glide forgets that test's app.
     */
    public static ApiServer start() {
        for (long deadline = System.currentTimeMillis() + 10000; busy() && System.currentTimeMillis() < deadline; ) sleep();
        ShadowPausedLooper.resetLoopers();
        Glide.tearDown();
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
            idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("no answer in time");
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the app's OkHttp client has a request queued or running (a call runs until its answer is posted). */
    private static boolean busy() {
        try {
            Field service = RetrofitClient.class.getDeclaredField("service");
            service.setAccessible(true);
            if (service.get(null) == null) return false;
            InvocationHandler h = Proxy.getInvocationHandler(service.get(null));
            for (Field f : h.getClass().getDeclaredFields()) {
                if (f.getType() != Retrofit.class) continue;
                f.setAccessible(true);
                Dispatcher d = ((OkHttpClient) ((Retrofit) f.get(h)).callFactory()).dispatcher();
                return d.runningCallsCount() + d.queuedCallsCount() > 0;
            }
            throw new AssertionError("no Retrofit behind the service");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until no request is in flight and every answer, and what it asked next, has been handled. */
    public static void settle() {
        await(() -> {
            boolean quiet = !busy();
            idle();
            return quiet && !busy();
        });
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's work of the next ms milliseconds (clocks, countdowns). */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The texts under a view, joined with "|" (a TextView's own text); RecyclerViews are laid out first. */
    public static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (!(v instanceof ViewGroup)) return "";
        if (v instanceof RecyclerView) layout((RecyclerView) v);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i))).append('|');
        return sb.toString();
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every view of type c under root, in layout order. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> all(View root, Class<T> c, List<T> out) {
        if (c.isInstance(root)) out.add((T) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), c, out);
        return out;
    }

    /** The TextView showing exactly s under root (null if none). */
    public static TextView find(View root, String s) {
        for (TextView t : all(root, TextView.class, new ArrayList<>())) if (s.contentEquals(t.getText())) return t;
        return null;
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
    }

    /** Row i of a list, laid out first. */
    public static View item(RecyclerView rv, int i) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The view id in row i of a list. */
    public static View row(RecyclerView rv, int i, int id) {
        return item(rv, i).findViewById(id);
    }

    /** The text of view id in each row of the list that has it. */
    public static List<String> rows(RecyclerView rv, int id) {
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i, id);
            if (v != null) out.add(text(v));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity a, String tag) {
        idle();
        return (T) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return (T) f;
        return null;
    }

    public static int count(FragmentActivity a, Class<?> type) {
        int n = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) n++;
        return n;
    }

    /** Starts activity c with the intent (its class set to c), once its first answers are in. */
    public static <T extends Activity> T launch(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
        settle();
        return a;
    }

    /**
     * The activity started last, once one is started by name (not a permission or share screen left from before),
     * checked to be of the given class.
     */
    public static Intent next(Activity a, Class<?> cls) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null && shadowOf(a).peekNextStartedActivity().getComponent() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The next activity started for a result, checked to be of the given class; it leaves the started activities too. */
    public static IntentForResult nextForResult(Activity a, Class<?> cls) {
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        if (r.intent.filterEquals(shadowOf(a).peekNextStartedActivity())) shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        return r;
    }

    /** Returns n small new images to the image picker (Matisse) that a started. */
    public static void pickImages(Activity a, int n) throws IOException {
        Intent picker = nextForResult(a, MatisseActivity.class).intent;
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = new File(a.getCacheDir(), "pick" + picks++ + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            uris.add(Uri.fromFile(f));
            paths.add(f.getPath());
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("extra_result_selection", uris).putStringArrayListExtra("extra_result_selection_path", paths));
    }

    /** Sets the app's token (the user it acts as). */
    public static void token(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_date", 0).edit().putString("token", token).commit();
    }

    /** The live room of the stand-in server's state. */
    public static JsonObject room(String id) {
        for (JsonElement e : server.state().getAsJsonArray("rooms"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    abstract static class Got<T> extends DefaultCallback<T> {
        T value;

        @Override public void onSuccess(T t) { value = t; }
        @Override public void onError(Throwable e) { throw new AssertionError(e); }
    }

    private static <T> T fetch(String path, String id, Got<T> got) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpHelper.obtain().get("http://api.example/lives/rooms/" + path, map, got);
        await(() -> got.value != null);
        return got.value;
    }

    public static BeginLiveBean beginLive(String id) {
        return fetch("beginLive", id, new Got<BeginLiveBean>() {});
    }

    /** The player's intent as the live home and the anchor page build it (watchLive, then the player). */
    public static Intent watchLive(String id) {
        WatchLiveBean b = fetch("watchLive", id, new Got<WatchLiveBean>() {});
        return TexturePlayerActivity.toMediaPlayer(id, b.getChatRoomId(), b.getPlay_url(), null)
                .setClass(RuntimeEnvironment.getApplication(), TexturePlayerActivity.class);
    }

    /** The player of room id, once its first answers are in. */
    public static ActivityController<TexturePlayerActivity> watch(String id) {
        ActivityController<TexturePlayerActivity> c = Robolectric.buildActivity(TexturePlayerActivity.class, watchLive(id)).setup();
        settle();
        return c;
    }
}
