/*
 * Shows a recommended live room (a LiveRecommendBean) as a card. The card has a cover, title,
 * anchor, up to two goods previews, a status badge, a view count and a like count.
 * onCreateViewHolder inflates item_live_recommend, and the holder resolves its views through
 * ButterKnife and caches the item context. onBindViewHolder rewrites all of those views from the
 * bean on every bind. The constructor's click listener is shared by all cards; it is attached to
 * mLinearLayout, which carries the bound bean as its tag.
 */
package com.talvonex.hry.app.ui.liveIndex.index.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.LiveRecommendBean;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.utils.ScreenUtil;
import com.talvonex.hry.app.widget.RadiusImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveRecommendAdapter extends ItemViewDelegate<LiveRecommendBean, LiveRecommendAdapter.LiveRecommendViewHolder> {

    /**
     * Shared by every card and set on mLinearLayout in each bind.
     */
    View.OnClickListener onClickListener;

    public LiveRecommendAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public LiveRecommendViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the item view itself.
        return new LiveRecommendViewHolder(inflater.inflate(R.layout.item_live_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> items, LiveRecommendBean liveRecommendBean, RecyclerView.Adapter adapter, LiveRecommendViewHolder holder, int position) {
        int screenWidth = ScreenUtil.getScreenWidth(holder.mContext);
        // The text is set before the status switch, which decides only visibility. A count of 12
        // shows "12 观看", with a space, unlike the attention card.
        holder.mLiveIndexLookNumberView.setText(liveRecommendBean.getPlay_count() + " 观看");
        screenWidth = (screenWidth - ScreenUtil.dip2px(holder.mContext, 34)) / 2;
        // Tag and listener are reassigned per bind, so a recycled card always passes the listener
        // its current bean.
        holder.mLinearLayout.setTag(liveRecommendBean);
        holder.mLinearLayout.setOnClickListener(onClickListener);
        holder.mTitleView.setText(liveRecommendBean.getTitle());
        holder.mAnchorName.setText(liveRecommendBean.getAnchor_name());
        // Both loads pass a placeholder drawable: ic_live_placeholder for the cover and ic_user_av
        // for the avatar. The goods thumbnails below pass none.
        GlideUtils.getInstance().load(holder.mContext, liveRecommendBean.getCover_img(), holder.mIndexLiveCoverImage, R.drawable.ic_live_placeholder);
        GlideUtils.getInstance().load(holder.mContext, liveRecommendBean.getAnchor_avatar(), holder.mAnchorAvatarImage, R.drawable.ic_user_av);


        // getLive_goods() is read without a null check, so the bean must supply a list here, even
        // if empty.
        List<LiveRecommendBean.LiveGoodsBean> mLiveGoods = liveRecommendBean.getLive_goods();
        // For an empty list the whole goods row is GONE. The thumbnail and price inside it keep
        // their old content but are not displayed.
        holder.mBtLayoutView.setVisibility(mLiveGoods.size() > 0 ? View.VISIBLE : View.GONE);
        if (mLiveGoods.size() >= 1) {
            LiveRecommendBean.LiveGoodsBean liveGoodsBean = mLiveGoods.get(0);
            GlideUtils.getInstance().load(holder.mContext, liveGoodsBean.getThumb(), holder.mGoodsOneView);
            holder.mLiveGoodsPriceView.setText("¥" + liveGoodsBean.getPrice());
        }
        // The second thumbnail and the goods count appear only when the list has exactly two
        // entries. With one entry, the first thumbnail and price show and the second slot is
        // INVISIBLE, keeping its space. With three or more, only the first is loaded and the count
        // stays hidden.
        holder.mGoodsTwoView.setVisibility(mLiveGoods.size() == 2 ? View.VISIBLE : View.INVISIBLE);
        AppLog.d("size>>>" + mLiveGoods.size());
        if (mLiveGoods.size() == 2) {
            LiveRecommendBean.LiveGoodsBean liveGoodsBean = mLiveGoods.get(1);
            AppLog.d("Thumb()>>>" + liveGoodsBean.getThumb());
            GlideUtils.getInstance().load(holder.mContext, liveGoodsBean.getThumb(), holder.mGoodsTwoView);
            holder.mLiveNumberGoods.setVisibility(View.VISIBLE);
            // The newline stacks the text. A goods_count of 5 shows "5" with "商品" on the line
            // below.
            holder.mLiveNumberGoods.setText(liveRecommendBean.getGoods_count() + "\n商品");
        } else {
            holder.mLiveNumberGoods.setVisibility(View.INVISIBLE);
        }


        // Same defaults and badge mapping as the attention card, but here each listed status also
        // sets the view count's visibility. A status outside 101, 102, 103 and 105 keeps the
        // default badge and leaves that visibility as the previous bind set it.
        int mResId = R.drawable.ic_user_live_time;
        String liveStateTip = "预告";
        int resid = R.drawable.selector_user_live1;
        switch (liveRecommendBean.getLive_status()) {
            case 101:
                resid = R.drawable.selector_user_live2;
                mResId = R.drawable.ic_user_liev_ing;
                liveStateTip = "直播中";
                holder.mLiveIndexLookNumberView.setVisibility(View.VISIBLE);
                break;
            case 103:
                resid = R.drawable.selector_user_live3;
                mResId = R.drawable.ic_user_live_reply;
                liveStateTip = "回放";
                // Only this status consults isPlayCount(): true hides the count and false shows
                // it. Status 101 always shows it, and 102 and 105 always hide it.
                holder.mLiveIndexLookNumberView.setVisibility(liveRecommendBean.isPlayCount() ? View.GONE : View.VISIBLE);
                break;
            case 102:
                liveStateTip = "预告";
                holder.mLiveIndexLookNumberView.setVisibility(View.GONE);
                break;
            case 105:
                resid = R.drawable.selector_user_live4;
                mResId = R.drawable.ic_user_live_expired;
                liveStateTip = "过期";
                holder.mLiveIndexLookNumberView.setVisibility(View.GONE);
                break;
        }
        holder.mLiveIndexStateView.setBackgroundResource(resid);
        holder.mDataImage.setImageResource(mResId);
        holder.mLiveStateTip.setText(liveStateTip);
        // The like area is hidden but keeps its space for status 102 only. Every other status,
        // unknown ones included, shows it.
        holder.mLikeLayout.setVisibility(liveRecommendBean.getLive_status() == 102 ? View.INVISIBLE : View.VISIBLE);
        // The like number is hidden when isThumbs() is true while its surrounding layout stays
        // visible. Its text is set on every bind regardless.
        holder.mLikeIndexNumberView.setVisibility(liveRecommendBean.isThumbs() ? View.INVISIBLE : View.VISIBLE);
        holder.mLikeIndexNumberView.setText(liveRecommendBean.getThumbs());
    }

    @Override
    public boolean isForViewType(@NonNull Object o) {
        // Claims LiveRecommendBean items, subclasses included.
        return o instanceof LiveRecommendBean;
    }

    public class LiveRecommendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.live_index_state_tip)
        TextView mLiveStateTip;
        @BindView(R.id.live_index_state_image)
        ImageView mDataImage;
        @BindView(R.id.live_index_look_number_view)
        TextView mLiveIndexLookNumberView;
        @BindView(R.id.live_index_state_view)
        LinearLayout mLiveIndexStateView;
        @BindView(R.id.live_recommend_view)
        LinearLayout mLinearLayout;
        @BindView(R.id.index_live_cover_view)
        FrameLayout mIndexLiveCoverView;
        @BindView(R.id.recommend_goods_number_view)
        FrameLayout mRecommendGoodsNumberView;
        @BindView(R.id.recommend_goods_view)
        FrameLayout mRecommendGoodsView;
        @BindView(R.id.title_view)
        TextView mTitleView;
        @BindView(R.id.anchor_avatar_image)
        CircleImageView mAnchorAvatarImage;
        @BindView(R.id.anchor_name)
        TextView mAnchorName;
        @BindView(R.id.live_goods_one_view)
        RadiusImageView mGoodsOneView;
        @BindView(R.id.live_goods_price_view)
        TextView mLiveGoodsPriceView;
        @BindView(R.id.live_goods_two_view)
        RadiusImageView mGoodsTwoView;
        @BindView(R.id.live_number_goods)
        TextView mLiveNumberGoods;
        @BindView(R.id.index_live_cover_image)
        RadiusImageView mIndexLiveCoverImage;
        @BindView(R.id.like_index_number_view)
        TextView mLikeIndexNumberView;
        @BindView(R.id.bt_layout_view)
        LinearLayout mBtLayoutView;
        @BindView(R.id.like_layout)
        FrameLayout mLikeLayout;
        Context mContext;

        public LiveRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            // Read from the item view before binding. Neither step depends on the other, so their
            // order is free.
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }
}
