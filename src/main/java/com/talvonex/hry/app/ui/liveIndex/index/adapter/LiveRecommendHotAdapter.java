/*
 * Displays a hot item (a LiveHotBean) as one image inside a square container sized from the screen
 * width. onCreateViewHolder inflates item_live_recommend_hot, and the holder binds the container
 * and image and keeps the item context. onBindViewHolder resizes the container and loads the
 * bean's image on every bind. No click listener is attached.
 */
package com.talvonex.hry.app.ui.liveIndex.index.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.LiveHotBean;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.utils.ScreenUtil;
import com.talvonex.hry.app.widget.RadiusImageView;

import java.util.List;

public class LiveRecommendHotAdapter extends ItemViewDelegate<LiveHotBean, LiveRecommendHotAdapter.LiveRecommendHotViewHolder> {

    @Override
    public LiveRecommendHotViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {

        // Inflated without attaching, since the RecyclerView adds the item view itself.
        return new LiveRecommendHotViewHolder(inflater.inflate(R.layout.item_live_recommend_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> items, LiveHotBean liveHotBean, RecyclerView.Adapter adapter, LiveRecommendHotViewHolder holder, int position) {
        int screenWidth = ScreenUtil.getScreenWidth(holder.mContext);
        ScreenUtil.dip2px(holder.mContext, 24);
        // The container becomes two thirds of the screen width on both sides. A 1080 px wide
        // screen gives 1080 * 2 / 3 = 720, so a 720 by 720 px square. Multiplying first means the
        // integer division truncates only once.
        screenWidth = screenWidth * 2 / 3;
        // The existing params object is changed and set back, so the view requests a new layout at
        // the square size.
        ViewGroup.LayoutParams layoutParams = holder.mLiveHotView.getLayoutParams();
        layoutParams.height = screenWidth;
        layoutParams.width = screenWidth;
        holder.mLiveHotView.setLayoutParams(layoutParams);
        // The image is loaded after sizing, using the context cached in the holder.
        GlideUtils.getInstance().load(holder.mContext, liveHotBean.getImg(), holder.mIndexLiveCoverImageView);
    }

    @Override
    public boolean isForViewType(@NonNull Object o) {
        // Claims LiveHotBean instances, subclasses included.
        return o instanceof LiveHotBean;
    }

    public class LiveRecommendHotViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.live_hot_view)
        LinearLayout mLiveHotView;
        @BindView(R.id.index_live_cover_image)
        RadiusImageView mIndexLiveCoverImageView;
        Context mContext;

        public LiveRecommendHotViewHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }
}
