/*
 * Shows upcoming broadcasts as rows, each with a live countdown to its start time. Every bind
 * cancels the holder's previous timer. It then starts a one-second CountDownTimer for the
 * remaining time, or shows zeros if the start has passed. The timer is recorded in countDownMap so
 * that cancelAllTimers can stop them all later. Tapping a row's notice area opens NoticeActivity
 * for that item's id.
 */
package com.talvonex.hry.app.ui.liveIndex.anchor;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.AnchorWaitPlayBean;
import com.talvonex.hry.app.ui.liveIndex.notice.NoticeActivity;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AnchorLiveStateAdapter extends ItemViewDelegate<AnchorWaitPlayBean, AnchorLiveStateAdapter.AnchorLiveStateViewHolder> {

    /**
     * Keyed by the hashCode of each holder's day view, so a recycled holder's newer timer
     * overwrites its older entry instead of adding another.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    @Override
    public AnchorLiveStateViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        return new AnchorLiveStateViewHolder(inflater.inflate(R.layout.item_anchor_live_state, parent, false));
    }

    @Override
    public void onBindViewHolder(List<?> items, AnchorWaitPlayBean item, RecyclerView.Adapter adapter, AnchorLiveStateViewHolder holder, int type) {
        // Multiplies the start time by 1000 to compare it with System.currentTimeMillis, and the L
        // suffix keeps the product in long arithmetic. With the clock at 1,000,000 ms and a start
        // of 1090, time is 1,090,000 − 1,000,000 = 90,000 ms, which gives about 90 one-second
        // ticks.
        final long timeLong = item.getStart_time() * 1000L;
        AppLog.d("long>>>time>>>>>>" + timeLong);
        final long time = timeLong - System.currentTimeMillis();
        holder.mAnchorWaitTitle.setText(item.getTitle());
        AppLog.d("time>>>>>>" + time);
        // Holders are recycled, so without this cancel, a timer from the previously shown item
        // would keep writing its countdown into these views.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        if (time > 0) {
            // onTick receives the remaining milliseconds each second until time runs out, then
            // onFinish runs.
            holder.countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    ArrayList longArrayList = DateUtils.diffNowDayArray(millisUntilFinished);
                    AppLog.d("longArrayList>>>>>>" + longArrayList.size());
                    // A result is shown only when it has four elements, written in order to the
                    // day, time, minutes and second views. Any other size leaves the previous text
                    // in place.
                    if (longArrayList.size() == 4) {
                        holder.mDayView.setText(String.valueOf(longArrayList.get(0)));
                        holder.mTimeView.setText(String.valueOf(longArrayList.get(1)));
                        holder.mMinutesView.setText(String.valueOf(longArrayList.get(2)));
                        holder.mSecondView.setText(String.valueOf(longArrayList.get(3)));
                    }
                }

                @Override
                public void onFinish() {
                    // Uses the same zero display as the else branch, so an expired countdown and
                    // an already-started item look alike.
                    holder.mDayView.setText("0");
                    holder.mTimeView.setText("00");
                    holder.mMinutesView.setText("00");
                    holder.mSecondView.setText("00");
                }
            }.start();
            countDownMap.put(holder.mDayView.hashCode(), holder.countDownTimer);
        } else {
            holder.mDayView.setText("0");
            holder.mTimeView.setText("00");
            holder.mMinutesView.setText("00");
            holder.mSecondView.setText("00");
        }
        holder.mNoticeViewLinearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind and captures this item, so a recycled row
                // opens the id it currently shows.
                Intent intent = NoticeActivity.toNotice(String.valueOf(item.getId()));
                // setClass aims the intent at NoticeActivity using the tapped view's context,
                // which then also starts it.
                intent.setClass(v.getContext(), NoticeActivity.class);
                v.getContext().startActivity(intent);
            }
        });

    }

    /**
     * 取消所有的倒计时
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        AppLog.d("TAGsize :  " + countDownMap.size());
        int size = countDownMap.size();
        // Walks the entries by index and cancels each stored timer, skipping null values.
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }


    @Override
    public boolean isForViewType(@NonNull Object item) {
        return item instanceof AnchorWaitPlayBean;
    }


    public class AnchorLiveStateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.day_view)
        TextView mDayView;
        @BindView(R.id.time_view)
        TextView mTimeView;
        @BindView(R.id.minutes_view)
        TextView mMinutesView;
        @BindView(R.id.second_view)
        TextView mSecondView;
        @BindView(R.id.notice_view)
        LinearLayout mNoticeViewLinearView;
        @BindView(R.id.anchor_wait_title)
        TextView mAnchorWaitTitle;

        /**
         * Owned by this holder and replaced on every bind; countDownMap keeps a second reference
         * for the bulk cancel.
         */
        public CountDownTimer countDownTimer;

        public AnchorLiveStateViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
