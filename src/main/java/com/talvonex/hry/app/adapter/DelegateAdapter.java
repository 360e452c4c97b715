/*
 * Dispatches each row of one RecyclerView list to a row delegate. getItemViewType scans
 * delegateManager in the order delegates were added and uses the index of the first one that
 * claims the item as its view type. onCreateViewHolder turns that index back into the delegate
 * that makes the holder. onBindViewHolder reads the index from the holder to pick the delegate
 * that binds it. Null items and items no delegate claims get the NONE type and a blank holder that
 * is never bound.
 */
package com.talvonex.hry.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over the caller's own list: each item goes to the first delegate that claims it.
 * An item no delegate claims gets an empty, zero-size row.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sentinel view type; -1 can't clash with a delegate index, since indexes start at 0.
     */
    private static final int NONE = -1;

    /**
     * A delegate's view type is its index in this list, so the order of addDelegate calls fixes
     * the types.
     */
    public final DelegateManager delegateManager = new DelegateManager();
    private List<Object> items;

    /** Keeps the list itself: later changes to it show after a notify. */
    public void setDataSource(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items != null) items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDataSource is
        // called.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        List<ItemViewDelegate> delegates = delegateManager.delegates;
        for (int i = 0; i < delegates.size(); i++) {
            // A null item is never offered to a delegate, which matches the @NonNull parameter of
            // isForViewType, and falls through to NONE.
            if (item != null && delegates.get(i).isForViewType(item)) return i;
        }
        return NONE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Anonymous subclass because ViewHolder is abstract; the plain View shows nothing.
        if (viewType == NONE) return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        return delegateManager.delegates.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is read from the holder rather than worked out again, so binding goes to the
        // delegate that created the holder.
        int type = holder.getItemViewType();
        // The delegate gets the whole list and this adapter as well as the item.
        if (type != NONE) delegateManager.delegates.get(type).onBindViewHolder(items, items.get(position), this, holder, position);
    }

    public static class DelegateManager {
        final List<ItemViewDelegate> delegates = new ArrayList<>();

        /**
         * Returns the manager so calls can be chained; a delegate added twice gets two indexes,
         * but only the first can ever match.
         */
        public DelegateManager addDelegate(ItemViewDelegate<?, ?> delegate) {
            delegates.add(delegate);
            return this;
        }
    }
}
