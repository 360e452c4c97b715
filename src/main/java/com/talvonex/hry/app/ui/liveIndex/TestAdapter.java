/*
 * A list delegate for String items. isForViewType claims any String, onCreateViewHolder inflates
 * item_test_view into a holder whose text view ButterKnife binds, and onBindViewHolder writes the
 * string into that view.
 */
package com.talvonex.hry.app.ui.liveIndex;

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

import java.util.List;

public class TestAdapter extends ItemViewDelegate<String, TestAdapter.TestViewHolder> {

    @Override
    public TestViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        // With attachToRoot false, the parent supplies the layout params while the RecyclerView
        // attaches the row itself.
        return new TestViewHolder(inflater.inflate(R.layout.item_test_view, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> items, String item, RecyclerView.Adapter adapter, TestViewHolder holder, int type) {
        holder.mTextView.setText(item);
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        // A null item also gives false here, since instanceof never matches null.
        return item instanceof String;
    }

    public class TestViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view)
        TextView mTextView;

        public TestViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
