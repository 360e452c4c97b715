/*
 * Draws each `SearchListBean` as a result row showing the avatar, name, fan count and a follow
 * button. The follow button and the whole row share one listener, which tells them apart by view
 * id. Their tags differ: the button carries the Integer position and the row carries the bean, so
 * the listener must cast each tag to match.
 */
package com.talvonex.hry.app.ui.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.SearchListBean;
import com.talvonex.hry.app.widget.RadiusImageView;

import java.util.List;

public class SearchListAdapter extends ItemViewDelegate<SearchListBean, SearchListAdapter.SearchListViewHolder> {
    View.OnClickListener onClickListener;

    public SearchListAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public SearchListViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SearchListViewHolder(inflater.inflate(R.layout.item_live_search_list, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> items, SearchListBean searchListBean, RecyclerView.Adapter adapter, SearchListViewHolder viewHolder, int position) {
        // The image is loaded with the context saved in the holder's constructor.
        Glide.with(viewHolder.mContext).load(searchListBean.getAnchor_avatar()).into(viewHolder.mSearchImage);
        viewHolder.mSearchName.setText(searchListBean.getAnchor_name());
        // Shows the fan count after a fixed Chinese label.
        viewHolder.mFanView.setText("粉丝：" + searchListBean.getFocus_count());
        int is_focus = searchListBean.getIs_focus();
        // An `is_focus` of 0 means not followed and gives the red shape with the follow label; any
        // other value gives the gray shape with the followed label. For example, 0 shows red and 1
        // shows gray.
        viewHolder.mIsFocusView.setBackgroundResource(is_focus == 0 ? R.drawable.shape_red_2 : R.drawable.shape_gray_2);
        // The position is stored as an Integer; the listener uses it to index the activity's data
        // list.
        viewHolder.mIsFocusView.setTag(position);
        viewHolder.mIsFocusView.setText(is_focus == 0 ? "关注" : "已关注");
        viewHolder.mIsFocusView.setOnClickListener(onClickListener);
        // The whole bean is stored so that a row tap can read its anchor id without a list lookup.
        viewHolder.mLiveUserLayout.setTag(searchListBean);
        viewHolder.mLiveUserLayout.setOnClickListener(onClickListener);
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof SearchListBean;
    }

    public class SearchListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_image)
        RadiusImageView mSearchImage;
        @BindView(R.id.search_name)
        TextView mSearchName;
        @BindView(R.id.fan_view)
        TextView mFanView;
        @BindView(R.id.is_focus_view)
        TextView mIsFocusView;
        @BindView(R.id.live_user_layout)
        RelativeLayout mLiveUserLayout;
        /**
         * Taken from `itemView` when the holder is created, and used for the Glide load in bind.
         */
        Context mContext;

        public SearchListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
        }
    }
}
