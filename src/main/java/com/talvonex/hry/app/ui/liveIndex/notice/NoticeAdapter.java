/*
 * Draws the goods entries of the notice page's list as ranked rows inside the delegate adapter.
 * isForViewType claims only GoodsListBean items, so other item types such as the empty-state bean
 * go to other delegates. Each row gets a thumbnail, a rank, a name and a price from its bean.
 */
package com.talvonex.hry.app.ui.liveIndex.notice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;

import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.widget.RadiusImageView;

import java.util.List;

public class NoticeAdapter extends ItemViewDelegate<GoodsListBean, NoticeAdapter.NoticeViewHolder> {
    @Override
    public NoticeViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new NoticeViewHolder(inflater.inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> datas, GoodsListBean item, RecyclerView.Adapter adapter, NoticeViewHolder holder, int position) {
        GlideUtils.getInstance().load(holder.mContext, item.getThumb(), holder.mNoticeImage);
        // The rank is 1-based from the adapter position, so the first row shows "1". The
        // empty-state bean is added only when there are no goods, so goods rows run 1 to n.
        holder.mNoticeSort.setText(String.valueOf(position + 1));
        holder.mNoticeName.setText(item.getName());
        // The price string goes in unchanged after the currency sign, so a price "12.50" shows as
        // "¥ 12.50".
        holder.mNoticePrice.setText(String.format("¥ %s", item.getPrice()));
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof GoodsListBean;
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notice_image)
        RadiusImageView mNoticeImage;

        @BindView(R.id.notice_sort)
        TextView mNoticeSort;

        @BindView(R.id.notice_name)
        TextView mNoticeName;

        @BindView(R.id.notice_price)
        TextView mNoticePrice;

        @BindView(R.id.notice_shop_view)
        ImageView mNoticeShopView;

        Context mContext;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The context is kept so onBindViewHolder can pass it to the Glide image loads.
            mContext = itemView.getContext();
        }
    }
}
