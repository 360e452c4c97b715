/*
 * Bottom-anchored input dialog for typing a chat message in the player screen. A caller builds it
 * with newInstance, which packs the room id, nickname, IM user name, avatar and admin flag into
 * the fragment arguments, then registers a SendBack through setSendBack before calling show.
 * onCreate applies the dialog theme, onCreateView inflates and binds the layout, and
 * onActivityCreated places the window, reads the arguments and raises the keyboard. Tapping the
 * send view hands the trimmed text to SendBack.onSendBack and closes the dialog.
 */
package com.talvonex.hry.app.ui.player.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.bean.MessageBean;
import com.talvonex.hry.app.bean.MessageBody;
import com.talvonex.hry.app.utils.AppLog;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * * 发送消息弹框
 */
public class SendChatDialog extends DialogFragment {


    /**
     * Argument keys shared by newInstance and setWindowParams; a value only comes back out of the
     * Bundle if both sides use the same constant.
     */
    public static final String NICK_NAME = "nickname";
    public static final String Admin = "is_Admin";
    public static final String Im_User_Name = "Im_User_Name";
    public static final String Im_Avatar = "Im_Avatar";
    public static final String Room_ID = "roomID";

    @BindView(R.id.send_chat_view)
    EditText mSendChatView;
    /**
     * Listener set through setSendBack; it may stay null, in which case a send tap only closes the
     * dialog.
     */
    SendBack sendBack;
    Gson gson;
    String RoomID;
    String nickName;
    boolean mAdmin;
    String mImUserName;
    String imAvatar;

    /**
     * Values go into the arguments Bundle rather than constructor fields, so they are still there
     * when the framework recreates the fragment through its empty constructor.
     */
    public static SendChatDialog newInstance(String roomID,String nickname, String imUserName,String imAvatar, boolean isAdmin) {
        Bundle args = new Bundle();
        args.putString(Room_ID, roomID);
        args.putString(NICK_NAME, nickname);
        args.putBoolean(Admin, isAdmin);
        args.putString(Im_Avatar, imAvatar);
        args.putString(Im_User_Name, imUserName);
        SendChatDialog fragment = new SendChatDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained, as in newInstance(...).setSendBack(cb).show(...).
     */
    public SendChatDialog setSendBack(SendBack sendBack) {
        this.sendBack = sendBack;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_chat,container,false);
        ButterKnife.bind(this,view);
        gson = new Gson();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, for the LiveGoodsListDialog
        // theme to take effect.
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.LiveGoodsListDialog;
        setStyle(style, theme);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because the dialog and its window exist by this
        // point, and setWindowParams reads them through getDialog().
        setWindowParams();
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }




    /**
     * 设置弹窗参数
     */
    public void setWindowParams() {
        // Without a window the method returns before reading the arguments, so the argument fields
        // stay null.
        if (getDialog().getWindow() == null) {
            return;
        }
        Bundle arguments = getArguments();
        RoomID = arguments.getString(Room_ID);
        nickName = arguments.getString(NICK_NAME);
        mAdmin = arguments.getBoolean(Admin);
        mImUserName = arguments.getString(Im_User_Name);
        imAvatar = arguments.getString(Im_Avatar);
        //不变暗背景，显示在底部
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // With dimAmount 0, the FLAG_DIM_BEHIND added below dims nothing, so the screen behind
        // stays fully visible.
        params.dimAmount = 0f;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        //设置可以取消
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //宽度铺满，高度自适应
        getDialog().getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mSendChatView.setFocusable(true);
        mSendChatView.setFocusableInTouchMode(true);
        //请求焦点
        mSendChatView.requestFocus();
        // The keyboard request is posted 100 ms later on the field's own message queue, so it runs
        // after the current setup has finished rather than inside it.
        mSendChatView.postDelayed( new Runnable() {
            @Override
            public void run() {
                //显示软键盘
                InputMethodManager imm = (InputMethodManager) mSendChatView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mSendChatView,0);
            }
        },100);
    }


    /**
     * Only the send view is bound to this method, so the id check always matches. Empty or
     * whitespace-only input is not passed on, but the dialog is dismissed either way, so a blank
     * tap just closes it.
     */
    @OnClick(R.id.send_text_view)
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.send_text_view){
            String s = mSendChatView.getText().toString().trim();
            if (sendBack != null && !TextUtils.isEmpty(s))
                sendBack.onSendBack(s);
            dismiss();
        }
    }


    private void sendText() {
        String s = mSendChatView.getText().toString().trim();
        final MessageBean messageBean;
        messageBean = new MessageBean(mAdmin?11:1,RoomID,nickName,s,mImUserName,imAvatar);
        MessageBody body = new MessageBody(mAdmin?11:1,"发送消息",messageBean);
        EMMessage message = EMMessage.createTxtSendMessage(gson.toJson(body), RoomID);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (sendBack != null){
                    AppLog.d("onSuccess IM 发送成功");
                    sendBack.onSendBack(gson.toJson(messageBean));
                }
                dismiss();
            }

            @Override
            public void onError(int error, String errorMsg) {
                AppLog.d("onSuccess IM 发送onError" + errorMsg + error);
                if (sendBack != null){
                    sendBack.onSendError(errorMsg,error);
                }

                dismiss();
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }


    /**
     * super.show commits a fragment transaction and can throw IllegalStateException after the host
     * has saved its state; that exception is caught and ignored, so such a call shows nothing.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Callback to the screen that opened the dialog: onSendBack receives the text, and onSendError
     * carries an error message and a numeric code.
     */
    public interface SendBack{
        void onSendBack(String s);
        void onSendError(String error,int code);
    }
}
