package com.talvonex.hry.app.ui.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.bean.WatchLiveBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** Test support: opens a live as the live home and the anchor page do (watchLive, then the player). */
final class Watch {

    static Intent intent(String liveId) {
        WatchLiveBean[] bean = new WatchLiveBean[1];
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        HttpHelper.obtain().get("http://api.liveshop.example/lives/rooms/watchLive", map, new DefaultCallback<WatchLiveBean>() {
            @Override
            public void onSuccess(WatchLiveBean b) {
                bean[0] = b;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        Api.await(() -> bean[0] != null);
        Intent intent = TexturePlayerActivity.toMediaPlayer(liveId, bean[0].getChatRoomId(), bean[0].getPlay_url(), null);
        return intent.setClass(RuntimeEnvironment.getApplication(), TexturePlayerActivity.class);
    }

    static TexturePlayerActivity open(String liveId) {
        return Robolectric.buildActivity(TexturePlayerActivity.class, intent(liveId)).setup().get();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static void click(FragmentActivity a, int id) {
        click(a.findViewById(id));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return (T) f;
        return null;
    }

    static int count(FragmentActivity a, Class<?> type) {
        int n = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) n++;
        return n;
    }
}
