/*
 * Draws the blacklist's empty-state row for a UserBlackNullBean by inflating item_user_black_null.
 * The activity adds one such bean when the first page comes back empty. The layout shows fixed
 * content, so binding has no data to apply.
 */
package com.talvonex.hry.app.ui.user.blacklist;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.UserBlackNullBean;

import java.util.List;

public class UserBlackNullAdapter extends ItemViewDelegate<UserBlackNullBean, UserBlackNullAdapter.UserBlackListViewHolder> {

    @Override
    public UserBlackListViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, int type) {
        return new UserBlackListViewHolder(inflater.inflate(R.layout.item_user_black_null, container, false));
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof UserBlackNullBean;
    }

    /**
     * Left empty because the placeholder bean carries no data to show.
     */
    @Override
    public void onBindViewHolder(List<?> items, UserBlackNullBean item, RecyclerView.Adapter adapter, UserBlackListViewHolder vh, int i) {

    }

    /**
     * Holds only the inflated view; the row has no fields to look up.
     */
    public class UserBlackListViewHolder extends RecyclerView.ViewHolder {


        public UserBlackListViewHolder(@NonNull View itemView) {
            super(itemView);
        }


    }
}
