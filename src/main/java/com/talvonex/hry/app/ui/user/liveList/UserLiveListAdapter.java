/*
 * Binds UserLiveListBean items into rows of a list of live broadcasts. onCreateViewHolder inflates
 * the row, and the holder binds its views through ButterKnife. onBindViewHolder maps the bean's
 * live status to a state badge, a tag text and background, and the visibility of the share,
 * delete, data and PC data icons, then fills in the title, start time, admin code and cover. The
 * one click listener passed to the constructor is attached to the row and to its icons, each
 * carrying a tag, so that listener must tell them apart by view and read the tag.
 */
package com.talvonex.hry.app.ui.user.liveList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.UserLiveListBean;
import com.talvonex.hry.app.utils.GlideUtils;
import com.talvonex.hry.app.widget.RadiusImageView;

import java.util.List;

public class UserLiveListAdapter extends ItemViewDelegate<UserLiveListBean, UserLiveListAdapter.UserLiveListViewHolder> {

    /**
     * Shared by every row; when it is null, setOnClickListener(null) leaves the tagged views
     * without a listener.
     */
    View.OnClickListener onClickListener;

    public UserLiveListAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public UserLiveListViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row gets the parent's layout params without being added to
        // it; the RecyclerView adds it later.
        return new UserLiveListViewHolder(inflater.inflate(R.layout.item_user_live_list, parent, false));
    }


    @Override
    public void onBindViewHolder(List<?> items, UserLiveListBean bean, RecyclerView.Adapter adapter, UserLiveListViewHolder viewHolder, int position) {
        //预告（102） 直播中（101）回放中（103） 过期（105）
        int liveState = R.drawable.selector_user_live1;
        // Every value below starts hidden or empty and is written back to the holder on each bind,
        // because a recycled holder would otherwise keep the icons and texts of a previous row.
        String liveTipName = "";
        int btnBg = 0;
        String tagViewText = "";
        int tagViewBg = R.drawable.selector_radius_red_12;
        int dataImageVisibility = View.GONE;
        int dataPCVisibility = View.GONE;
        int shareImageVisibility = View.GONE;
        int delectImageVisibility = View.GONE;
        int stateTvVisibility = View.GONE;

        // Example: status 103 shows the tag "观看回看" on a blue background plus the share, delete and
        // data icons, hides the PC data icon, and uses selector_user_live3 with
        // ic_user_live_reply.
        switch (bean.getLive_status()) {
            case 101:
                tagViewText = "开始直播";
                shareImageVisibility = View.VISIBLE;
                delectImageVisibility = View.GONE;
                stateTvVisibility = View.VISIBLE;
                dataImageVisibility = View.GONE;
                tagViewBg = R.drawable.selector_radius_red_12;
                liveTipName = "直播中";
                liveState = R.drawable.selector_user_live2;
                btnBg = R.drawable.ic_user_liev_ing;
                break;
            // Status 102 keeps the default badge background selector_user_live1, and it is the
            // only case that shows the PC data icon.
            case 102:
                tagViewText = "开始直播";
                shareImageVisibility = View.VISIBLE;
                delectImageVisibility = View.VISIBLE;
                stateTvVisibility = View.VISIBLE;
                dataPCVisibility = View.VISIBLE;
                liveTipName = "预告";
                btnBg = R.drawable.ic_user_live_time;
                break;
            case 103:
                tagViewText = "观看回看";
                shareImageVisibility = View.VISIBLE;
                delectImageVisibility = View.VISIBLE;
                tagViewBg = R.drawable.selector_radius_blue_12;
                stateTvVisibility = View.VISIBLE;
                liveTipName = "回放";
                dataImageVisibility = View.VISIBLE;
                liveState = R.drawable.selector_user_live3;
                btnBg = R.drawable.ic_user_live_reply;
                break;
            // Only the delete icon stays visible, and the tag view is hidden with empty text.
            case 105:
                tagViewText = "";
                delectImageVisibility = View.VISIBLE;
                liveTipName = "已过期";
                liveState = R.drawable.selector_user_live4;
                btnBg = R.drawable.ic_user_live_expired;
                break;
            // Any other status shows the "预告" tip like 102 but hides every icon and the tag; its
            // blue tag background is set on a hidden view.
            default:
                tagViewText = "";
                liveTipName = "预告";
                tagViewBg = R.drawable.selector_radius_blue_12;
                btnBg = R.drawable.ic_user_live_time;
                break;
        }

        viewHolder.mLiveStateTv.setVisibility(stateTvVisibility);
        viewHolder.mDataPcImage.setVisibility(dataPCVisibility);
        viewHolder.mLiveStateTv.setText(tagViewText);
        viewHolder.mLiveStateTv.setBackgroundResource(tagViewBg);

        viewHolder.mDataImage.setVisibility(dataImageVisibility);
        viewHolder.mShareImage.setVisibility(shareImageVisibility);
        viewHolder.mDeleteImage.setVisibility(delectImageVisibility);
        // The share icon carries the whole bean, so the listener reads the item from the view's
        // tag.
        viewHolder.mShareImage.setTag(bean);
        viewHolder.mShareImage.setOnClickListener(onClickListener);
        viewHolder.mLiveStateView.setBackgroundResource(liveState);
        viewHolder.mLiveStateImage.setImageResource(btnBg);
        viewHolder.mLiveStateTip.setText(liveTipName);
        viewHolder.mLiveTitle.setText(bean.getTitle());
        viewHolder.mLiveTimeView.setText(String.format("直播时间：%s", bean.getStart_time()));
        // TextUtils.isEmpty treats null and "" alike; INVISIBLE rather than GONE keeps the row's
        // layout unchanged when there is no admin code.
        int visibility = TextUtils.isEmpty(bean.getAdmin_invite_code()) ? View.INVISIBLE : View.VISIBLE;
        viewHolder.mLiveAdministrator.setVisibility(visibility);
        viewHolder.mLiveAdministrator.setText(String.format("管理员：%s", bean.getAdmin_invite_code()));
        GlideUtils.getInstance().load(viewHolder.mContext, bean.getCover_img(), viewHolder.mNiceImageView);



        // Unlike the other icons, delete carries the adapter position as an Integer tag rather
        // than the bean, and gets the listener only when one was supplied.
        if (onClickListener != null) {
            viewHolder.mDeleteImage.setTag(position);
            viewHolder.mDeleteImage.setOnClickListener(onClickListener);
        }
        viewHolder.mDataImage.setTag(bean);
        viewHolder.mDataImage.setOnClickListener(onClickListener);
        viewHolder.mDataPcImage.setTag(bean);
        viewHolder.mDataPcImage.setOnClickListener(onClickListener);
        // The whole row layout also carries the bean, so a tap outside the icons reaches the same
        // listener.
        viewHolder.mLiveListViewLayout.setTag(bean);
        viewHolder.mLiveListViewLayout.setOnClickListener(onClickListener);
    }

    /**
     * instanceof is false for null and for any other type, so only UserLiveListBean items are
     * accepted.
     */
    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof UserLiveListBean;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; ButterKnife
     * fills the annotated fields in the constructor.
     */
    public class UserLiveListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cover_image)
        RadiusImageView mNiceImageView;
        @BindView(R.id.live_state_view)
        LinearLayout mLiveStateView;
        @BindView(R.id.live_state_image)
        ImageView mLiveStateImage;
        @BindView(R.id.live_state_tip)
        TextView mLiveStateTip;
        @BindView(R.id.live_title)
        TextView mLiveTitle;
        @BindView(R.id.live_time_view)
        TextView mLiveTimeView;
        @BindView(R.id.live_administrator)
        TextView mLiveAdministrator;
        @BindView(R.id.live_state_tv)
        TextView mLiveStateTv;
        @BindView(R.id.data_image)
        ImageView mDataImage;
        @BindView(R.id.share_image)
        ImageView mShareImage;
        @BindView(R.id.delete_image)
        ImageView mDeleteImage;
        @BindView(R.id.data_pc_image)
        ImageView mDataPcImage;
        @BindView(R.id.live_list_view_layout)
        LinearLayout mLiveListViewLayout;


        /**
         * Taken from the item view and used as the context when loading the cover image.
         */
        Context mContext;

        public UserLiveListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
        }
    }
}
