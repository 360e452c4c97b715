/*
 * Supplies the row type for NextReportAddBean items in a delegate-based RecyclerView adapter.
 * isForViewType claims those items, onCreateViewHolder inflates the add-report layout, and
 * onBindViewHolder attaches the listener given at construction to the row's add view. The bean's
 * contents are never read, so every such row looks alike and reports clicks only through that
 * shared listener.
 */
package com.talvonex.hry.app.ui.player.report;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.NextReportAddBean;

import java.util.List;

public class NextReportAddAdapter extends ItemViewDelegate<NextReportAddBean, NextReportAddAdapter.NextReportViewHolder> {
    View.OnClickListener onClickListener;

    public NextReportAddAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public NextReportViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new NextReportViewHolder(inflater.inflate(R.layout.item_add_report, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> datas, NextReportAddBean data, RecyclerView.Adapter adapter, NextReportViewHolder holder, int position) {
        // The listener is set again on every bind, so a recycled holder never keeps a stale one;
        // the click carries no position or bean.
        holder.mReportAddView.setOnClickListener(onClickListener);
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof NextReportAddBean;
    }

    public class NextReportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.report_add_view)
        FrameLayout mReportAddView;

        public NextReportViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
