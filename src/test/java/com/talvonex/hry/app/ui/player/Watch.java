package com.talvonex.hry.app.ui.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.bean.MessageBody;
import com.talvonex.hry.app.bean.WatchLiveBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

    static ActivityController<TexturePlayerActivity> open(String liveId) {
        return Robolectric.buildActivity(TexturePlayerActivity.class, intent(liveId)).setup();
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** The texts under a view, joined with "|"; RecyclerViews are laid out first. */
    static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (!(v instanceof ViewGroup)) return "";
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 8000);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i))).append('|');
        return sb.toString();
    }

    /** The live room of the stand-in server's state. */
    static JsonObject room(String id) {
        for (JsonElement e : Api.server.state().getAsJsonArray("rooms"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    static void token(String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("shared_date", 0).edit().putString("token", token).commit();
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

    /** Another member of the live's IM chat room (the anchor's side): sends codes and keeps what it receives. */
    static class Member {
        final EMClient client = new EMClient();
        final List<JsonObject> got = new ArrayList<>();
        EMChatRoom room;
        final String roomId;

        Member(String user, String roomId) {
            this.roomId = roomId;
            client.login(user, "pw", new EMCallBack() {
                @Override public void onSuccess() {}
                @Override public void onError(int code, String error) { throw new AssertionError(error); }
            });
            idle();
            client.chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {
                @Override public void onSuccess(EMChatRoom value) { room = value; }
                @Override public void onError(int code, String error) { throw new AssertionError(error); }
            });
            idle();
            client.chatManager().addMessageListener(list -> {
                for (EMMessage m : list) got.add(new Gson().fromJson(((EMTextMessageBody) m.getBody()).getMessage(), JsonObject.class));
            });
        }

        void send(int code, Object data) {
            EMMessage m = EMMessage.createTxtSendMessage(new Gson().toJson(new MessageBody<>(code, "x", data)), roomId);
            m.setChatType(EMMessage.ChatType.ChatRoom);
            client.chatManager().sendMessage(m);
            idle();
        }

        /** The data of the last message of this code received, waiting for it. */
        JsonObject last(int code) {
            JsonObject[] found = new JsonObject[1];
            Api.await(() -> {
                for (JsonObject o : got) if (o.get("code").getAsInt() == code) found[0] = o.getAsJsonObject("data");
                return found[0] != null;
            });
            return found[0];
        }
    }
}
