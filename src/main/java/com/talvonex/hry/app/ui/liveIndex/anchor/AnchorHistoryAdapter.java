/*
 * Renders AnchorReplyPlayBean items as replay rows in a multi-type list. Each bind fills in the
 * title, play and goods counts, start time and cover image. It then tags the row layout with its
 * bean and attaches the one listener given at construction. That listener learns which replay was
 * tapped by reading the clicked view's tag.
 */
package com.talvonex.hry.app.ui.liveIndex.anchor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.AnchorReplyPlayBean;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.widget.RadiusImageView;

import java.util.List;

public class AnchorHistoryAdapter extends ItemViewDelegate<AnchorReplyPlayBean, AnchorHistoryAdapter.AnchorLiveStateViewHolder> {
    /**
     * Shared by every row; it receives the tapped reply_layout, whose tag holds that row's bean.
     */
    View.OnClickListener onClickListener;

    public AnchorHistoryAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public AnchorLiveStateViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        return new AnchorLiveStateViewHolder(inflater.inflate(R.layout.item_anchor_history, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> items, AnchorReplyPlayBean item, RecyclerView.Adapter adapter, AnchorLiveStateViewHolder holder, int type) {
        holder.mReplayTitleView.setText(item.getTitle());
        // Joins the counts with fixed text, so a play count of 120 and a goods count of 3 give
        // "120观看|3个宝贝".
        holder.mLookInfoTv.setText(item.getPlay_count() + "观看|" + item.getGoods_count() + "个宝贝");
        holder.mLookTime.setText(item.getStart_time());
        GlideUtils.getInstance().load(holder.context, item.getCover_img(), holder.mRadiusImageView);
        // The tag is reset on every bind, so a recycled row always reports the bean it currently
        // shows.
        holder.mReplyLinearLayout.setTag(item);
        holder.mReplyLinearLayout.setOnClickListener(onClickListener);
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof AnchorReplyPlayBean;
    }

    public class AnchorLiveStateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.replay_title_view)
        TextView mReplayTitleView;
        @BindView(R.id.look_info_tv)
        TextView mLookInfoTv;
        @BindView(R.id.look_time)
        TextView mLookTime;
        @BindView(R.id.reply_layout)
        LinearLayout mReplyLinearLayout;
        @BindView(R.id.replay_radius_image)
        RadiusImageView mRadiusImageView;
        /**
         * Taken from the row view once at construction, so every bind can pass it to GlideUtils
         * without another lookup.
         */
        Context context;

        public AnchorLiveStateViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }
    }

}
