/*
 * Binds GoodsListBean items into goods rows of a delegate-based list, and liveType decides which
 * parts of each row show. onBindViewHolder loads the thumbnail through GlideUtils and fills in
 * title, price, description and a one-based sort number. It wires one shared click listener to the
 * edit icon, the delete icon and the whole row.
 */
package com.talvonex.hry.app.ui.live.anchor;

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
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.widget.RadiusImageView;

import java.util.List;

public class LiveGoodsListAdapter extends ItemViewDelegate<GoodsListBean, LiveGoodsListAdapter.LiveGoodsListViewHolder> {

    View.OnClickListener onClickListener;
    /**
     * Set once in the constructor: 1 shows the explain label and hides the state bar, 0 hides
     * both, and any other value shows only the state bar.
     */
    int liveType;


    public LiveGoodsListAdapter(int liveType, View.OnClickListener onClickListener){
        this.liveType = liveType;
        this.onClickListener = onClickListener;
    }

    @Override
    public LiveGoodsListViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new LiveGoodsListViewHolder(inflater.inflate(R.layout.dialog_item_live_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> items, GoodsListBean data, RecyclerView.Adapter adapter, LiveGoodsListViewHolder viewHolder, int position) {
        viewHolder.mExplainView.setVisibility(liveType==1?View.VISIBLE:View.GONE);

        // Edit and delete carry the adapter position as an Integer tag, as of this bind.
        viewHolder.mLiveGoodsEdit.setTag(position);
        viewHolder.mLiveGoodsEdit.setOnClickListener(onClickListener);

        viewHolder.mLiveGoodsDelete.setTag(position);
        viewHolder.mLiveGoodsDelete.setOnClickListener(onClickListener);
        GlideUtils.getInstance().load(viewHolder.context,data.getThumb(),viewHolder.mNoticeImage);
        viewHolder.mLiveStateView.setVisibility(liveType==1||liveType==0?View.GONE:View.VISIBLE);
        viewHolder.mLiveTitle.setText(data.getName());
        // Price shows as "¥ " followed by the bean's value as given, with no formatting.
        viewHolder.mLivePriceView.setText("¥ "+data.getPrice());
        // The sort number is one-based: position 0 shows "1".
        viewHolder.mNoticeSort.setText(String.valueOf(position+1));
        viewHolder.mLiveDescView.setText(data.getDescribe());
        // The whole row carries the bean, so the listener gets an Integer tag from the icons and a
        // GoodsListBean from the row.
        viewHolder.mNoticeGoodsLayout.setTag(data);
        viewHolder.mNoticeGoodsLayout.setOnClickListener(onClickListener);
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof GoodsListBean;
    }

    public class LiveGoodsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.explain_view)
        TextView mExplainView;
        @BindView(R.id.notice_image)
        RadiusImageView mNoticeImage;
        @BindView(R.id.notice_sort)
        TextView mNoticeSort;
        @BindView(R.id.live_state_view)
        LinearLayout mLiveStateView;
        @BindView(R.id.live_price_view)
        TextView mLivePriceView;
        @BindView(R.id.live_title)
        TextView mLiveTitle;
        @BindView(R.id.live_desc_view)
        TextView mLiveDescView;
        @BindView(R.id.notice_goods_layout)
        LinearLayout mNoticeGoodsLayout;
        @BindView(R.id.live_goods_edit)
        ImageView mLiveGoodsEdit;
        @BindView(R.id.live_goods_delete)
        ImageView mLiveGoodsDelete;
        /**
         * Kept from the row view so Glide can load the thumbnail in onBindViewHolder.
         */
        Context context;
        public LiveGoodsListViewHolder(@NonNull View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            ButterKnife.bind(this,itemView);
        }
    }
}
