package com.talvonex.hry.app.ui;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IMActivityTest {

    private static final String ROOM = "120095656443905";

    static final EMCallBack QUIET = new EMCallBack() {
        @Override public void onSuccess() {}
        @Override public void onError(int code, String error) {}
        @Override public void onProgress(int progress, String status) {}
    };

    @Test
    public void showsTheChatLineThatAnotherMemberSends() {
        Api.start();
        IMActivity activity = Robolectric.buildActivity(IMActivity.class).setup().get();
        // The screen fetches the IM account, logs in and joins its room.
        Api.await(() -> EMClient.getInstance().isLoggedInBefore());
        Api.await(() -> true);

        EMClient other = new EMClient();
        other.login("im_viewer", "viewer123", QUIET);
        other.chatroomManager().joinChatRoom(ROOM, new EMValueCallBack<EMChatRoom>() {
            @Override public void onSuccess(EMChatRoom room) {}
            @Override public void onError(int code, String error) {}
        });
        EMMessage message = EMMessage.createTxtSendMessage(
                "{\"code\":1,\"data\":{\"name\":\"Bob\",\"message\":\"hello\"}}", ROOM);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        other.chatManager().sendMessage(message);

        RecyclerView list = activity.findViewById(R.id.im_recycler_view);
        Api.await(() -> list.getChildCount() == 1);
        assertEquals("Bob hello", ((TextView) list.getChildAt(0).findViewById(R.id.item_live_chat_view)).getText().toString());
    }
}
