/*
 * Live home screen: a status-bar spacer, a banner loaded by the presenter, and a scrollable tab
 * strip over pages built from a category request. A pull to refresh reloads the banner and asks
 * the current page to refresh. Pages end the refresh through listenerCallback; in every other case
 * it is ended here. fragmentList and titles are parallel lists kept on the fragment object, so
 * when the view is rebuilt, initView reuses them instead of asking again.
 */
package com.talvonex.hry.app.ui.liveIndex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.talvonex.hry.R;
import com.talvonex.hry.app.LiveIndexPagerAdapter;
import com.talvonex.hry.app.base.BaseFragment;
import com.talvonex.hry.app.base.FragmentListener;
import com.talvonex.hry.app.bean.BannerBean;
import com.talvonex.hry.app.bean.CategoryBean;
import com.talvonex.hry.app.contract.LiveIndexContract;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.presenter.LiveIndexPresenter;
import com.talvonex.hry.app.ui.liveIndex.index.LiveAttentionFragment;
import com.talvonex.hry.app.ui.liveIndex.index.LiveCategoryFragment;
import com.talvonex.hry.app.ui.liveIndex.index.LiveRecommendFragment;
import com.talvonex.hry.app.ui.search.LiveSearchActivity;
import com.talvonex.hry.app.ui.user.UserLiveActivity;
import com.talvonex.hry.app.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wenld.wenldbanner.WenldBanner;
import com.wenld.wenldbanner.helper.Holder;
import com.wenld.wenldbanner.helper.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播首页: banner, search and go-live buttons, and the tabs Follow, Featured and one per category.
 * Pull to refresh reloads the banner and the page on show; each page reports the end of its load
 * through listenerCallback.
 */
public class LiveIndexFragment extends BaseFragment<LiveIndexPresenter, LiveIndexContract.View> implements LiveIndexContract.View, FragmentListener<Object> {

    ViewPager mLiveIndexViewPager;
    TabLayout mLiveIndexTab;
    WenldBanner mBannerView;
    Space mLiveSpace;
    SmartRefreshLayout mLiveSmartRefreshLayout;

    List<Fragment> fragmentList = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();

