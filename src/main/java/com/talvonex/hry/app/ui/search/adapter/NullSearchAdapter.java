/*
 * Draws the empty-result row: `isForViewType` claims any `SearchNullBean` and `onCreateViewHolder`
 * inflates a fixed layout.
 */
package com.talvonex.hry.app.ui.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.SearchNullBean;

import java.util.List;

public class NullSearchAdapter extends ItemViewDelegate<SearchNullBean, NullSearchAdapter.NullSearchViewHolder> {
    @Override
    public NullSearchViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new NullSearchViewHolder(inflater.inflate(R.layout.item_search_null, parent, false));
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof SearchNullBean;
    }

    /**
     * Nothing to bind, because `SearchNullBean` carries no data and the row's layout is fixed.
     */
    @Override
    public void onBindViewHolder(List<?> items, SearchNullBean searchNullBeans, RecyclerView.Adapter adapter, NullSearchViewHolder viewHolder, int position) {

    }

    /**
     * The holder keeps no view references, since the bind method never touches the row's child
     * views.
     */
    public class NullSearchViewHolder extends RecyclerView.ViewHolder{

        public NullSearchViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
