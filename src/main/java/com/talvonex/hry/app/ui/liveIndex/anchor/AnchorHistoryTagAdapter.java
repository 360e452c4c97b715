/*
 * A delegate for LiveHistoryTagBean items. It claims them in isForViewType and inflates
 * item_anchor_history_tag for each one, using a holder with no bound views. Rows therefore show
 * only what the layout itself contains.
 */
package com.talvonex.hry.app.ui.liveIndex.anchor;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.LiveHistoryTagBean;

import java.util.List;

public class AnchorHistoryTagAdapter extends ItemViewDelegate<LiveHistoryTagBean, AnchorHistoryTagAdapter.AnchorLiveStateViewHolder> {
    @Override
    public AnchorLiveStateViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        // Inflated against parent with attachToRoot false, so the list supplies the layout params
        // while RecyclerView adds the row itself.
        return new AnchorLiveStateViewHolder(inflater.inflate(R.layout.item_anchor_history_tag, parent, false));
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof LiveHistoryTagBean;

    }

    @Override
    public void onBindViewHolder(List<?> items, LiveHistoryTagBean item, RecyclerView.Adapter adapter, AnchorLiveStateViewHolder holder, int type) {

    }


    /**
     * Holds only the row view; no child views are looked up in it.
     */
    public class AnchorLiveStateViewHolder extends RecyclerView.ViewHolder {

        public AnchorLiveStateViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
