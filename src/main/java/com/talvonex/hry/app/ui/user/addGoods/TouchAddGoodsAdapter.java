/*
 * Feeds a RecyclerView from a caller-owned list in which GoodsAddBean entries show as an add tile
 * and every other entry shows as a goods card with picture, price and delete button.
 * getItemViewType chooses the kind by instance type, onCreateViewHolder inflates the matching
 * layout and onBindViewHolder fills it. One click listener serves the add tile and every delete
 * button, and each delete button carries its position as a tag. itemMove reorders the same list in
 * place and tells the RecyclerView about the move.
 */
package com.talvonex.hry.app.ui.user.addGoods;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.bean.GoodsAddBean;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.widget.RadiusImageView;

import java.util.ArrayList;
import java.util.Collections;

public class TouchAddGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int Type_One_View = 1;
    public static final int Type_Goods_View = 2;

    /**
     * Held by reference, so itemMove reorders the caller's own list.
     */
    ArrayList<Object> arrayList;
    /**
     * Shared by the add tile and all delete buttons; on a delete click the view's tag is the
     * position it was bound at.
     */
    View.OnClickListener onClickListener;

    public TouchAddGoodsAdapter(ArrayList<Object> arrayList, View.OnClickListener onClickListener) {
        this.arrayList = arrayList;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than Type_One_View gets a goods card.
        if (viewType == Type_One_View) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_goods, parent, false);
            return new OneViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_goods_list, parent, false);
            return new AddGoodsViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddGoodsViewHolder) {
            // Entries that are not GoodsAddBean must be GoodsListBean, or this cast throws.
            GoodsListBean addGoodsBean = (GoodsListBean) arrayList.get(position);
            AddGoodsViewHolder addGoodsViewHolder = (AddGoodsViewHolder) holder;
            GlideUtils.getInstance().load(addGoodsViewHolder.mContext, addGoodsBean.getThumb(), addGoodsViewHolder.mAddGoodsImage);
            // Example: a lower price of "19.9" is shown as "¥ 19.9".
            addGoodsViewHolder.mPriceView.setText(String.format("¥ %s", addGoodsBean.getLower_price()));
            addGoodsViewHolder.mDeleteView.setTag(position);
            addGoodsViewHolder.mDeleteView.setOnClickListener(onClickListener);
        } else {
            ((OneViewHolder) holder).mFrameLayout.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so the RecyclerView asks for no item types or bindings.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (arrayList.get(position) instanceof GoodsAddBean) {
            return Type_One_View;
        } else {
            return Type_Goods_View;
        }
    }

    // 移动改变顺序
    void itemMove(int fPosition, int tPosition) {
        // Bubbles the item one slot at a time. Example: moving from 1 to 3 swaps 1 with 2, then 2
        // with 3, so the item lands at 3 and the two items it passed each shift up one slot. Equal
        // positions swap nothing.
        if (fPosition < tPosition) {
            for (int i = fPosition; i < tPosition; i++) {
                Collections.swap(arrayList, i, i + 1);
            }
        } else {
            for (int i = fPosition; i > tPosition; i--) {
                Collections.swap(arrayList, i, i - 1);
            }
        }
        notifyItemMoved(fPosition, tPosition);
    }

    public class OneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.go_goods_list_view)
        FrameLayout mFrameLayout;

        public OneViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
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

        Context mContext;

        public AddGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
        }
    }

}
