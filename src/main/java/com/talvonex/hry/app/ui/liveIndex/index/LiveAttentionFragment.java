/*
 * Follow tab page. It gives the base LivePageFragment its row delegate, a vertical list, an
 * empty-list text, and a loader that fetches followed rooms with the base's paging parameters.
 */
package com.talvonex.hry.app.ui.liveIndex.index;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.bean.AttentionRoomBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.liveIndex.index.adapter.LiveAttentionAdapter;

import java.util.ArrayList;

/**
 * 关注: rooms of the anchors the user follows, one card a row.
 */
public class LiveAttentionFragment extends LivePageFragment {

    @Override
    protected ItemViewDelegate createDelegate() {
        return new LiveAttentionAdapter(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // One card per row, top to bottom, not reversed.
        return new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
    }

    @Override
    protected String emptyTip() {
        return "暂无关注的直播";
    }

    @Override
    protected void load() {
        // On success the list goes to the base's complete; any error goes to its fail. Nothing is
        // kept here.
        HttpHelper.obtain().get(HOST + "lives/rooms/getAttentionRoom", pageParams(), new DefaultCallback<ArrayList<AttentionRoomBean>>() {
            @Override
            public void onSuccess(ArrayList<AttentionRoomBean> list) {
                complete(list);
            }

            @Override
            public void onError(Throwable e) {
                fail();
            }
        });
    }
}
