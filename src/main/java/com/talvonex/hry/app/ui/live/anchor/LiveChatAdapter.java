/*
 * Renders MessageBean items as single chat lines in a delegate-based list. onCreateViewHolder
 * inflates item_live_chat, onBindViewHolder formats name and message into one styled TextView, and
 * isForViewType accepts only MessageBean items. One click listener, given at construction, is
 * shared by every row.
 */
package com.talvonex.hry.app.ui.live.anchor;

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
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.MessageBean;

import java.util.List;

public class LiveChatAdapter extends ItemViewDelegate<MessageBean, LiveChatAdapter.LiveChatViewHolder> {

    /**
     * May be null, in which case rows get no click listener.
     */
    View.OnClickListener onClickListener;

    public LiveChatAdapter(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    @Override
    public LiveChatViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new LiveChatViewHolder(inflater.inflate(R.layout.item_live_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> items, MessageBean data, RecyclerView.Adapter adapter, LiveChatViewHolder viewHolder, int position) {
        // Null or empty parts become "", and names over five characters are cut to five plus
        // "...", e.g. "Alexander" to "Alexa...".
        String name = data.getName();
        String message = data.getMessage();
        if(TextUtils.isEmpty(name)){
            name = "";
        }
        if(TextUtils.isEmpty(message)){
            message = "";
        }
        if(name.length()>5){
            name = name.substring(0,5)+"...";
        }
        // The white span runs from the end of the name to the end of the text, so it covers the
        // space and the message; "Bob hi" is white from 3 to 6 and the name keeps the default
        // color.
        int preEnd = name.length();
        int lastEnd = (name+" "+message).length();
        SpannableString spannableString = new SpannableString(name+" "+message);
        ForegroundColorSpan nameSpan = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        spannableString.setSpan(nameSpan,preEnd,lastEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.mItemLiveChatView.setText(spannableString);
        // Tagging the bean lets the shared listener find the clicked row's data.
        viewHolder.mItemLiveChatView.setTag(data);
        if(onClickListener!=null){
            viewHolder.mItemLiveChatView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof MessageBean;
    }


    public class LiveChatViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_live_chat_view)
        TextView mItemLiveChatView;
        public LiveChatViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
}
