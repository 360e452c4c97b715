package com.talvonex.hry.app.utils;

import static org.junit.Assert.assertEquals;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.RoomMember;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.ICallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EMClientUtilsTest {

    static class Result implements ICallback {
        String ok;
        ApiException error;

        @Override
        public void successCallback(String json) {
            ok = json;
        }

        @Override
        public void errorCallback(ApiException e) {
            error = e;
        }
    }

    @Test
    public void logsInAndATextSentToTheRoomReachesAnotherMember() {
        Api.start();
        Result login = new Result();
        EMClientUtils.login("im_viewer", "viewer123", login);
        Api.await(() -> login.ok != null);
        assertEquals("im_viewer", EMClient.getInstance().getCurrentUser());
        EMClient other = new EMClient();
        other.login("im_demo", "demo123", RoomMember.OK);
        List<EMMessage> got = new ArrayList<>();
        other.chatManager().addMessageListener(got::addAll);
        RoomMember.join(other, "room7");
        RoomMember.join(EMClient.getInstance(), "room7");

        EMClientUtils.sendTxtMessage("{\"code\":1}", "room7");
        Api.await(() -> got.size() == 1);
        assertEquals("{\"code\":1}", ((EMTextMessageBody) got.get(0).getBody()).getMessage());
        assertEquals("im_viewer", got.get(0).getFrom());

        // a failed login (here a wrong password after logging out) comes back as error 1007
        Result out = new Result(), again = new Result();
        EMClientUtils.logout(out);
        Api.await(() -> out.ok != null);
        EMClientUtils.login("im_viewer", "wrong", again);
        Api.await(() -> again.error != null);
        assertEquals(1007, again.error.getErrorCode());
    }
}
