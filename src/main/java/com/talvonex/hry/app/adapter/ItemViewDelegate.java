package com.talvonex.hry.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * One row type of a {@link DelegateAdapter}: claims items with isForViewType, makes and binds their holders.
 */
public abstract class ItemViewDelegate<T, VH extends RecyclerView.ViewHolder> {

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    /** position is the adapter position, i.e. the index of item in items. */
    public abstract void onBindViewHolder(List<?> items, T item, RecyclerView.Adapter adapter, VH holder, int position);

    public abstract boolean isForViewType(@NonNull Object item);
}
