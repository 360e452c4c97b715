/*
 * Renders the GoodsAddBean entry of a list that holds several item types. The host picks this
 * delegate through isForViewType, and each bind attaches the listener given to the constructor to
 * the item's frame.
 */
package com.talvonex.hry.app.ui.user.addGoods;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.GoodsAddBean;

import java.util.List;

/**
 * 加入商品
 */
public class AddGoodsAdapter extends ItemViewDelegate<GoodsAddBean, AddGoodsAdapter.AddGoodsViewHolder> {

    /**
     * Supplied by the host screen; it receives the frame view, whose ID is go_goods_list_view.
     */
    View.OnClickListener onClickListener;
    public AddGoodsAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public AddGoodsViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return new AddGoodsViewHolder(layoutInflater.inflate(R.layout.item_add_goods, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(List<?> values, GoodsAddBean goodsAddBean, RecyclerView.Adapter adapter, AddGoodsViewHolder addGoodsViewHolder, int i) {
        // The listener is attached at bind time, so the holder needs no reference to it.
        addGoodsViewHolder.mFrameLayout.setOnClickListener(onClickListener);
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        // Claims only GoodsAddBean items and leaves GoodsListBean entries to AddGoodsListAdapter.
        return item instanceof GoodsAddBean;
    }


    public class AddGoodsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.go_goods_list_view)
        FrameLayout mFrameLayout;

        public AddGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
