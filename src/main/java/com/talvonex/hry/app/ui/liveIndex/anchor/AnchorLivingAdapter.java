/*
 * Draws AnchorLivingPlayBean items as rows in a multi-type list: it claims items by type, inflates
 * the row layout, fills in the title and counts, and passes taps to a listener given at
 * construction. The live id is stored as the row's view tag so the shared listener can tell which
 * live was tapped.
 */
package com.talvonex.hry.app.ui.liveIndex.anchor;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.AnchorLivingPlayBean;

import java.util.List;

/**
 * 描    述：直播中view
 */
public class AnchorLivingAdapter extends ItemViewDelegate<AnchorLivingPlayBean, AnchorLivingAdapter.AnchorLivingViewHolder> {

    View.OnClickListener onClickListener;

    public AnchorLivingAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public AnchorLivingViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
        return new AnchorLivingViewHolder(inflater.inflate(R.layout.item_anchor_liveing, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> items, AnchorLivingPlayBean item, RecyclerView.Adapter adapter, AnchorLivingViewHolder holder, int position) {
        holder.mAnchorLiveTitle.setText(item.getTitle());
        // The listener reads this tag back as a String id, so the tag must stay the live id.
        holder.mAnchorLiveIngView.setTag(item.getId());
        holder.mAnchorLiveIngView.setOnClickListener(onClickListener);
        // For example, a view count of 120 and a goods count of 5 show as "120观看 | 5宝贝".
        holder.mAnchorLiveContent.setText(item.getView_count()+"观看 | "+item.getGoods_count()+"宝贝");
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof AnchorLivingPlayBean;
    }

    public class AnchorLivingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.anchor_live_title)
        TextView mAnchorLiveTitle;
        @BindView(R.id.anchor_live_content)
        TextView mAnchorLiveContent;
        @BindView(R.id.anchor_live_ing_view)
        LinearLayout mAnchorLiveIngView;

        public AnchorLivingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
