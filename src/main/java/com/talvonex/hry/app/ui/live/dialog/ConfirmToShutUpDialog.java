/*
 * Shows a confirmation prompt for one of three moderation actions on the sender of a chat message,
 * then carries it out. Action 1 mutes the user in the chat room through the Hyphenate chat-room
 * manager, action 2 posts a blacklist request and action 3 posts a forbid request to the server.
 * newInstance packs the action, live id and message into the arguments, and onActivityCreated
 * reads them back into fields and picks the prompt text, so onClick depends on that having run
 * first. A successful action broadcasts a JSON notice into the room through sendTextMsg, whose
 * send callback closes the dialog; a failure closes it straight away.
 */
package com.talvonex.hry.app.ui.live.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvonex.hry.R;
import com.talvonex.hry.app.bean.MessageBean;
import com.talvonex.hry.app.bean.MessageBody;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.utils.ToastUtil;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 确认禁言、拉黑、封禁对话框
 */
public class ConfirmToShutUpDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Action codes carried in the arguments bundle; ToShutUpDialog creates them from its buttons,
     * and onClick and onActivityCreated switch on them.
     */
    public static final int ACTION_1 = 1;
    public static final int ACTION_2 = 2;
    public static final int ACTION_3 = 3;

    /**
     * Title and description pairs; onActivityCreated picks one pair by action code.
     */
    public static final String MSG1 = "确定要将此人禁言吗？";
    public static final String MSG1_DESC = "禁言后对方将不能在本场直播发言";
    public static final String MSG2 = "确定要将此人拉黑吗？";
    public static final String MSG2_DESC = "拉黑后对方将不能在观看你直播";
    public static final String MSG3 = "确定要将此人封禁吗？";
    public static final String MSG3_DESC = "封禁后对方将在所有直播间都不能发言";

    /**
     * Bundle keys; ACTION and Message_Bean are written in newInstance and read back in
     * onActivityCreated.
     */
    public static final String MSG = "msg";
    public static final String DESC = "desc";
    public static final String ACTION = "action";

    public static final String Message_Bean = "MessageBean";

    /**
     * Applied to the dialog in setWindowParams; nothing in this class sets them to false, so back
     * press and outside taps both close it.
     */
    boolean mCancelable = true;
    boolean mCanceledOnTouchOutside = true;

    TextView mConfirmTip,mConfirmTipView;
    /**
     * Serialises a whole MessageBody into the text of the chat-room message sent by sendTextMsg.
     */
    Gson gson = new Gson();
    /**
     * 1 禁言
     * 2 拉黑
     * 3 封禁
     */
    int action;

    /**
     * Defaults to the mute pair, so an action code outside 1 to 3 still shows the mute text.
     */
    String msg = MSG1;
    String desc = MSG1_DESC;

    /**
     * 禁言放在对象属性，在确认按钮的时候调用
     */
    MessageBean mMessageBean;
    //传递消息
    public static final int TYPE_TEXT_15  = 15;
    /**
     * The room id is copied from the message bean in onActivityCreated; the live id comes from the
     * "live_id" argument and is only sent with the blacklist request.
     */
    String mRoomID,mLiveID;

    String member;


    /**
     * @param action 1 禁言 2 拉黑 3 封禁
     */
    public static ConfirmToShutUpDialog newInstance(int action, String liveId, MessageBean messageBean) {
        Bundle bundle = new Bundle();
        // State goes into the arguments rather than into fields, so the system can restore it when
        // it re-creates the fragment.
        ConfirmToShutUpDialog myDialog = new ConfirmToShutUpDialog();
        bundle.putInt(ACTION, action);
        bundle.putString("live_id", liveId);
        bundle.putSerializable(Message_Bean, messageBean);
        myDialog.setArguments(bundle);
        return myDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the views are looked up here; their text is set in onActivityCreated, after the
        // arguments have been read.
        View view = inflater.inflate(R.layout.dialog_confirm_to_shut_up, container, false);

        mConfirmTip = view.findViewById(R.id.confirm_tip);
        mConfirmTipView = view.findViewById(R.id.confirm_tip_view);

        view.findViewById(R.id.confirm_determine_view).setOnClickListener(this);
        view.findViewById(R.id.confirm_cancel_view).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.confirm_determine_view) {
            // With no message bean there is no user to act on, so each case just closes the
            // dialog.
            switch (action){
                case ACTION_1:
                    if (mMessageBean != null){
                        loadMuteChat(mMessageBean);
                    }else {
                        dismiss();
                    }
                    break;
                case ACTION_2:
                    if (mMessageBean != null){
                        // The blacklist request takes the user's IM name and the live id, which is
                        // sent as room_id.
                        loadBlackAdd(mMessageBean.getmImUserName(),mLiveID);
                    }else {
                        dismiss();
                    }
                    break;
                case ACTION_3:
                    if (mMessageBean != null){
                        loadAdminForbid(mMessageBean.getmImUserName());
                    }else {
                        dismiss();
                    }
                    break;
                default: break;
            }
        } else if (id == R.id.confirm_cancel_view) {
            dismiss();
        }
    }

    /**
     * 封禁用户
     */
    private void loadAdminForbid(String name){
        final String imUserName = name;
        HashMap<String,Object> params = new HashMap<>();
        params.put("username", name);

        // Any non-null response list counts as success. A success sends a type-15 room notice,
        // which also closes the dialog once the send settles.
        HttpHelper.obtain().post("https://api.live.example/lives/im/forbid", params, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList data) {
                if (data != null){
                    String msg = "用户被主播/管理员拉黑";
                    String msgID = "";
                    MessageBean messageBean1 = new MessageBean(TYPE_TEXT_15,mRoomID,msg,imUserName,imUserName,msgID);
                    MessageBody messageBody = new MessageBody<MessageBean>(TYPE_TEXT_15,msg,messageBean1);

                    sendTextMsg(messageBody);

                    ToastUtil.showToast("封禁成功");
                }else {
                    ToastUtil.showToast("封禁失败");
                    dismissAllowingStateLoss();
                }

            }

            @Override
            public void onError(Throwable e) {
                // A network error shows the exception message and closes the dialog.
                ToastUtil.showToast(e.getMessage());
                dismissAllowingStateLoss();
            }
        });

    }

    /**
     * Runs on a new thread because the mute call is synchronous and reports failure by throwing
     * HyphenateException. A mute is announced to the room, whose send result closes the dialog; a
     * failure closes it at once.
     */
    private void loadMuteChat(final MessageBean messageBean){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //默认 24小时
                long min = 3600000;
                //禁言成员名单
                ArrayList<String> list = new ArrayList<>();
                //禁言用户ID
                list.add(messageBean.getmImUserName());
                try {
                    // The duration is min*24, so 3,600,000 ms × 24 = 86,400,000 ms, which is 24
                    // hours; the list holds only the one user.
                    EMClient.getInstance().chatroomManager().muteChatRoomMembers(mRoomID,list,min*24);
                    String msg = "用户被主播/管理员禁言";
                    // The type-14 notice carries the user's display name, IM name and avatar URL
                    // from the original message.
                    sendTextMsg(new MessageBody<MessageBean>(14, msg, new MessageBean(14, mRoomID, messageBean.getName(), msg, messageBean.getmImUserName(), messageBean.getImImageUrl())));

                    ToastUtil.showToast("禁言成功");
                } catch (HyphenateException e) {
                    dismissAllowingStateLoss();

                    ToastUtil.showToast("禁言失败");
                }
            }
        });
        thread.start();
    }

    /**
     * Posts the user's IM name and room id; a non-null response list counts as success.
     */
    private void loadBlackAdd(String name, String id){
        final String imUserName = name;
        HashMap<String,Object> params = new HashMap<>();
        params.put("username", name);
        params.put("room_id", id);

        HttpHelper.obtain().post("https://api.live.example/lives/black/add", params, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList data) {
                if (data != null){
                    // onSuccessTip shows the toast and sends the notice; the dialog closes when
                    // that send finishes.
                    onSuccessTip(imUserName);
                }else {
                    // A null response closes the dialog with no toast.
                    dismissAllowingStateLoss();
                }

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
                dismissAllowingStateLoss();
            }
        });

    }

    /**
     * Shows the toast first, then sends the same type-15 notice that loadAdminForbid sends.
     */
    private void onSuccessTip(String name) {
        ToastUtil.showToast("加入黑名单成功");
        String msg = "用户被主播/管理员拉黑";
        String msgID = "";
        MessageBean messageBean1 = new MessageBean(TYPE_TEXT_15,mRoomID,msg,name,name,msgID);
        MessageBody messageBody = new MessageBody<MessageBean>(TYPE_TEXT_15,msg,messageBean1);

        sendTextMsg(messageBody);
    }

    /**
     * 发送消息
     */
    private void sendTextMsg(MessageBody messageBody) {
        // Receivers get the serialised MessageBody as plain text and must parse the JSON
        // themselves.
        String json = gson.toJson(messageBody);

        EMMessage message = EMMessage.createTxtSendMessage(json, mRoomID);

        // Marks mRoomID as a chat-room id rather than a single user's id.
        message.setChatType(EMMessage.ChatType.ChatRoom);

        // The dialog stays open until the send succeeds or fails, and it closes in both cases.
        // dismissAllowingStateLoss is used because the callback can arrive after the host has
        // saved its state.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(int i, String s) {
                dismissAllowingStateLoss();
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the shared LoginError style that the other dialogs in this package also use.
        setStyle(DialogFragment.STYLE_NORMAL,R.style.LoginError);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置 Window 参数
        setWindowParams();
        // 获取参数
        Bundle arguments = getArguments();
        // With no arguments, action stays 0 and the mute text remains, but the confirm button then
        // matches no case.
        if (arguments != null) {
            action = arguments.getInt(ACTION);
            mMessageBean = (MessageBean) arguments.getSerializable(Message_Bean);
            mLiveID = arguments.getString("live_id");

            // mRoomID is only ever set from the bean, so the mute call and all room notices depend
            // on it.
            if (mMessageBean != null){
                mRoomID = mMessageBean.getRoomID();
            }
        }

        // 针对不同按钮显示不同内容
        switch (action) {
            case ACTION_1:
                msg = MSG1;
                desc = MSG1_DESC;
                break;
            case ACTION_2:
                msg = MSG2;
                desc = MSG2_DESC;
                break;
            case ACTION_3:
                msg = MSG3;
                desc = MSG3_DESC;
                break;
            default:
                break;
        }
        // The views exist by now because onCreateView runs before onActivityCreated.
        mConfirmTip.setText(msg);
        mConfirmTipView.setText(desc);
    }

    /**
     * 设置 Window 参数
     */
    public void setWindowParams() {
        // Without a window none of the layout settings can be applied, so all of them are skipped.
        if (getDialog().getWindow() == null) return;

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Dims the content behind the dialog to 40% and centres the dialog.
        params.dimAmount = 0.4f;
        params.gravity = Gravity.CENTER;
        //设置窗口属性
        getDialog().getWindow().setAttributes(params);

        getDialog().setCancelable(mCancelable);
        getDialog().setCanceledOnTouchOutside(mCanceledOnTouchOutside);

        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 75% of the screen width, for example 1080 px gives 810 px; the height wraps the content.
        int width = (int) (metrics.widthPixels * 0.75);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show throws IllegalStateException if the manager has already saved its state, so
        // that case shows a toast instead of crashing.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            ToastUtil.showToast("打开异常");
        }
    }

}
