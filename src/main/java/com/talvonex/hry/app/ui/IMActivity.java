/*
 * Shows one chat room's messages in a list and sends text typed into the edit field to that same
 * room. onCreate gets the room's conversation, hands it to ChatMessageAdapter, and then joins the
 * room. If the IM client already has a session it joins at once; otherwise it first fetches
 * account credentials over HTTP, logs in, and joins when login succeeds. The activity receives
 * incoming messages only between onResume and onStop, and it leaves the room in onDestroy. A
 * successful join, a matching incoming message, a changed message and a successful send each end
 * in refreshSelectLast on the adapter.
 */
package com.talvonex.hry.app.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.bean.ImAccountBean;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.network.processor.ICallback;
import com.talvonex.hry.app.ui.live.anchor.ChatMessageAdapter;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.EMClientUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.List;

public class IMActivity extends AppCompatActivity implements EMMessageListener, View.OnClickListener {

    @BindView(R.id.im_recycler_view)
    RecyclerView mImRecyclerView;
    @BindView(R.id.edit_view)
    EditText mEditView;
    /**
     * Conversation for mChatRoomId, shared with the adapter, which renders from it.
     */
    EMConversation mConversation;

    ChatMessageAdapter mChatMessageAdapter;
    /**
     * The single room used for the conversation, the join, the incoming-message filter, outgoing
     * messages and the leave in onDestroy.
     */
    String mChatRoomId = "120095656443905";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_test);
        // Binding has to come before the lines below, which pass mImRecyclerView to the adapter
        // and configure it; before binding the field is null.
        ButterKnife.bind(this);

        // The final true makes the SDK create the conversation when none exists, so the adapter
        // gets a conversation even before any message has arrived.
        mConversation = EMClient.getInstance().chatManager().getConversation(mChatRoomId, EMConversation.EMConversationType.ChatRoom, true);
        mChatMessageAdapter = new ChatMessageAdapter(this, this, mConversation, mImRecyclerView, null);
        mImRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mImRecyclerView.setAdapter(mChatMessageAdapter);

        // Called after the adapter is set, because a successful join refreshes that adapter.
        initImClient();
    }


    /**
     * Picks the join path: with an existing IM session the credential fetch and login are skipped;
     * without one, joining waits for both to succeed.
     */
    private void initImClient() {
        if (EMClient.getInstance().isLoggedInBefore()) {
            joinChatRoom(mChatRoomId);
        } else {
            loadImAccount();
        }
    }

    /**
     * The GET sends an empty parameter map; on success the returned username and password go to
     * login, while an error is only logged, so the room is not joined.
     */
    private void loadImAccount() {
        HttpHelper.obtain().get("https://api.live-app.example/lives/im/getImAccount", new HashMap<>(), new DefaultCallback<ImAccountBean>(){
            @Override
            public void onSuccess(ImAccountBean bean) {
                AppLog.d("loadImonSuccess>>>>" + bean.toString());
                EMClientlogin(bean);
            }

            @Override
            public void onError(Throwable e) {
                AppLog.d("onError>>>>" + e.getMessage());
            }
        });

    }

    /**
     * Joins the room only after login reports success; a login failure is logged and nothing
     * further happens.
     */
    private void EMClientlogin(ImAccountBean bean) {
        EMClientUtils.login(bean.getUsername(), bean.getPassword(), new ICallback() {
            @Override
            public void successCallback(String s) {
                AppLog.d("EMClientUtils  IM>>>>>>>>>" + s);
                joinChatRoom(mChatRoomId);
            }

            @Override
            public void errorCallback(ApiException e) {
                AppLog.d("EMClientUtils  失败>>>>>>>>>" + e);
            }
        });
    }

    /**
     * The join result comes back asynchronously; success refreshes the list so the room's messages
     * appear, and failure is only logged with no retry.
     */
    private void joinChatRoom(String chatRoomId) {
        AppLog.d("EMClientUtils>>>>>>joinChatRoom>>>" + chatRoomId);
        EMClient.getInstance().chatroomManager().joinChatRoom(chatRoomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                AppLog.d("EMClientUtils>>>>>>加入聊天室OK" + emChatRoom);
                if (mChatMessageAdapter != null) {
                    mChatMessageAdapter.refreshSelectLast();
                }
            }

            @Override
            public void onError(int code, String error) {
                AppLog.d(">>>>>>加入聊天室失败" + error);
                AppLog.d("EMClientUtils >>>>>>加入聊天室失败" + error);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Added on every resume and removed in onStop, so messages arriving while the activity is
        // stopped trigger no refresh.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //remove message listener
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出聊天室
        EMClient.getInstance().chatroomManager().leaveChatRoom(mChatRoomId);
    }

    //Im Listener
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The key compared against mChatRoomId is the recipient for group and room messages and
        // the sender for single chats; only a match refreshes the list, once per matching message
        // in the batch. For example, a room message whose target equals mChatRoomId refreshes,
        // while one addressed to another room is ignored.
        for (EMMessage message : messages) {
            String username = null;
            //group message
            if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                username = message.getTo();
            } else {
                //single chat message
                username = message.getFrom();
            }
            AppLog.d("username>>>>" + username + "<<<>>>>>>" + mChatRoomId);
            if (username.equals(mChatRoomId)) {
                //refresh ui
                if (mChatMessageAdapter != null) {
                    mChatMessageAdapter.refreshSelectLast();
                }
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageRead(List<EMMessage> list) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
        // Refreshes for any changed message, without checking which conversation it belongs to.
        if (mChatMessageAdapter != null) {
            mChatMessageAdapter.refreshSelectLast();
        }
    }

    @Override
    public void onGroupMessageRead(List<EMGroupReadAck> list) {

    }

    @Override
    public void onReadAckForGroupMessageUpdated() {

    }

    //点击发送
    @OnClick({R.id.send_view})
    @Override
    public void onClick(View view) {
        // The generated binding routes clicks on the send view here, so this id check is what
        // limits sending to that view.
        if (view.getId() == R.id.send_view) {
            // Trimming means input made only of whitespace is treated as empty and nothing is
            // sent.
            String content = mEditView.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                sendTxtMsg(content);
            }
        }
    }

    /**
     * Builds a text message addressed to mChatRoomId and marks it as a chat room message before
     * sending; delivery outcome arrives through the status callback.
     */
    public void sendTxtMsg(String content) {
        //创建一条文本消息
        EMMessage message = EMMessage.createTxtSendMessage(content, mChatRoomId);
        //如果是群聊，设置chattype，默认是单聊
        message.setChatType(EMMessage.ChatType.ChatRoom);
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);

        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                AppLog.d("onSuccess>>>>>");
                // The SDK reports on its own thread; the views change on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The input is cleared only after a successful send, so after an error the
                        // typed text remains in the field.
                        mEditView.setText(null);
                        if (mChatMessageAdapter != null) {
                            mChatMessageAdapter.refreshSelectLast();
                        }
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                AppLog.d("onError>>>>>" + s);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }
}
