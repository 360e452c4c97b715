/*
 * Checks that the chat screen shows a line that a second member sends into its IM room. After the
 * activity starts, a RoomMember joins the same room and the test waits until the room counts two
 * members. It then sends a code-1 MessageBean and waits for the list to show it as the sender name
 * and the text joined by a space.
 */
package com.talvonex.hry.app.ui;

import static com.talvonex.hry.app.Api.*;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.talvonex.hry.R;
import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.RoomMember;
import com.talvonex.hry.app.bean.MessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IMActivityTest {

    private static final String ROOM = "120095656443905";

    @Test
    public void showsTheChatLineThatAnotherMemberSends() {
        Api.start();
        IMActivity activity = Robolectric.buildActivity(IMActivity.class).setup().get();
        // The screen fetches the IM account, logs in and joins its room.
        RoomMember bob = new RoomMember("im_viewer", ROOM);
        // Two members means the screen's own account has joined as well, so the message sent next
        // has a receiver.
        await(() -> bob.joined.getMemberCount() == 2);

        bob.send(1, new MessageBean(1, ROOM, "Bob", "hello", "im_viewer", ""));

        RecyclerView list = activity.findViewById(R.id.im_recycler_view);
        await(() -> list.getChildCount() == 1);
        assertEquals("Bob hello", text(list.getChildAt(0), R.id.item_live_chat_view));
    }
}