    @Override
    protected int initCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_live_index;
    }

    @Override
    protected void initView() {
        // The spacer keeps the header below the status bar.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is absent, and the spacer then keeps its
        // layout height.
        if (statusBarId > 0) {
            mLiveSpace.getLayoutParams().height = getResources().getDimensionPixelSize(statusBarId);
        }
        // Paging is done inside each page, so this layout only refreshes.
        mLiveSmartRefreshLayout.setEnableLoadMore(false);
        mLiveSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadBanner();
                // No pages yet, so the category request is retried, and initPager will end the
                // refresh.
                if (fragmentList.isEmpty()) {
                    loadCategory();
                    return;
                }
                // The pager index is also the fragmentList index, because the adapter is given
                // that list.
                Fragment page = fragmentList.get(mLiveIndexViewPager.getCurrentItem());
                if (page instanceof ViewRefreshLoad) {
                    ((ViewRefreshLoad) page).onRefresh();
                } else {
                    // A page without ViewRefreshLoad gets no refresh call, so the spinner is
                    // stopped here.
                    mLiveSmartRefreshLayout.finishRefresh();
                }
            }
        });
        if (fragmentList.isEmpty()) {
            loadCategory();
        } else {
            initPager(null);
        }
        // The banner is requested on every view creation, independent of the category request.
        mPresenter.loadBanner();
    }

    private void loadCategory() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pid", "0");
        HttpHelper.obtain().get("https://api.example/lives/index/getCategory", params, new DefaultCallback<ArrayList<CategoryBean>>() {
            @Override
            public void onSuccess(ArrayList<CategoryBean> categoryBeans) {
                // A null list reaches initPager as null, which keeps the current pages. On a first
                // load, that leaves a pager with no pages.
                initPager(categoryBeans);
            }

            @Override
            public void onError(Throwable e) {
                // Without categories the home still has its Follow and Featured tabs.
                initPager(new ArrayList<CategoryBean>());
            }
        });
    }

    /**
     * Builds the pages once from the categories (null keeps the pages already built) and styles the
     * tabs as TabLayoutActivity does: the selected one 20sp bold, the others 14sp.
     */
    private void initPager(ArrayList<CategoryBean> categoryBeans) {
        // The answer may come after the fragment has gone.
        if (mLiveIndexViewPager == null || !isAdded()) {
            return;
        }
        // Ends any running refresh, since a refresh started with no pages waits on this call.
        mLiveSmartRefreshLayout.finishRefresh();
        if (categoryBeans != null) {
            fragmentList.clear();
            titles.clear();
            // The order is fixed: Follow at 0, Featured at 1, categories from 2. With three
            // categories there are five pages and five titles.
            fragmentList.add(new LiveAttentionFragment());
            titles.add("关注");
            fragmentList.add(new LiveRecommendFragment());
            titles.add("精选");
            for (CategoryBean categoryBean : categoryBeans) {
                // Each category page receives only its cid; its tab title is the category name.
                fragmentList.add(LiveCategoryFragment.newInstance(categoryBean.getCid()));
                titles.add(categoryBean.getName());
            }
        }
        // A new adapter is made on each call. This fragment is passed in as the FragmentListener
        // that the pages report through.
        mLiveIndexViewPager.setAdapter(new LiveIndexPagerAdapter(getChildFragmentManager(), fragmentList, this));
        mLiveIndexTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set after this call.
        mLiveIndexTab.setupWithViewPager(mLiveIndexViewPager);
        for (int i = 0; i < mLiveIndexTab.getTabCount(); i++) {
            TabLayout.Tab tab = mLiveIndexTab.getTabAt(i);
            tab.setCustomView(R.layout.layout_live_tab);
            ((TextView) tab.getCustomView().findViewById(R.id.live_tab_view)).setText(titles.get(i));
            // Each tab is styled from its current selection, so the first pass highlights
            // whichever tab the pager shows.
            styleTab(tab, tab.isSelected());
        }
        mLiveIndexTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void styleTab(TabLayout.Tab tab, boolean selected) {
        TextView title = tab.getCustomView().findViewById(R.id.live_tab_view);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 20 : 14);
        title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        // The selected state also drives any state-based resources in the tab layout.
        title.setSelected(selected);
    }

    @Override
    public void completeBanner(ArrayList<BannerBean> bannerBeans) {
        // The banner answer can arrive after the view is gone.
        if (mBannerView == null) {
            return;
        }
        mBannerView.setPages(new Holder<BannerBean>() {
            @Override
            public ViewHolder createView(Context context, ViewGroup parent, int position, int viewType) {
                return ViewHolder.createViewHolder(context, parent, R.layout.item_live_banner, viewType);
            }

            @Override
            public void UpdateUI(Context context, ViewHolder viewHolder, int position, BannerBean data) {
                // Each banner page shows its BannerBean image in banner_image.
                GlideUtils.getInstance().load(context, data.getImg(), (ImageView) viewHolder.getView(R.id.banner_image));
            }
        }, bannerBeans).startTurn();
    }

    /**
     * A page finished loading.
     */
    @Override
    public void listenerCallback(Object o) {
        // Guards against a page reporting while the layout field is not set.
        if (mLiveSmartRefreshLayout != null) {
            mLiveSmartRefreshLayout.finishRefresh();
        }
    }

    void onClick(View view) {
        // Only the search and go-live ids act; any other id is ignored.
        switch (view.getId()) {
            case R.id.live_search_view:
                startActivity(new Intent(getActivity(), LiveSearchActivity.class));
                break;
            case R.id.live_play_view:
                // 开播: the anchor centre, where lives are applied for, created and started.
                startActivity(new Intent(getActivity(), UserLiveActivity.class));
                break;
        }
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    protected LiveIndexPresenter createPresenter() {
        return new LiveIndexPresenter();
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
