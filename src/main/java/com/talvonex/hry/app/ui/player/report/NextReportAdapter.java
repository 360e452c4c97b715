/*
 * Grid delegate that draws the picked report images for DelegateAdapter. isForViewType claims
 * NextReportImageBean items, onCreateViewHolder inflates the image cell, and onBindViewHolder
 * loads the image and wires the delete icon to the listener passed in, which NextReportActivity
 * supplies as itself.
 */
package com.talvonex.hry.app.ui.player.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.NextReportImageBean;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.widget.RadiusImageView;

import java.util.List;

public class NextReportAdapter extends ItemViewDelegate<NextReportImageBean,NextReportAdapter.NextReportViewHolder> {

    /**
     * One click listener shared by every delete icon; the receiver tells the cells apart by the
     * view's tag.
     */
    View.OnClickListener onClickListener;

    public NextReportAdapter(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }


    @Override
    public NextReportViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new NextReportViewHolder(inflater.inflate(R.layout.item_next_report_image,parent,false));
    }

    @Override
    public void onBindViewHolder(List<?> items, NextReportImageBean item, RecyclerView.Adapter adapter, NextReportViewHolder holder, int position) {
        // The tag is the position at bind time. The activity removes that index from its list and
        // calls notifyDataSetChanged, so every cell is rebound and the tags stay in step with the
        // list.
        holder.mReportDeleteView.setTag(position);
        holder.mReportDeleteView.setOnClickListener(onClickListener);
        GlideUtils.getInstance().load(holder.context,item.getImageUrl(),holder.mReportRadiusImageView);
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof NextReportImageBean;
    }

    public class NextReportViewHolder extends RecyclerView.ViewHolder{

        /**
         * Kept from itemView so that binding can hand a Context to GlideUtils.
         */
        Context context;
        @BindView(R.id.report_image)
        RadiusImageView mReportRadiusImageView;
        @BindView(R.id.report_delete_view)
        ImageView mReportDeleteView;

        public NextReportViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            context = itemView.getContext();
        }
    }
}
