/*
 * Renders each GoodsListBean in a multi-type RecyclerView as a numbered goods row and passes row
 * taps to a listener supplied by its owner. isForViewType claims only goods beans,
 * onCreateViewHolder inflates one row per holder, and onBindViewHolder fills the image, name,
 * price, rank and description. The bound bean is stored as the row container's tag, so the single
 * shared listener can recover which item was tapped.
 */
package com.talvonex.hry.app.ui.player.dialog;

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
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.widget.RadiusImageView;

import java.util.List;

public class LivePlayGoodsListAdapter extends ItemViewDelegate<GoodsListBean, LivePlayGoodsListAdapter.LiveGoodsListViewHolder> {

    /**
     * Shared by every row. It receives the play_goods_layout view, whose tag holds the bean bound
     * to that row.
     */
    View.OnClickListener onClickListener;

    public LivePlayGoodsListAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public LiveGoodsListViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // without adding it to the parent twice.
        return new LiveGoodsListViewHolder(inflater.inflate(R.layout.dialog_item_live_play_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> datas, GoodsListBean data, RecyclerView.Adapter adapter, LiveGoodsListViewHolder holder, int position) {

        GlideUtils.getInstance()
                .load(holder.context, data.getThumb(), holder.mNoticeImage);
        holder.mLiveTitle.setText(data.getName());
        // Prefixes the yuan sign to the price's string form; for example, a price of 12.50 is
        // shown as "¥ 12.50".
        holder.mLivePriceView.setText("¥ " + data.getPrice());
        // The rank is one-based, so adapter position 0 displays "1".
        holder.mNoticeSort.setText(String.valueOf(position + 1));
        holder.mLiveDescView.setText(data.getDescribe());
        // The tag is rewritten on every bind, so a recycled row always reports the bean it
        // currently shows.
        holder.mPlayGoodsLayout.setTag(data);
        holder.mPlayGoodsLayout.setOnClickListener(onClickListener);
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        // Any object that is not a GoodsListBean is declined by this delegate.
        return item instanceof GoodsListBean;
    }

    public class LiveGoodsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.notice_image)
        RadiusImageView mNoticeImage;
        @BindView(R.id.notice_sort)
        TextView mNoticeSort;
        @BindView(R.id.live_price_view)
        TextView mLivePriceView;
        @BindView(R.id.live_title)
        TextView mLiveTitle;
        @BindView(R.id.live_desc_view)
        TextView mLiveDescView;
        @BindView(R.id.play_goods_layout)
        LinearLayout mPlayGoodsLayout;

        /**
         * Cached from the item view for the image load in onBindViewHolder.
         */
        Context context;

        public LiveGoodsListViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();

            // Assigns the @BindView fields above, which stay null until this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
