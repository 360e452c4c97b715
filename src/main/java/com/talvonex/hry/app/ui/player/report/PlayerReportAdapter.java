/*
 * Renders PlayerReportModel items as category rows in a delegate-based list. isForViewType claims
 * the models, and onCreateViewHolder inflates the row layout. onBindViewHolder shows the label,
 * picks the selected or unselected icon, and hands clicks on the row container to the listener
 * given at construction. The row's position is stored as the container's tag, which is how that
 * listener finds the tapped model; the adapter keeps no selection state itself.
 */
package com.talvonex.hry.app.ui.player.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.PlayerReportModel;

import java.util.List;

public class PlayerReportAdapter extends ItemViewDelegate<PlayerReportModel, PlayerReportAdapter.PlayerReportViewHolder> {
    View.OnClickListener onClickListener;

    public PlayerReportAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public PlayerReportViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new PlayerReportViewHolder(inflater.inflate(R.layout.item_player_report, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> datas, PlayerReportModel data, RecyclerView.Adapter adapter, PlayerReportViewHolder holder, int position) {
        holder.mReportTipView.setText(data.getTip());
        // The icon is taken from the model's flag on each bind, so flipping the flag and notifying
        // the adapter is enough to update the row.
        holder.mGoodsSelectView.setImageResource(data.isSelect() ? R.drawable.ic_good_select : R.drawable.ic_good_select_no);
        // The tag is set on every bind, so a recycled view carries its current position rather
        // than an old one.
        holder.mReportView.setTag(position);
        holder.mReportView.setOnClickListener(onClickListener);
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof PlayerReportModel;
    }

    public class PlayerReportViewHolder extends RecyclerView.ViewHolder {
        Context mContext;

        @BindView(R.id.report_tip_view)
        TextView mReportTipView;

        @BindView(R.id.goods_select_view)
        ImageView mGoodsSelectView;

        @BindView(R.id.report_view)
        LinearLayout mReportView;

        public PlayerReportViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mContext = itemView.getContext();
        }
    }
}
