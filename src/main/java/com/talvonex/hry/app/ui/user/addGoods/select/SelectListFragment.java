/*
 * Shows one category's goods as a paged, refreshable list and lets the user tick goods into a
 * selection owned by the host activity. initView takes the shared selection map and category type
 * from SelectGoodsActivity and sets up the list with its refresh and load-more listeners. A filter
 * pushed through listenerCallback starts a page-1 load. loadMallList and listenerCallback ask the
 * presenter for a page, and completeMallList merges the result into arrayDataList by the current
 * page: page 1 replaces the list and later pages append to it. The page counter is shared state:
 * refresh sets it to 1, load-more adds 1, and onError steps a failed load-more back.
 */
package com.talvonex.hry.app.ui.user.addGoods.select;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.base.BaseLazyFragment;
import com.talvonex.hry.app.base.FragmentListener;
import com.talvonex.hry.app.bean.BaseNullBean;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.bean.MallChildrenBean;
import com.talvonex.hry.app.bean.SelectListFilterBean;
import com.talvonex.hry.app.contract.SelectListContract;
import com.talvonex.hry.app.presenter.SelectListPresenter;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class SelectListFragment extends BaseLazyFragment<SelectListPresenter, SelectListContract.View> implements SelectListContract.View, FragmentListener<SelectListFilterBean>, View.OnClickListener {

    /**
     * Argument key under which newSelectListFragment stores the category bean that initView reads
     * back.
     */
    public static final String Mall_Children = "MallChildrenBean";
    @BindView(R.id.good_recycler_view)
    RecyclerView mGoodRecyclerView;

    @BindView(R.id.goods_refresh_layout)
    SmartRefreshLayout mGoodsRefreshLayout;

    DelegateAdapter delegateAdapter;
    /**
     * The adapter's data source, holding GoodsListBean rows or a single BaseNullBean placeholder;
     * row positions index straight into it.
     */
    ArrayList<Object> arrayDataList = new ArrayList<>();
    SelectListAdapter selectListAdapter;
    /**
     * The map object the activity returned, or null if the host is not a SelectGoodsActivity;
     * onClick replaces it with whatever putSelectMap returns.
     */
    ArrayMap<String, GoodsListBean> arraySelectMap;

    MallChildrenBean mallChildrenBean;
    SelectListFilterBean selectListFilterBean;
    String selectCateType;
    /**
     * One-based page counter; for example, two load-mores after a refresh request page 3.
     */
    int page = 1;
    int pageSize = 10;

    public static SelectListFragment newSelectListFragment(MallChildrenBean mallChildrenBean) {
        Bundle b = new Bundle();
        b.putSerializable(Mall_Children, mallChildrenBean);
        SelectListFragment fragment = new SelectListFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initView() {
        // Only a SelectGoodsActivity host supplies the selection and category type; with any other
        // host both stay null, rows show unselected, and the unfiltered load sends a null category
        // type.
        if (mActivity instanceof SelectGoodsActivity) {
            SelectGoodsActivity mActivity = (SelectGoodsActivity) this.mActivity;
            arraySelectMap = mActivity.getSelectMap();
            selectCateType = mActivity.selectCateType;
        }
        mGoodRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        delegateAdapter = new DelegateAdapter();
        selectListAdapter = new SelectListAdapter(arraySelectMap,this);
        // Both delegates share one adapter and each item is rendered by whichever delegate accepts
        // its type, with SelectListAdapter taking GoodsListBean items.
        delegateAdapter.delegateManager.addDelegate(selectListAdapter);
        delegateAdapter.delegateManager.addDelegate(new BaseNullAdapter());
        mGoodRecyclerView.setAdapter(delegateAdapter);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mallChildrenBean = (MallChildrenBean) arguments.getSerializable(Mall_Children);
        }
        mGoodsRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and turns load-more back on, which completeMallList
                // may have switched off after an empty later page.
                page = 1;
                mGoodsRefreshLayout.setEnableLoadMore(true);
                loadMallList();
            }
        });

        mGoodsRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves before the request so completeMallList sees the page being
                // returned; onError takes the step back if the request fails.
                page += 1;
                loadMallList();
            }
        });
        // A filter that arrived before this view existed is loaded now.
        if (selectListFilterBean != null) {
            listenerCallback(selectListFilterBean);
        }
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    protected SelectListPresenter createPresenter() {
        return new SelectListPresenter();
    }


    @Override
    protected int initCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_goods_list;
    }

    private void loadMallList() {
        // Without a filter the request uses fixed defaults: sort "0", by "1", no search name,
        // only_coupons 0 and the activity's category type. mallChildrenBean must already be set
        // from the arguments that newSelectListFragment supplies.
        if (selectListFilterBean != null) {
            mPresenter.loadMallList(page, pageSize,
                    selectListFilterBean.getSort(),
                    selectListFilterBean.getBy(),
                    selectListFilterBean.getSearchName(),
                    mallChildrenBean.getCatid(),
                    selectListFilterBean.getOnly_coupons(),
                    selectListFilterBean.getCate_type());
        } else {
            mPresenter.loadMallList(page, pageSize, "0", "1", null, mallChildrenBean.getCatid(), 0, selectCateType);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.goods_select_view) {

            // The tag is the adapter position set when the row was bound, so it indexes
            // arrayDataList directly.
            int tag = (int) view.getTag();
            Object obj = arrayDataList.get(tag);
            if (obj instanceof GoodsListBean) {
                GoodsListBean bean = (GoodsListBean) obj;
                // The bean's own flag is flipped, then the activity's putSelectMap receives the
                // bean and the map it returns is stored back here.
                bean.setNoSelect(!bean.isNoSelect());

                if (arraySelectMap != null && mActivity instanceof SelectGoodsActivity) {
                    arraySelectMap = ((SelectGoodsActivity) mActivity).putSelectMap((GoodsListBean) obj);
                    AppLog.d(">>>arraySelectMap>>>" + arraySelectMap.size());
                }
            }
            // Rebinding every row refreshes each select icon from the map.
            delegateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void listenerCallback(SelectListFilterBean listFilterBean) {
        // A new filter restarts at page 1, so the response replaces the list. The outlets flag
        // takes effect when rows rebind. Before the view exists the filter is only kept, and
        // initView loads it.
        page = 1;
        this.selectListFilterBean = listFilterBean;
        if (selectListAdapter == null) {
            return;
        }
        // only_coupons 1 turns the outlets marker on for rows, and any other value turns it off.
        selectListAdapter.setIsmOutLets(listFilterBean.getOnly_coupons() == 1);
        mPresenter.loadMallList(page, pageSize,
                listFilterBean.getSort(),
                listFilterBean.getBy(),
                listFilterBean.getSearchName(),
                mallChildrenBean.getCatid(),
                listFilterBean.getOnly_coupons(),
                listFilterBean.getCate_type());
    }

    @Override
    public void completeMallList(ArrayList<GoodsListBean> arrayList) {
        AppLog.d("page>>>>>>>" + page);
        AppLog.d("arrayList>>>>>>>" + (arrayList != null ? arrayList.size() : 0));

        if (arrayList != null) {
            // An empty later page marks the end: for example, if page 3 returns 0 items, load-more
            // is switched off and the existing rows stay.
            if (arrayList.size() == 0 && page > 1) {
                mGoodsRefreshLayout.setEnableLoadMore(false);
                ToastUtil.showToast("暂无更多数据");
            }

            // Page 1 replaces the list; a null response leaves the list untouched.
            if (page == 1) {
                arrayDataList.clear();
            }
            arrayDataList.addAll(arrayList);
        }
        // With nothing at all to show, both gestures are switched off and a placeholder row
        // carrying a message is shown instead.
        if (arrayDataList.size() == 0) {
            mGoodsRefreshLayout.setEnableLoadMore(false);
            mGoodsRefreshLayout.setEnableRefresh(false);
            arrayDataList.add(new BaseNullBean("该类目暂无商品"));
        } else {
            // The end-of-list check is repeated so this branch keeps load-more off when a later
            // page came back empty, and on in every other case.
            mGoodsRefreshLayout.setEnableLoadMore(!(arrayList != null && arrayList.size() == 0 && page > 1));
            mGoodsRefreshLayout.setEnableRefresh(true);

        }

        AppLog.d(">>>>>arrayDataList>>>" + arrayDataList.size());
        // The list object is passed again each time because it was cleared or extended in place.
        delegateAdapter.setDataSource(arrayDataList);
        delegateAdapter.notifyDataSetChanged();

        // Both indicators are finished, whichever gesture started the load.
        mGoodsRefreshLayout.finishRefresh();
        mGoodsRefreshLayout.finishLoadMore();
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
        // On failure the indicators stop and a load-more page is stepped back. The list stays as it was.
        if (page > 1) {
            // For example, a failed request for page 3 sets page back to 2, so the next load-more
            // asks for page 3 again; a failed page 1 stays at 1.
            page -= 1;
        }
        mGoodsRefreshLayout.finishRefresh();
        mGoodsRefreshLayout.finishLoadMore();
    }


    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

}
