/*
 * Draws one blacklist entry per UserBlackListBean inside the shared DelegateAdapter; isForViewType
 * is how this delegate claims those items. Binding sets the nickname, loads the head image into
 * the circular avatar with Glide, and wires the remove button to the listener supplied at
 * construction. The blacklist activity supplies itself as that listener.
 */
package com.talvonex.hry.app.ui.user.blacklist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvonex.hry.R;

import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.UserBlackListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserBlackListAdapter extends ItemViewDelegate<UserBlackListBean, UserBlackListAdapter.UserBlackListViewHolder> {

    View.OnClickListener onClickListener;

    public UserBlackListAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public UserBlackListViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup container, int type) {
        return new UserBlackListViewHolder(inflater.inflate(R.layout.item_user_black_list, container, false));
    }

    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof UserBlackListBean;
    }

    @Override
    public void onBindViewHolder(List<?> items, UserBlackListBean item, RecyclerView.Adapter adapter, UserBlackListViewHolder vh, int i) {
        vh.mNicknameView.setText(item.getNickname());
        Glide.with(vh.context).load(item.getHead_img()).into(vh.mImageView);
        // The position is stored as an Integer tag, and the activity's onClick casts it back to
        // int to find the row. After each notifyDataSetChanged the rows are bound again, so every
        // tag matches its row's current index in the list.
        vh.mRemoveUser.setTag(i);
        vh.mRemoveUser.setOnClickListener(onClickListener);
    }

    public class UserBlackListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Taken from the item view once, so Glide can be started without a reference to the
         * activity.
         */
        Context context;

        @BindView(R.id.profile_image)
        CircleImageView mImageView;
        @BindView(R.id.nickname_view)
        TextView mNicknameView;

        @BindView(R.id.remove_user)
        TextView mRemoveUser;


        public UserBlackListViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }


    }
}
