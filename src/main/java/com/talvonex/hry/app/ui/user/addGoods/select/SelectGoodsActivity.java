/*
 * Presents a goods picker in which categories arrive as tabs, each backed by a SelectListFragment
 * in a ViewPager, while sort, coupon, search and module controls filter the visible page. Every
 * filter control updates the shared fields sort, by, only_coupons, cate_type and searchName.
 * onNoticeFragment then sends a fresh SelectListFilterBean to the fragment at tabSelect only.
 * Picked goods live in arraySelectMap, which putSelectMap toggles by item id, and the confirm
 * button returns its values to the caller under Select_Array.
 */
package com.talvonex.hry.app.ui.user.addGoods.select;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.desmond.citypicker.tools.SysUtil;
import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.FragmentPage;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.bean.MallChildrenBean;
import com.talvonex.hry.app.bean.SelectListFilterBean;
import com.talvonex.hry.app.contract.SelectGoodsContract;
import com.talvonex.hry.app.presenter.SelectGoodsPresenter;
import com.talvonex.hry.app.utils.AppLog;

import java.util.ArrayList;
import java.util.Map;

public class SelectGoodsActivity extends BaseActivity<SelectGoodsPresenter, SelectGoodsContract.View> implements SelectGoodsContract.View {
    /**
     * Extra key under which the confirm button returns the chosen goods as an ArrayList of
     * GoodsListBean.
     */
    public static final String Select_Array = "selectArray";
    /**
     * Tab codes for switchFilterTab; each maps to the sort value one lower, for example tab_Price
     * gives sort "2".
     */
    public static final int tab_Default = 1;
    public static final int tab_Sales = 2;
    public static final int tab_Price = 3;
    public static final int tab_Brokerage = 4;
    @BindView(R.id.sales_tv)
    TextView mSalesTv;
    @BindView(R.id.ic_sales_down)
    ImageView mSalesDown;
    @BindView(R.id.ic_sales_up)
    ImageView mSalesUp;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.ic_price_down)
    ImageView mPriceDown;
    @BindView(R.id.ic_price_up)
    ImageView mPriceUp;
    @BindView(R.id.switch_compat_view)
    SwitchCompat mSwitchCompat;
    @BindView(R.id.default_view)
    TextView mDefaultView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.brokerage_tv)
    TextView mBrokerageTv;
    @BindView(R.id.ic_brokerage_down)
    ImageView mBrokerageDown;
    @BindView(R.id.ic_brokerage_up)
    ImageView mBrokerageUp;
    @BindView(R.id.search_name)
    EditText mSearchName;
    @BindView(R.id.user_shop_view)
    TextView mUserShopView;
    @BindView(R.id.featured_view)
    TextView mFeaturedView;
    @BindView(R.id.good_stuff_view)
    TextView mGoodStuffView;
    /**
     * Direction flags for the three sortable headers; true means descending (by "2"). Each sort
     * click flips its own flag and clears the other two.
     */
    boolean mPriceSort, mSalesSort, mBrokerage;

    String sort = "0"; // 商品排序方式, 0-默认排序 1-销量排序 2-价格排序 3-佣金排序
    String by = "2"; // 排序方向, 1-升序 2-降序
    String cate_type = "1"; // 商品模块
    public String selectCateType = "1"; // 选中的商品模块
    int only_coupons = 0; // 是否有券 , 0-全部商品 1-有券商品
    /**
     * Parallel lists filled in completeMallChildren: index i holds the page and tab title for
     * category i, and tabSelect indexes fragments.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    int selectColor = Color.parseColor("#FF204A"); // 选中颜色
    int defaultColor = Color.parseColor("#606166"); // 默认颜色
    /**
     * Arrow icons: the variant ending in 2 marks the active direction on the selected header, and
     * the plain ones are shown everywhere else.
     */
    int resIdDown = R.drawable.ic_down_1;
    int resIdDown2 = R.drawable.ic_down_2;
    int resIdUp = R.drawable.ic_up_1;
    int resIdUp2 = R.drawable.ic_up_2;
    /**
     * Chosen goods keyed by item id; a key's presence means that good is selected.
     */
    ArrayMap<String, GoodsListBean> arraySelectMap;
    /**
     * Null until the first search action; only the IME search key updates it.
     */
    String searchName;
    int tabSelect;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goods);
        ButterKnife.bind(this);
        // Created here so the map exists for putSelectMap and getSelectMap for the rest of the
        // activity's life.
        arraySelectMap = new ArrayMap<>();
        initView();
    }

    private void initView() {
        mFeaturedView.setSelected(true);
        mUserShopView.setSelected(false);
        mGoodStuffView.setSelected(false);
        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                only_coupons = isChecked ? 1 : 0;
                onNoticeFragment();
            }
        });
        mSearchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed text is stored even when empty, so an empty submission sends ""
                    // rather than null.
                    String trim = mSearchName.getText().toString().trim();
                    searchName = trim;
                    SysUtil.hideInput(SelectGoodsActivity.this);
                    onNoticeFragment();
                }
                return false;
            }
        });
        // Sets sort "0" and by "2" and highlights the default header; no page is notified because
        // fragments is still empty at this point.
        switchFilterTab(tab_Default, false);
        mPresenter.loadMallChildren();
    }

    @OnClick({R.id.sales_view, R.id.brokerage_view, R.id.select_goods_back, R.id.price_view, R.id.good_determine_view, R.id.default_view, R.id.featured_view, R.id.user_shop_view, R.id.good_stuff_view})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.default_view:
                // The three direction flags are left untouched, so a later sort click flips from
                // whatever value it held before.
                switchFilterTab(tab_Default, false);
                onNoticeFragment();
                break;
            case R.id.sales_view:
                // Example: from a fresh start, the first sales click sets mSalesSort true, giving
                // sort "1" and by "2"; a second click gives by "1". Clearing the other flags makes
                // a switch to price start at descending.
                mSalesSort = !mSalesSort;
                mPriceSort = false;
                mBrokerage = false;
                switchFilterTab(tab_Sales, mSalesSort);
                onNoticeFragment();
                break;
            case R.id.price_view:
                mPriceSort = !mPriceSort;
                mSalesSort = false;
                mBrokerage = false;
                switchFilterTab(tab_Price, mPriceSort);
                onNoticeFragment();
                break;
            case R.id.brokerage_view:
                mBrokerage = !mBrokerage;
                mPriceSort = false;
                mSalesSort = false;
                switchFilterTab(tab_Brokerage, mBrokerage);
                onNoticeFragment();
                break;
            case R.id.featured_view:
                // Module clicks clear the search box text but not searchName, which still goes out
                // in the filter until the next search action.
                cate_type = "1";
                selectCateType = cate_type;
                mSearchName.setText("");
                mSearchName.setHint("搜索优惠商品");
                setTabSelect(1);
                onNoticeFragment();
                break;
            case R.id.user_shop_view:
                cate_type = "2";
                selectCateType = cate_type;
                mSearchName.setText("");
                mSearchName.setHint("搜索优惠商品");
                setTabSelect(2);
                onNoticeFragment();
                break;
            case R.id.good_stuff_view:
                cate_type = "3";
                selectCateType = cate_type;
                mSearchName.setText("");
                mSearchName.setHint("搜索优惠商品");
                setTabSelect(3);
                onNoticeFragment();
                break;
            case R.id.select_goods_back:
                finish();
                break;
            case R.id.good_determine_view:
                // The ArrayList goes through the Serializable overload of putExtra, so its
                // elements must be serializable when the Intent is marshalled.
                ArrayList<GoodsListBean> selectArray = getSelectArray();
                AppLog.d("selectArray>>>" + selectArray.size());
                Intent intent = new Intent();
                intent.putExtra(Select_Array, selectArray);
                // Leaving through the back view finishes without setting a result, so the caller
                // gets RESULT_CANCELED.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * select is a module code from 1 to 3; any other value unhighlights all three.
     */
    private void setTabSelect(int select) {
        mFeaturedView.setSelected(select == 1);
        mUserShopView.setSelected(select == 2);
        mGoodStuffView.setSelected(select == 3);
    }

    /**
     * Copies the map's values into a new list in the map's iteration order; an empty map yields an
     * empty list, never null.
     */
    private ArrayList<GoodsListBean> getSelectArray() {
        ArrayList<GoodsListBean> goodsListBeans = new ArrayList<>();
        if (arraySelectMap != null) {
            for (Map.Entry<String, GoodsListBean> stringGoodsListBeanEntry : arraySelectMap.entrySet()) {
                AppLog.d(stringGoodsListBeanEntry.getValue().getName());
                goodsListBeans.add(stringGoodsListBeanEntry.getValue());
            }
        }
        return goodsListBeans;
    }

    /**
     * gt1 true means descending (by "2") and false means ascending (by "1"); the default tab
     * always uses by "2". Example: switchFilterTab(tab_Price, false) sets sort "2" and by "1",
     * colours only the price label, and gives the price header resIdUp2 and resIdDown. A code
     * outside 1 to 4 leaves sort and by unchanged and resets every label and arrow.
     */
    public void switchFilterTab(int tab, boolean gt1) {
        switch (tab) {
            case tab_Default:
                by = "2";
                sort = "0";
                break;
            case tab_Sales:
                by = gt1 ? "2" : "1";
                sort = "1";
                break;
            case tab_Price:
                by = gt1 ? "2" : "1";
                sort = "2";
                break;
            case tab_Brokerage:
                by = gt1 ? "2" : "1";
                sort = "3";
                break;
        }

        mDefaultView.setTextColor(tab == tab_Default ? selectColor : defaultColor);

        mSalesTv.setTextColor(tab == tab_Sales ? selectColor : defaultColor);

        mPriceTv.setTextColor(tab == tab_Price ? selectColor : defaultColor);

        mBrokerageTv.setTextColor(tab == tab_Brokerage ? selectColor : defaultColor);

        // Headers other than the chosen one get the plain arrows, so a previous tab's direction
        // marker is cleared.
        if (tab == tab_Sales) {
            mSalesDown.setImageResource(gt1 ? resIdDown2 : resIdDown);
            mSalesUp.setImageResource(gt1 ? resIdUp : resIdUp2);
        } else {
            mSalesDown.setImageResource(resIdDown);
            mSalesUp.setImageResource(resIdUp);
        }

        if (tab == tab_Price) {
            mPriceDown.setImageResource(gt1 ? resIdDown2 : resIdDown);
            mPriceUp.setImageResource(gt1 ? resIdUp : resIdUp2);
        } else {
            mPriceDown.setImageResource(resIdDown);
            mPriceUp.setImageResource(resIdUp);
        }

        if (tab == tab_Price) {
            mPriceDown.setImageResource(gt1 ? resIdDown2 : resIdDown);
            mPriceUp.setImageResource(gt1 ? resIdUp : resIdUp2);
        } else {
            mPriceDown.setImageResource(resIdDown);
            mPriceUp.setImageResource(resIdUp);
        }

        if (tab == tab_Brokerage) {
            mBrokerageDown.setImageResource(gt1 ? resIdDown2 : resIdDown);
            mBrokerageUp.setImageResource(gt1 ? resIdUp : resIdUp2);
        } else {
            mBrokerageDown.setImageResource(resIdDown);
            mBrokerageUp.setImageResource(resIdUp);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected SelectGoodsPresenter createPresenter() {
        return new SelectGoodsPresenter();
    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    public void completeMallChildren(ArrayList<MallChildrenBean> mallChildrenBeans) {
        // Adds one page and title per category in list order; the lists are appended to, not
        // cleared, so each call adds pages.
        for (int i = 0; i < mallChildrenBeans.size(); i++) {
            MallChildrenBean bean = mallChildrenBeans.get(i);
            SelectListFragment selectListFragment = SelectListFragment.newSelectListFragment(bean);
            fragments.add(selectListFragment);
            titles.add(bean.getCatname());
        }
        // Each tab selection records its index, clears the search box and sends the current filter
        // to that page.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelect = tab.getPosition();
                mSearchName.setText("");
                mSearchName.setHint("搜索优惠商品");
                onNoticeFragment();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.setAdapter(new FragmentPage(getSupportFragmentManager(), fragments, titles));
        // ViewPager raises limits below 1 to 1, so one neighbouring page on each side is still
        // kept.
        mViewPager.setOffscreenPageLimit(0);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mViewPager);
        // Guarded because getTabAt(0) returns null when there are no categories.
        if (mallChildrenBeans.size() > 0) {
            mTabLayout.getTabAt(0).select();
        }
    }

    private void onNoticeFragment() {
        // The range check makes this a no-op before categories load or when tabSelect is past the
        // last page.
        if (fragments.size() > tabSelect) {
            Fragment fragment = fragments.get(tabSelect);
            if (fragment instanceof SelectListFragment) {
                SelectListFragment selectListFragment = (SelectListFragment) fragment;
                // A new bean is built from the current fields on every call. Example: price
                // ascending with coupons only, in module "2", sends sort "2", by "1", only_coupons
                // 1 and cate_type "2".
                SelectListFilterBean bean = new SelectListFilterBean(searchName, sort, by, only_coupons, cate_type);
                selectListFragment.listenerCallback(bean);
            }
        }
    }

    public ArrayMap getSelectMap() {
        return arraySelectMap;
    }

    /**
     * Toggles selection by item id: the first call adds the good, and a second call with the same
     * id removes it, even if it is a different bean object. Returns the same map.
     */
    public ArrayMap putSelectMap(GoodsListBean addGoodsBean) {
        String itemid = addGoodsBean.getItemid();
        if (arraySelectMap.containsKey(itemid)) {
            arraySelectMap.remove(itemid);
        } else {
            arraySelectMap.put(itemid, addGoodsBean);
        }
        return arraySelectMap;
    }
}
