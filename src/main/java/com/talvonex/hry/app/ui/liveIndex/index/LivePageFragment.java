/*
 * Pages live-room cards into one shared list and opens a tapped card according to its live status.
 * Subclasses supply load(). onRefresh sets the page to 1 and onLoad advances it, and both then
 * call load, which ends in complete on success or fail on error. complete replaces the rows on
 * page 1 and appends them on later pages, and it adds an empty row when nothing is left to show.
 * fail only rolls the page back. Both paths end in finishLoad, which stops the footer and reports
 * to the listener.
 */
package com.talvonex.hry.app.ui.liveIndex.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.adapter.ItemViewDelegate;
import com.talvonex.hry.app.base.BaseLazyFragment;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.base.FragmentListener;
import com.talvonex.hry.app.bean.AttentionRoomBean;
import com.talvonex.hry.app.bean.BaseNullBean;
import com.talvonex.hry.app.bean.LiveRecommendBean;
import com.talvonex.hry.app.bean.ReplayUrlBean;
import com.talvonex.hry.app.bean.WatchLiveBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.liveIndex.ViewRefreshLoad;
import com.talvonex.hry.app.ui.liveIndex.index.adapter.LiveRecommendAdapter;
import com.talvonex.hry.app.ui.liveIndex.notice.NoticeActivity;
import com.talvonex.hry.app.ui.player.TexturePlayerActivity;
import com.talvonex.hry.app.ui.user.addGoods.select.BaseNullAdapter;
import com.talvonex.hry.app.ui.watchReplay.WatchReplayActivity;
import com.talvonex.hry.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A paged list of live rooms on the live home. It loads page 1 the first time it is shown, pages on
 * load more, and refreshes when the home asks (ViewRefreshLoad); the end of each load is reported
 * to the home's listener. A tapped card opens by its status.
 */
public abstract class LivePageFragment extends BaseLazyFragment<BasePresenter, BaseView> implements BaseView, ViewRefreshLoad, View.OnClickListener {
    /**
     * Prefix for every request path, here and in the subclass.
     */
    static final String HOST = "https://api.example/";
    /**
     * Sent as pageSize, and also the row count below which complete treats a page as the last one.
     */
    static final int PAGE_SIZE = 10;

    /**
     * May stay null; finishLoad checks it before reporting.
     */
    FragmentListener fragmentListener;
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    DelegateAdapter delegateAdapter;
    /**
     * Kept across view re-creation in the pager, so a page shown again keeps its rows.
     */
    ArrayList<Object> items = new ArrayList<>();
    /**
     * One-based number of the page being requested. onLoad raises it before the request and fail
     * lowers it again, so a failed page 3 leaves it at 2 and the next load more asks for 3 again.
     */
    int page = 1;
    /**
     * Set by the first lazyLoad so later showings don't reload.
     */
    boolean loaded;

