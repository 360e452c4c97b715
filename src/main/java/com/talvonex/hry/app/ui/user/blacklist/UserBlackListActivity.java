/*
 * Shows the user's blacklist as a paged, pull-to-refresh list with a remove button on each row.
 * The presenter's loadListBlack(page) answers through one of three callbacks: completeListBlack
 * with rows, completeListBlackNull when a page is empty, or onError. The callbacks and the refresh
 * listeners share page, mLoadingMore and arrayList, which is the list the adapter shows. A remove
 * tap stores the row index and asks the presenter to remove that user; completeRemove then drops
 * that row.
 */
package com.talvonex.hry.app.ui.user.blacklist;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;

import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.LineDivider;
import com.talvonex.hry.app.bean.UserBlackListBean;
import com.talvonex.hry.app.bean.UserBlackNullBean;
import com.talvonex.hry.app.contract.UserBlackListContract;
import com.talvonex.hry.app.presenter.UserBlackListPresenter;
import com.talvonex.hry.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class UserBlackListActivity extends BaseActivity<UserBlackListPresenter,UserBlackListContract.View> implements UserBlackListContract.View,View.OnClickListener {
    @BindView(R.id.blacklist_recycler_view)
    RecyclerView mBlacklistRecyclerView;

    DelegateAdapter adapter;

    @BindView(R.id.black_refresh_layout)
    SmartRefreshLayout mBlackSmartRefreshLayout;

    @BindView(R.id.black_view)
    LinearLayout mBlackView;

    int page = 1;
    /**
     * True while a load-more request is pending, so a failure can step the page back.
     */
    boolean mLoadingMore;
    /**
     * The rows on screen; the activity only changes this list in place and calls
     * notifyDataSetChanged, never handing the adapter a new list.
     */
    ArrayList<Object> arrayList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_black_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        arrayList = new ArrayList<>();

        adapter = new DelegateAdapter();
        // One delegate draws blacklist rows, the other draws the single empty-state placeholder.
        // The activity is passed as the click listener so each remove button reaches onClick.
        adapter.delegateManager.addDelegate(new UserBlackListAdapter(this));
        adapter.delegateManager.addDelegate(new UserBlackNullAdapter());
        mBlacklistRecyclerView.setAdapter(adapter);

        mBlacklistRecyclerView.addItemDecoration(new LineDivider(this));
        mBlacklistRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adapter.setDataSource(arrayList);

        mBlackSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first also removes the empty placeholder. Load-more is switched back on
                // because completeListBlackNull may have turned it off.
                arrayList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                mLoadingMore = false;
                mBlackSmartRefreshLayout.setEnableLoadMore(true);
                mPresenter.loadListBlack(page);
            }
        });

        mBlackSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request. If the request fails, onError
                // steps it back: a failed request for page 3 returns page to 2, so the next
                // load-more asks for page 3 again.
                page++;
                mLoadingMore = true;
                mPresenter.loadListBlack(page);
            }
        });

        mPresenter.loadListBlack(1);
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    protected UserBlackListPresenter createPresenter() {
        return new UserBlackListPresenter();
    }

    @Override
    public void showLoading() {
        onLoading();
    }

    @Override
    public void hideLoading() {
        onDismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showToast(e.getMessage());
        // Only a failed load-more is rolled back; a failed refresh leaves page at 1.
        if (mLoadingMore) {
            page--;
        }
        completeRefresh();
    }

    @Override
    public void completeListBlack(ArrayList<UserBlackListBean> userBlackListBeans) {
        arrayList.addAll(userBlackListBeans);
        adapter.notifyDataSetChanged();
        // Grey background while real rows are shown; the empty state switches it to white.
        mBlackView.setBackgroundColor(Color.parseColor("#F6F6F6"));
        completeRefresh();
    }

    @Override
    public void completeListBlackNull() {
        // An empty page after the first means the list has ended, so load-more is disabled. An
        // empty first page means the user has no entries, so the list becomes a single
        // placeholder.
        if (page > 1) {
            mBlackSmartRefreshLayout.setEnableLoadMore(false);
        } else if (page == 1){
            arrayList.clear();
            arrayList.add(new UserBlackNullBean());
            mBlackView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            adapter.notifyDataSetChanged();
        }
        completeRefresh();
    }

    private void completeRefresh() {
        // Resets the flag and stops both the refresh and load-more indicators, whichever of them
        // started the request.
        mLoadingMore = false;
        mBlackSmartRefreshLayout.finishLoadMore();
        mBlackSmartRefreshLayout.finishRefresh();
    }


    /**
     * Index of the row whose remove button was tapped last; completeRemove reads it when the
     * presenter confirms.
     */
    int mRemoveIndex;

    @Override
    public void completeRemove() {
        // The size check skips the removal if the list has shrunk below the stored index, for
        // example after a refresh cleared it.
        if (arrayList.size() > mRemoveIndex) {
            arrayList.remove(mRemoveIndex);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.remove_user) {
            // The tag is the adapter position set in UserBlackListAdapter.onBindViewHolder. Only a
            // UserBlackListBean row sends a removal, and it sends its id as a string.
            mRemoveIndex = (int) v.getTag();
            Object object = arrayList.get(mRemoveIndex);
            if (object instanceof UserBlackListBean) {
                UserBlackListBean userBlackListBean = (UserBlackListBean) object;
                mPresenter.loadBlackRemove(String.valueOf(userBlackListBean.getId()));
            }
        }
    }
}
