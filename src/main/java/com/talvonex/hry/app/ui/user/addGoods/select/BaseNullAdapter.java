/*
 * Renders placeholder rows for BaseNullBean items inside a list driven by ItemViewDelegate.
 * isForViewType claims an item exactly when it is a BaseNullBean. For such items,
 * onCreateViewHolder inflates item_base_null and onBindViewHolder writes the bean's message into
 * the tip text.
 */
package com.talvonex.hry.app.ui.user.addGoods.select;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.BaseNullBean;

import java.util.List;

public class BaseNullAdapter extends ItemViewDelegate<BaseNullBean, BaseNullAdapter.BaseNullAdapterViewHolder> {

    @Override
    public BaseNullAdapterViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, int viewType) {
        View view = inflater.inflate(R.layout.item_base_null, container, false);
        return new BaseNullAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(List<?> items, BaseNullBean item, RecyclerView.Adapter adapter, BaseNullAdapterViewHolder viewHolder, int viewPosition) {
        // Only the message is used; the list, adapter and position arguments are ignored.
        viewHolder.mNullTipMsg.setText(item.getMsg());
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof BaseNullBean;
    }

    public class BaseNullAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.null_tip_msg)
        TextView mNullTipMsg;

        public BaseNullAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding fills mNullTipMsg before any bind call reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