    public void setFragmentListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    protected int initCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_live_page;
    }

    @Override
    protected void initView() {
        // The views are looked up through getView(), so this must run after the layout is
        // inflated.
        mRefreshLayout = getView().findViewById(R.id.live_page_refresh);
        mRecyclerView = getView().findViewById(R.id.live_page_recycler);
        // Pull to refresh belongs to the home around the pager; the page only loads more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoad();
            }
        });
        // The adapter is given the same items list that complete changes in place, so
        // notifyDataSetChanged is enough to show new rows.
        delegateAdapter = new DelegateAdapter();
        delegateAdapter.delegateManager.addDelegate(createDelegate());
        // Renders the BaseNullBean row that complete adds when the list is empty.
        delegateAdapter.delegateManager.addDelegate(new BaseNullAdapter());
        mRecyclerView.setLayoutManager(createLayoutManager());
        mRecyclerView.setAdapter(delegateAdapter);
        delegateAdapter.setDataSource(items);
    }

    /**
     * Live cards, two a row; the empty row spans both.
     */
    protected ItemViewDelegate createDelegate() {
        return new LiveRecommendAdapter(this);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the same list the adapter shows. For example, an empty row at
                // position 0 returns 2 and fills the whole row, while a card returns 1 and takes
                // half.
                return items.get(position) instanceof BaseNullBean ? 2 : 1;
            }
        });
        return manager;
    }

    @Override
    protected void lazyLoad() {
        // BaseLazyFragment calls this each time the page is shown; only the first one loads.
        if (!loaded) {
            loaded = true;
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Page 1 makes complete clear the old rows before adding new ones.
        page = 1;
        load();
    }

    @Override
    public void onLoad() {
        page++;
        load();
    }

    protected abstract void load();

    /**
     * Builds a new map on each call, so a subclass can add keys without touching other requests;
     * page 3 gives {page=3, pageSize=10}.
     */
    protected HashMap<String, Object> pageParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", PAGE_SIZE);
        return params;
    }

    /**
     * GET /lives/index/ls with the given params into the card list.
     */
    protected void loadRooms(HashMap<String, Object> params) {
        // Success goes to complete and error to fail, so each request ends in finishLoad.
        HttpHelper.obtain().get(HOST + "lives/index/ls", params, new DefaultCallback<ArrayList<LiveRecommendBean>>() {
            @Override
            public void onSuccess(ArrayList<LiveRecommendBean> list) {
                complete(list);
            }

            @Override
            public void onError(Throwable e) {
                fail();
            }
        });
    }

    /**
     * Text of the empty row; subclasses may override it.
     */
    protected String emptyTip() {
        return "暂无直播";
    }

    /**
     * On page 1 with no rows, items becomes a single empty row and load more turns off (0 < 10).
     * On page 2 with 4 rows, they are appended after the earlier ones and load more turns off as
     * well.
     */
    protected void complete(ArrayList<?> list) {
        if (page == 1) {
            items.clear();
        }
        items.addAll(list);
        if (items.isEmpty()) {
            items.add(new BaseNullBean(emptyTip()));
        }
        // A short page is the last one.
        mRefreshLayout.setEnableLoadMore(list.size() >= PAGE_SIZE);
        delegateAdapter.notifyDataSetChanged();
        finishLoad();
    }

    /**
     * The rows already shown are kept. Page 1 is never lowered, so the page number stays at 1 or
     * above.
     */
    protected void fail() {
        if (page > 1) {
            page--;
        }
        finishLoad();
    }

    /**
     * Runs at the end of both success and failure, so the footer spinner stops and the home learns
     * the load ended either way.
     */
    private void finishLoad() {
        mRefreshLayout.finishLoadMore();
        if (fragmentListener != null) {
            fragmentListener.listenerCallback(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only taps whose view tag is one of the two room beans open a room; any other tag is
        // ignored.
        Object tag = v.getTag();
        if (tag instanceof AttentionRoomBean) {
            AttentionRoomBean bean = (AttentionRoomBean) tag;
            openRoom(bean.getId(), bean.getLive_status(), bean.getCover_img());
        } else if (tag instanceof LiveRecommendBean) {
            LiveRecommendBean bean = (LiveRecommendBean) tag;
            openRoom(bean.getId(), bean.getLive_status(), bean.getCover_img());
        }
    }

    /**
     * 101 live -> player, 102 upcoming -> notice page, 103 replay -> replay player, 105 expired ->
     * nothing.
     */
    private void openRoom(final String id, int liveStatus, final String cover) {
        // Only the room id is sent, for both the live request and the replay request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        switch (liveStatus) {
            case 101:
                // The loading indicator is dismissed on both outcomes before the player opens or
                // the error is shown.
                onLoading();
                HttpHelper.obtain().get(HOST + "lives/rooms/watchLive", params, new DefaultCallback<WatchLiveBean>() {
                    @Override
                    public void onSuccess(WatchLiveBean watchLiveBean) {
                        onDismissLoading();
                        // The intent carries only extras; start adds the target class.
                        Intent intent = TexturePlayerActivity.toMediaPlayer(id, watchLiveBean.getChatRoomId(), watchLiveBean.getPlay_url(), cover);
                        start(intent, TexturePlayerActivity.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onDismissLoading();
                        ToastUtil.showToast(e.getMessage());
                    }
                });
                break;
            case 102:
                start(NoticeActivity.toNotice(id), NoticeActivity.class);
                break;
            case 103:
                // Unlike the live case, no loading indicator is shown while this request runs.
                HttpHelper.obtain().get(HOST + "lives/rooms/watchReplay", params, new DefaultCallback<ReplayUrlBean>() {
                    @Override
                    public void onSuccess(ReplayUrlBean replayUrlBean) {
                        start(WatchReplayActivity.toWatchReplay(replayUrlBean.getReplay_url(), id), WatchReplayActivity.class);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(e.getMessage());
                    }
                });
                break;
        }
    }

    /**
     * Sets the component on an intent the caller built from extras only.
     */
    private void start(Intent intent, Class<?> activity) {
        // The answer may come after the page has gone.
        if (mActivity != null) {
            intent.setClass(mActivity, activity);
            mActivity.startActivity(intent);
        }
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
