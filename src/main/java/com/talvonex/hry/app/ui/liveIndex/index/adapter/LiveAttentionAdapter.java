/*
 * Renders one followed live room (an AttentionRoomBean) as a card in a RecyclerView list.
 * onCreateViewHolder inflates item_live_attention, the holder binds its views through ButterKnife,
 * and onBindViewHolder copies the bean's images, anchor name, status badge and view count into
 * them. The click listener given to the constructor is shared by every card. The bound bean rides
 * on mActtentionView as its tag, so each click can be traced to a room. isForViewType claims items
 * that are AttentionRoomBean instances.
 */
package com.talvonex.hry.app.ui.liveIndex.index.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.AttentionRoomBean;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.widget.RadiusImageView;

import java.util.List;

public class LiveAttentionAdapter extends ItemViewDelegate<AttentionRoomBean, LiveAttentionAdapter.LiveAttentionViewHolder> {
    /**
     * Shared by all bound cards and attached to each card's mActtentionView, whose tag holds that
     * card's bean.
     */
    View.OnClickListener onClickListener;

    public LiveAttentionAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public LiveAttentionViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself. parent is
        // still passed so the layout's own size params are applied.
        return new LiveAttentionViewHolder(inflater.inflate(R.layout.item_live_attention, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> items, AttentionRoomBean attentionRoomBean, RecyclerView.Adapter adapter, LiveAttentionViewHolder holder, int position) {
        // Cover and avatar are reloaded on every bind because holders are recycled from one room
        // to another.
        GlideUtils.getInstance().load(holder.mContext, attentionRoomBean.getCover_img(), holder.mCoverImage);
        GlideUtils.getInstance().load(holder.mContext, attentionRoomBean.getAnchor_avatar(), holder.mAnchorImage);
        holder.mAnchorName.setText(attentionRoomBean.getAnchor_name());

        // These defaults apply to status 102 and to any status not listed: background
        // selector_user_live1, icon ic_user_live_time and tip "预告". For example, status 103
        // switches all three to selector_user_live3, ic_user_live_reply and "回放".
        int mResId = R.drawable.ic_user_live_time;
        String liveStateTip = "预告";
        int resid = R.drawable.selector_user_live1;
        switch (attentionRoomBean.getLive_status()) {
            case 101:
                resid = R.drawable.selector_user_live2;
                mResId = R.drawable.ic_user_liev_ing;
                liveStateTip = "直播中";
                break;
            case 103:
                resid = R.drawable.selector_user_live3;
                mResId = R.drawable.ic_user_live_reply;
                liveStateTip = "回放";
                break;
            case 102:
                liveStateTip = "预告";
                break;
            case 105:
                resid = R.drawable.selector_user_live4;
                mResId = R.drawable.ic_user_live_expired;
                liveStateTip = "过期";
                break;
        }
        // The view count is hidden when isPlayCount() is true and shown otherwise, whatever the
        // live status is. Its text is still set below either way.
        holder.mLiveIndexLookNumberView.setVisibility(attentionRoomBean.isPlayCount() ? View.GONE : View.VISIBLE);
        holder.mLiveIndexStateView.setBackgroundResource(resid);
        holder.mDataImage.setImageResource(mResId);
        // The tag is reset on each bind, so a recycled card hands the shared listener its current
        // room, not an earlier one.
        holder.mActtentionView.setTag(attentionRoomBean);
        holder.mActtentionView.setOnClickListener(onClickListener);
        holder.mLiveStateTip.setText(liveStateTip);
        // The play count is joined directly to the suffix. A count of 250 gives "250观看", with no
        // space.
        holder.mLiveIndexLookNumberView.setText(attentionRoomBean.getPlay_count() + "观看");
    }

    @Override
    public boolean isForViewType(@NonNull Object o) {
        // Any AttentionRoomBean, subclasses included, is handled here.
        return o instanceof AttentionRoomBean;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class LiveAttentionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.live_index_state_tip)
        TextView mLiveStateTip;
        @BindView(R.id.live_index_state_image)
        ImageView mDataImage;
        @BindView(R.id.live_index_state_view)
        LinearLayout mLiveIndexStateView;
        @BindView(R.id.cover_img)
        RadiusImageView mCoverImage;
        @BindView(R.id.anchor_image)
        RadiusImageView mAnchorImage;
        @BindView(R.id.anchor_name)
        TextView mAnchorName;
        @BindView(R.id.acttention_view)
        LinearLayout mActtentionView;
        @BindView(R.id.live_index_look_number_view)
        TextView mLiveIndexLookNumberView;
        Context mContext;

        public LiveAttentionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Cached for the Glide loads in onBindViewHolder.
            mContext = itemView.getContext();
        }
    }
}
