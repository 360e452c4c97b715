/*
 * Shows the chat lines of a live-room conversation in a RecyclerView and routes every other kind
 * of text message to a ChatMessageBack callback. Each message body is JSON with a numeric "code"
 * and a "data" object. refresh() re-reads the whole conversation and hands it to
 * onFilterConversation, which keeps code-1 messages as list items and turns the other codes into
 * callbacks. The dispatched counter carries over between calls, so each non-chat event fires once
 * while the chat list is rebuilt every time. onBindViewHolder parses each kept message again, and
 * LiveChatViewHolder renders its name and text.
 */
package com.talvonex.hry.app.ui.live.anchor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.bean.GoodMessageBean;
import com.talvonex.hry.app.bean.LoopMessageBean;
import com.talvonex.hry.app.bean.MessageBean;
import com.talvonex.hry.app.bean.NowLiveDataBean;
import com.talvonex.hry.app.utils.AppLog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.LiveChatViewHolder>{

    Context context;
    EMConversation mConversation;
    /**
     * Shared by every row and may be null; rows then get no click listener.
     */
    View.OnClickListener onClickListener;
    /**
     * refresh needs it to scroll to the newest item; refreshSelectLast does nothing while it is
     * null.
     */
    RecyclerView mRecyclerView;

    /**
     * May be null; each dispatch checks it, but the event's data is parsed before that check.
     */
    ChatMessageBack mChatMessageBack;

    /**
     * The constructor fills this with every conversation message, unfiltered and with nothing
     * dispatched, so until the first refresh it can hold non-chat messages; after a refresh it
     * holds only code-1 messages.
     */
    EMMessage[] messages;

    /** How many conversation messages have already been passed on to ChatMessageBack. */
    int dispatched;

    Gson gson = new Gson();

    public ChatMessageAdapter(View.OnClickListener onClickListener,  Context context, EMConversation conversation, RecyclerView mRecyclerView, ChatMessageBack chatMessageBack){
        this.onClickListener = onClickListener;
        this.mConversation = conversation;
        this.context = context;
        this.mRecyclerView = mRecyclerView;
        this.mChatMessageBack = chatMessageBack;
        messages = conversation.getAllMessages().toArray(new EMMessage[0]);
    }

    /**
     * Re-reads and refilters the whole conversation, then scrolls to the last item so the newest
     * chat line stays in view. ChatMessageBack receives only the messages new since the last call.
     */
    public void refresh(){
        // Filtering runs before notifyDataSetChanged so the new array is in place when the
        // RecyclerView asks for counts and rows; callbacks for new events fire during this call,
        // on the caller's thread.
        messages = onFilterConversation(mConversation.getAllMessages().toArray(new EMMessage[0]));
        AppLog.d("messages>>>>"+messages.length);
        notifyDataSetChanged();
        // Targets the last index of the filtered array, e.g. 7 chat lines out of 20 messages
        // scroll to position 6.
        mRecyclerView.scrollToPosition(messages.length-1);
    }

    public void refreshSelectLast(){
        AppLog.d("refreshSelectLast>>>>>>>>");
        if(mRecyclerView!=null){
            refresh();
        }
    }
    /**
     * 过滤消息：只保留聊天信息，其余消息通过回调分发
     */
    public EMMessage[] onFilterConversation(EMMessage[] messages){
        List<EMMessage> messageList = new ArrayList<>();
        messageList.clear();
        // Indexes here line up with the previous call's dispatched count only while earlier
        // messages keep their positions in the conversation.
        for(int i=0;i<messages.length;i++){
            EMMessage message = messages[i];
            // Messages whose body is not text are neither listed nor dispatched.
            if(message.getBody() instanceof EMTextMessageBody){
                String messageBody = ((EMTextMessageBody) message.getBody()).getMessage();
                /**
                 * 根据code进行判断
                 * 1:聊天信息
                 * 3:关注主播时消息
                 * 8:成交额和购物车
                 * 9:直播中购买回调
                 * 10:直播被封
                 * 11:直播被恢复
                 * 12:直播间点赞
                 * 13:结束直播
                 * 14:扣除积分
                 * 15:游戏获得积分
                 */
                try {
                    // Malformed JSON, an empty body (Gson returns null), a missing or non-numeric
                    // code, or absent data all throw a RuntimeException that the catch logs,
                    // dropping only that message.
                    JsonObject object = gson.fromJson(messageBody,JsonObject.class);
                    int code = object.get("code").getAsInt();
                    AppLog.d("MessageBody>Code>>>"+code);
                    // Codes without a case here (2, above 15) are neither listed nor passed on.
                    if (code != 1 && i < dispatched) continue;
                    // Code-1 messages pass the dispatched test every time because the chat list is
                    // rebuilt from scratch; other codes at indexes below dispatched were already
                    // sent. Example: a first call over 10 messages sets dispatched to 10, so a
                    // later call over 12 sends only indexes 10 and 11.
                    switch (code){
                        case 1:
                            messageList.add(message);
                            break;
                        case 3://关注主播时返回的消息
                            // getAsJsonObject gives null when data is absent, and toString on it
                            // then throws into the catch.
                            JsonElement messageData3 = object.getAsJsonObject("data");
                            MessageBean roomBean3 = gson.fromJson(messageData3.toString(),MessageBean.class);
                            if(mChatMessageBack!=null){
                                mChatMessageBack.onChatMessage(code,roomBean3);
                            }
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            if(mChatMessageBack!=null){
                                // Codes 4 to 7 share this handler, parse data straight into
                                // GoodMessageBean and pass their own code on.
                                mChatMessageBack.onChatMessage(code,gson.fromJson(object.getAsJsonObject("data"),GoodMessageBean.class));
                            }
                            break;
                        case 8://获取直播数据
                            JsonElement messageData8 = object.getAsJsonObject("data");
                            NowLiveDataBean liveDataBean8 = gson.fromJson(messageData8.toString(),NowLiveDataBean.class);
                            if(mChatMessageBack!=null){
                                mChatMessageBack.onChatMessage(code,liveDataBean8);
                            }
                            break;
                        case 9:
                            if(mChatMessageBack!=null){
                                // Code 9 carries no parsed data; the callback gets the string "9".
                                mChatMessageBack.onChatMessage(9,"9");
                            }
                            break;
                        case 10://直播被封回调
                            JsonElement messageData = object.getAsJsonObject("data");
                            MessageBean roomBean = gson.fromJson(messageData.toString(),MessageBean.class);
                            if(mChatMessageBack!=null){
                                // Code 10 reaches the callback as 99 with only the message text of
                                // its data.
                                mChatMessageBack.onChatMessage(99,roomBean.getMessage());
                            }
                            break;
                        case 11://直播被恢复回调
                            JsonElement messageData11 = object.getAsJsonObject("data");
                            MessageBean roomBean11 = gson.fromJson(messageData11.toString(),MessageBean.class);
                            // Code 13 passes only the message text, 11 the bean.
                            if(mChatMessageBack!=null){
                                mChatMessageBack.onChatMessage(11,roomBean11);
                            }
                            break;
                        case 12://点赞回调
                            JsonElement messageData12 = object.getAsJsonObject("data");
                            LoopMessageBean roomBean12 = gson.fromJson(messageData12.toString(),LoopMessageBean.class);
                            if(mChatMessageBack!=null){
                                mChatMessageBack.onChatMessage(12,roomBean12);
                            }
                            break;
                        case 13://结束直播回调
                            JsonElement messageData13 = object.getAsJsonObject("data");
                            MessageBean roomBean13 = gson.fromJson(messageData13.toString(),MessageBean.class);
                            if(mChatMessageBack!=null){
                                mChatMessageBack.onChatMessage(13,roomBean13.getMessage());//返回code的message
                            }
                            break;
                        case 14:
                            JsonElement messageData14 = object.getAsJsonObject("data");
                            MessageBean roomBean14 = gson.fromJson(messageData14.toString(),MessageBean.class);
                            if(mChatMessageBack!=null){
                                // Code 14 reaches the callback as 98 with the whole MessageBean.
                                mChatMessageBack.onChatMessage(98,roomBean14);
                            }
                            break;
                        case 15://获得积分回调
                            JsonElement messageData15 = object.getAsJsonObject("data");
                            MessageBean roomBean15 = gson.fromJson(messageData15.toString(),MessageBean.class);
                            if(mChatMessageBack!=null){
                                mChatMessageBack.onChatMessage(15,roomBean15);//获得积分回调
                            }
                            break;
                    }
                }catch (RuntimeException e){
                    AppLog.d("JsonSyntaxException>>>>"+e.getMessage());
                }
            }
        }
        // The parameter shadows the field, so this is the raw conversation length, not the
        // filtered count: 20 messages with 7 chat lines set dispatched to 20.
        dispatched = messages.length;
        return messageList.toArray(new EMMessage[0]);
    }

    @NonNull
    @Override
    public LiveChatViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new LiveChatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_chat,
                viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LiveChatViewHolder liveChatViewHolder, int i) {
        // Parses the message again on every bind.
        EMMessage message = messages[i];
        if(message.getBody() instanceof EMTextMessageBody){
            String messageBody = ((EMTextMessageBody) message.getBody()).getMessage();
            /**
             * 根据code进行判断
             * 1:聊天信息
             * 3:关注主播时消息
             * 8:成交额和购物车
             * 9:直播中购买回调
             * 10:直播被封
             * 11:直播被恢复
             * 12:直播间点赞
             * 13:结束直播
             * 14:扣除积分
             * 15:游戏获得积分
             */
            try {
                JsonObject object = gson.fromJson(messageBody,JsonObject.class);
                int code = object.get("code").getAsInt();
                AppLog.d("MessageBody>Code>>>"+code);
                // Codes other than 1 have no case, so the row keeps whatever an earlier bind set;
                // a failed parse likewise skips setItemData.
                switch (code){
                    case 1:
                        JsonElement messageData = object.getAsJsonObject("data");
                        MessageBean messageBean = gson.fromJson(messageData,MessageBean.class);
                        liveChatViewHolder.setItemData(messageBean);
                        AppLog.d("MessageBody>Date>>>"+messageData.toString());
                        break;
                }
            }catch (RuntimeException e){
                AppLog.d("JsonSyntaxException>>>>"+e.getMessage());
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.length;
    }

    public class LiveChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_live_chat_view)
        TextView mItemLiveChatView;
        public LiveChatViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Null or empty parts become "", and names over five characters are cut to five plus
         * "...", so "Alexander" becomes "Alexa...".
         */
        public void setItemData(MessageBean messageBean){
            String name = messageBean.getName();
            String message = messageBean.getMessage();
            if(TextUtils.isEmpty(name)){
                name = "";
            }
            if(TextUtils.isEmpty(message)){
                message = "";
            }
            if(name.length()>5){
                name = name.substring(0,5)+"...";
            }
            // The white span starts where the name ends, covering the space and the message and
            // leaving the name in the view's default color; name "Bob" and message "hi" give "Bob
            // hi", white from index 3 to 6.
            int preEnd = name.length();
            int lastEnd = (name+" "+message).length();
            SpannableString spannableString = new SpannableString(name+" "+message);
            ForegroundColorSpan nameSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            spannableString.setSpan(nameSpan,preEnd,lastEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mItemLiveChatView.setText(spannableString);
            // The tag lets the shared click listener get this row's MessageBean from the clicked
            // view.
            mItemLiveChatView.setTag(messageBean);
            if(onClickListener!=null){
                mItemLiveChatView.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * code is the event code after remapping (10 arrives as 99, 14 as 98), and messageBean's type
     * depends on it: a bean class for most codes, a String for 9, 10 and 13.
     */
    public interface ChatMessageBack{
        void onChatMessage(int code, Object messageBean);
    }
}
