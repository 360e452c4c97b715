/*
 * Adds a horizontal strip of hot rooms above the inherited paged cards. load fetches the strip
 * only when page is 1, that is on first show or refresh, next to the usual page request. The strip
 * stays hidden while its list is empty, both when the view is built and after each strip fetch.
 */
package com.talvonex.hry.app.ui.liveIndex.index;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.bean.LiveHotBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.liveIndex.index.adapter.LiveRecommendHotAdapter;

import java.util.ArrayList;

/**
 * 精选: a horizontal strip of the hottest rooms over the paged live cards.
 */
public class LiveRecommendFragment extends LivePageFragment {

    RecyclerView mHotRecyclerView;
    DelegateAdapter hotAdapter;
    /**
     * Held in a field, so a rebuilt view shows the last fetched strip straight away.
     */
    ArrayList<Object> hotItems = new ArrayList<>();

    @Override
    protected int initCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_live_recommend;
    }

    @Override
    protected void initView() {
        // The parent looks up its refresh layout and card list by id, so fragment_live_recommend
        // must contain those views as well as the strip.
        super.initView();
        mHotRecyclerView = getView().findViewById(R.id.live_hot_recycler);
        mHotRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        hotAdapter = new DelegateAdapter();
        hotAdapter.delegateManager.addDelegate(new LiveRecommendHotAdapter());
        mHotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setDataSource(hotItems);
        // Built from the retained list, so the strip stays hidden until a fetch returns rooms.
        mHotRecyclerView.setVisibility(hotItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void load() {
        // Load more leaves the strip as it is; only page 1 fetches it again.
        if (page == 1) {
            loadHot();
        }
        loadRooms(pageParams());
    }

    private void loadHot() {
        // Sends no params. On error the strip keeps its previous rows.
        HttpHelper.obtain().get(HOST + "lives/index/getHottestRoom", null, new DefaultCallback<ArrayList<LiveHotBean>>() {
            @Override
            public void onSuccess(ArrayList<LiveHotBean> list) {
                hotItems.clear();
                hotItems.addAll(list);
                hotAdapter.notifyDataSetChanged();
                mHotRecyclerView.setVisibility(hotItems.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
