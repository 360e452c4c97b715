/*
 * Displays goods entries in a delegate-based RecyclerView list. isForViewType claims every
 * LiveDataBean.GoodsBean item, onCreateViewHolder inflates one row layout per holder, and
 * onBindViewHolder fills that row's thumbnail, name and click count from the item. The holder
 * binds its views through ButterKnife and keeps its context for image loading.
 */
package com.talvonex.hry.app.ui.live.anchor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;

import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.LiveDataBean;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.widget.RadiusImageView;

import java.util.List;

public class AnchorRightAdapter extends ItemViewDelegate<LiveDataBean.GoodsBean,AnchorRightAdapter.AnchorRightViewHolder> {
    @Override
    public AnchorRightViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        // The row is inflated with attachToRoot false, because the RecyclerView attaches the row
        // to the parent itself.
        return new AnchorRightViewHolder(inflater.inflate(R.layout.item_anchor_right_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> data, LiveDataBean.GoodsBean item, RecyclerView.Adapter adapter, AnchorRightViewHolder holder, int position) {
        GlideUtils.getInstance().load(holder.context,item.getThumb(),holder.mThumbView);
        holder.mGoodsNameView.setText(item.getName());
        // String.valueOf produces text whatever type the count has. Passing a raw int to setText
        // would instead be read as a string resource id.
        holder.mLookNumber.setText(String.valueOf(item.getGoods_click_count()));
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof LiveDataBean.GoodsBean;
    }

    public class AnchorRightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumb_view)
        RadiusImageView mThumbView;
        @BindView(R.id.goods_name_view)
        TextView mGoodsNameView;
        @BindView(R.id.look_number)
        TextView mLookNumber;
        /**
         * The context is taken from the item view so that onBindViewHolder can hand it to the
         * image loader without needing a context of its own.
         */
        Context context;

        public AnchorRightViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this,itemView);
        }
    }
}
