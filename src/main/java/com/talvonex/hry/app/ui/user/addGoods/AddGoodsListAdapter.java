/*
 * Renders each GoodsListBean in the list with its thumbnail and lowest price. Delete taps go to
 * the listener given by the host, and tapping the image frame opens the product's web page.
 */
package com.talvonex.hry.app.ui.user.addGoods;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.widget.RadiusImageView;
import com.talvonex.hry.utils.ActivityJump;

import java.util.List;

/**
 * 已加入列表
 */
public class AddGoodsListAdapter extends ItemViewDelegate<GoodsListBean, AddGoodsListAdapter.AddGoodsViewHolder> {

    /**
     * Receives delete taps; the tapped view carries a bind position as its tag.
     */
    View.OnClickListener onClickListener;

    public AddGoodsListAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public AddGoodsViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return new AddGoodsViewHolder(layoutInflater.inflate(R.layout.item_add_goods_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(List<?> values, GoodsListBean rankAdapter, RecyclerView.Adapter adapter, AddGoodsViewHolder addGoodsViewHolder, int i) {
        // Loads the thumbnail through the app's Glide wrapper, using the holder's own context.
        GlideUtils.getInstance().load(addGoodsViewHolder.mContext, rankAdapter.getThumb(), addGoodsViewHolder.mAddGoodsImage);
        // The value is inserted in its string form with no rounding, e.g. a lower_price of "9.9"
        // shows as "¥ 9.9".
        String price = String.format("¥ %s", rankAdapter.getLower_price());
        addGoodsViewHolder.mPriceView.setText(price);
        // A drag that moves items without rebinding leaves this tag at the old position;
        // AddGoodsActivity reads the holder's adapter position instead.
        addGoodsViewHolder.mDeleteView.setTag(i);
        addGoodsViewHolder.mDeleteView.setOnClickListener(onClickListener);
        addGoodsViewHolder.mAddGoodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the item view to have an Activity context. The item ID becomes
                // the last path segment of the product page address.
                ActivityJump.toWebActivity(((Activity) addGoodsViewHolder.mContext), "https://mall.shop.example/#/product/" + rankAdapter.getItemid());
            }
        });
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        // Claims only GoodsListBean items, the counterpart of AddGoodsAdapter's GoodsAddBean
        // check.
        return item instanceof GoodsListBean;
    }


    public class AddGoodsViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.price_view)
        TextView mPriceView;
        @BindView(R.id.add_goods_image)
        RadiusImageView mAddGoodsImage;
        @BindView(R.id.delete_view)
        ImageView mDeleteView;
        @BindView(R.id.image_layout)
        FrameLayout mAddGoodsView;
        /**
         * Taken from the item view so that bind code can load images and start the web page
         * without needing another context.
         */
        Context mContext;

        public AddGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
        }
    }

}
