/*
 * Draws the single history row. `isForViewType` claims a `SearchHistoryBean` only when its list
 * has at least one name, and `onBindViewHolder` fills an `AutoFlowLayout` with one tag per name. A
 * tapped tag passes its name to `HistorySearchClick.onClickBack`, and the delete icon uses the
 * shared `View.OnClickListener`. The `Context` is captured in `onCreateViewHolder` and used later
 * by the flow adapter to inflate tags, so a holder must be created before any bind.
 */
package com.talvonex.hry.app.ui.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.SearchHistoryBean;
import com.talvonex.hry.app.bean.SearchHistoryListBean;

import java.util.List;

public class HistorySearchAdapter extends ItemViewDelegate<SearchHistoryBean, HistorySearchAdapter.HistorySearchViewHolder> {
    View.OnClickListener onClickListener;
    HistorySearchClick historySearchClick;
    /**
     * Set in `onCreateViewHolder` from the parent view; the `getView` inflation depends on it.
     */
    Context mContext;

    public HistorySearchAdapter(View.OnClickListener onClickListener, HistorySearchClick historySearchClick) {
        this.onClickListener = onClickListener;
        this.historySearchClick = historySearchClick;
    }

    @Override
    public HistorySearchViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new HistorySearchViewHolder(inflater.inflate(R.layout.item_history_search, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> items, SearchHistoryBean searchHistoryBeans, RecyclerView.Adapter adapter, HistorySearchViewHolder viewHolder, int position) {
        // The listener tells views apart by id, so this icon reaches the delete-history case of
        // that listener.
        viewHolder.mDeleteHistoryView.setOnClickListener(onClickListener);
        // Each bind installs a new `FlowAdapter` over the bean's list, and `getView` indexes that
        // same list by tag position.
        viewHolder.mAutoFlowLayout.setAdapter(new FlowAdapter(searchHistoryBeans.getArrayList()) {
            @Override
            public View getView(int position) {
                View view = View.inflate(mContext, R.layout.item_auto_flow, null);
                TextView mHistoryTagView = view.findViewById(R.id.history_tag_view);
                SearchHistoryListBean searchHistoryListBean = searchHistoryBeans.getArrayList().get(position);
                mHistoryTagView.setText(searchHistoryListBean.getHistoryName());
                return view;
            }
        });

        // The click position matches the index used in `getView`, so tag n always yields the nth
        // name.
        viewHolder.mAutoFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                SearchHistoryListBean searchHistoryListBean = searchHistoryBeans.getArrayList().get(position);
                String historyName = searchHistoryListBean.getHistoryName();
                // The callback may be null, in which case taps on tags do nothing.
                if(historySearchClick!=null){
                    historySearchClick.onClickBack(historyName);
                }
            }
        });
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        if (item instanceof SearchHistoryBean) {
            SearchHistoryBean searchHistoryBean = (SearchHistoryBean) item;
            // A null or empty list gives false, so history with no names gets no row from this
            // delegate.
            if (searchHistoryBean.getArrayList() != null && searchHistoryBean.getArrayList().size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callback for a tapped history tag, receiving the tag's name.
     */
    public interface HistorySearchClick{
        void onClickBack(String historyName);
    }

    public class HistorySearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.auto_flow_layout)
        AutoFlowLayout mAutoFlowLayout;
        @BindView(R.id.delete_history_view)
        ImageView mDeleteHistoryView;


        public HistorySearchViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
