/*
 * Renders ServiceUpgradeBean rows for a delegate-based RecyclerView adapter. isForViewType claims
 * items of that type, and onCreateViewHolder inflates the row layout. onBindViewHolder fills in
 * the name, the price with a "元" suffix and the intro, and picks a checked or unchecked image from
 * the item's select flag. The image's tag holds the row position, and its click goes to the
 * listener given to the constructor, so the owner decides which row is selected and refreshes the
 * list.
 */
package com.talvonex.hry.app.ui.user;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.ServiceUpgradeBean;

import java.util.List;

public class LiveServiceUpgradeAdapter extends ItemViewDelegate<ServiceUpgradeBean,LiveServiceUpgradeAdapter.LiveServiceUpgradeViewHolder> {

    public class LiveServiceUpgradeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_view)
        TextView mNameView;
        @BindView(R.id.money_view)
        TextView mMoneyView;
        @BindView(R.id.rule_view)
        TextView mRuleView;
        @BindView(R.id.live_service_box)
        ImageView mLiveServiceBox;

        public LiveServiceUpgradeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * One listener is shared by all rows, so the clicked row can be identified only through the
     * view's tag.
     */
    View.OnClickListener onClickListener;

    public LiveServiceUpgradeAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public LiveServiceUpgradeViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new LiveServiceUpgradeViewHolder(inflater.inflate(R.layout.item_live_service_upgrade,parent,false));
    }

    @Override
    public void onBindViewHolder(List<?> items, ServiceUpgradeBean item, RecyclerView.Adapter adapter, LiveServiceUpgradeViewHolder viewHolder, int position) {

        viewHolder.mNameView.setText(item.getName());
        // String concatenation, so a money value of 99 is shown as "99元".
        viewHolder.mMoneyView.setText(item.getMoney() + "元");
        viewHolder.mRuleView.setText(item.getIntro());
        viewHolder.mLiveServiceBox.setImageResource(item.isSelect() ? R.drawable.ic_live_service_ok : R.drawable.ic_live_service_no);
        // The tag is reset on every bind, so a recycled view carries the position of its current
        // row rather than the row it was created for.
        viewHolder.mLiveServiceBox.setTag(position);
        viewHolder.mLiveServiceBox.setOnClickListener(onClickListener);
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof ServiceUpgradeBean;
    }
}
