// Stand-in for WenldBanner (a ViewPager banner of pages made by a Holder); only the members this app calls.
package com.wenld.wenldbanner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wenld.wenldbanner.helper.Holder;
import com.wenld.wenldbanner.helper.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager of one page per item; a click on a page calls the OnPageClickListener with its position. */
public class WenldBanner<T> extends RelativeLayout {
    private final ViewPager pager;
    private final List<T> data = new ArrayList<>();
    private Holder<T> holder;
    private OnPageClickListener listener;
    private long interval = 3000;
    private boolean turning;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!turning) return;
            if (data.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
            postDelayed(this, interval);
        }
    };

    public WenldBanner(Context context) {
        this(context, null);
    }

    public WenldBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, -1, -1);
    }

    public WenldBanner<T> setPages(Holder<T> holder, List<T> list) {
        this.holder = holder;
        data.clear();
        if (list != null) data.addAll(list);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                Context c = getContext();
                Holder<T> h = WenldBanner.this.holder;
                ViewHolder vh = h.createView(c, container, position, h.getViewType(position));
                h.UpdateUI(c, vh, position, data.get(position));
                View v = vh.getConvertView();
                v.setOnClickListener(view -> {
                    if (listener != null) listener.onItemClick(position);
                });
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object o) {
                container.removeView((View) o);
            }
        });
        return this;
    }

    public WenldBanner<T> setOnItemClickListener(OnPageClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ViewPager getViewPager() {
        return pager;
    }

    public WenldBanner<T> startTurn() {
        return startTurning(interval);
    }

    public WenldBanner<T> startTurning(long interval) {
        stopTurning();
        this.interval = interval;
        turning = true;
        postDelayed(turn, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }
}
