/*
 * Binds one goods row of the anchor's goods list: image, a sort number counted from 1, name,
 * price, description, an explaining badge and an explain button whose text follows the goods'
 * explain state. The three buttons of each row share the listener given to the constructor and
 * carry the row position as their tag. The listener tells rows apart by that tag and tells actions
 * apart by view id.
 */
package com.talvonex.hry.app.ui.live;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.utils.GlideUtils;

import java.util.List;

/**
 * Goods row of AnchorLiveGoodsDialog. Explain, edit and delete carry the row position as an
 * Integer tag and go to the one listener.
 */
public class AnchorLiveGoodsAdapter extends ItemViewDelegate<GoodsListBean, AnchorLiveGoodsAdapter.AnchorLiveGoodsViewHolder> {

    /**
     * Set once by the constructor; the buttons of every row point at this same instance.
     */
    View.OnClickListener onClickListener;

    public AnchorLiveGoodsAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public AnchorLiveGoodsViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new AnchorLiveGoodsViewHolder(inflater.inflate(R.layout.dialog_item_live_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> items, GoodsListBean data, RecyclerView.Adapter adapter, AnchorLiveGoodsViewHolder holder, int position) {
        GlideUtils.getInstance().load(holder.itemView.getContext(), data.getThumb(), holder.mNoticeImage);
        // Positions count from 0 but the shown sort counts from 1, so the row at position 2 shows
        // "3".
        holder.mNoticeSort.setText(String.valueOf(position + 1));
        holder.mLiveTitle.setText(data.getName());
        holder.mLivePriceView.setText("¥ " + data.getPrice());
        holder.mLiveDescView.setText(data.getDescribe());
        // The state badge marks the goods being explained; the button offers the next step.
        holder.mLiveStateView.setVisibility(data.isExplainIng() ? View.VISIBLE : View.GONE);
        holder.mExplainView.setVisibility(View.VISIBLE);
        // isExplainIng is tested first, so goods that are both explaining and ended show "结束讲解".
        // Only goods that are neither explaining nor ended show "讲解".
        holder.mExplainView.setText(data.isExplainIng() ? "结束讲解" : data.isExplainEnd() ? "重新讲解" : "讲解");
        // Each tag is this bind's position, boxed as an Integer. The listener reads it back to
        // find the goods, so it reflects where the row stood when it was last bound.
        View[] clickables = {holder.mExplainView, holder.mLiveGoodsEdit, holder.mLiveGoodsDelete};
        for (View view : clickables) {
            view.setTag(position);
            view.setOnClickListener(onClickListener);
        }
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        // Claims every GoodsListBean in a mixed list, whatever its other fields hold.
        return item instanceof GoodsListBean;
    }

    public class AnchorLiveGoodsViewHolder extends RecyclerView.ViewHolder {
        TextView mExplainView;
        ImageView mNoticeImage;
        TextView mNoticeSort;
        View mLiveStateView;
        TextView mLivePriceView;
        TextView mLiveTitle;
        TextView mLiveDescView;
        ImageView mLiveGoodsEdit;
        ImageView mLiveGoodsDelete;

        /**
         * Each child is looked up once per holder, so later binds only set content.
         */
        public AnchorLiveGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            mExplainView = itemView.findViewById(R.id.explain_view);
            mNoticeImage = itemView.findViewById(R.id.notice_image);
            mNoticeSort = itemView.findViewById(R.id.notice_sort);
            mLiveStateView = itemView.findViewById(R.id.live_state_view);
            mLivePriceView = itemView.findViewById(R.id.live_price_view);
            mLiveTitle = itemView.findViewById(R.id.live_title);
            mLiveDescView = itemView.findViewById(R.id.live_desc_view);
            mLiveGoodsEdit = itemView.findViewById(R.id.live_goods_edit);
            mLiveGoodsDelete = itemView.findViewById(R.id.live_goods_delete);
        }
    }
}
