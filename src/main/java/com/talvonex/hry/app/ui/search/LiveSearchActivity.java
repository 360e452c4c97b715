/*
 * Runs the live search screen, where one RecyclerView shows the search history, the anchor results
 * or an empty-result row, all kept in `arrayList`. `DelegateAdapter` picks a row delegate for each
 * entry by the bean's type. At start-up `initView` asks the presenter for saved history, and
 * `showHistorySearch` parses that JSON and appends one history row. A search typed on the keyboard
 * or tapped in the history goes to `mPresenter.loadSearch`, and `showSearch` or `showNullView`
 * then replaces the whole list. Tapping a follow button saves `position` and `searchActionBean`
 * before the presenter call, so `showAttentionState` can flip that row when the answer arrives.
 */
package com.talvonex.hry.app.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.bean.SearchHistoryBean;
import com.talvonex.hry.app.bean.SearchHistoryListBean;
import com.talvonex.hry.app.bean.SearchListBean;
import com.talvonex.hry.app.bean.SearchNullBean;
import com.talvonex.hry.app.contract.LiveSearchContract;
import com.talvonex.hry.app.presenter.LiveSearchPresenter;
import com.talvonex.hry.app.ui.liveIndex.anchor.AnchorPageActivity;
import com.talvonex.hry.app.ui.search.adapter.HistorySearchAdapter;
import com.talvonex.hry.app.ui.search.adapter.NullSearchAdapter;
import com.talvonex.hry.app.ui.search.adapter.SearchListAdapter;
import com.talvonex.hry.app.utils.SystemServiceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchActivity extends BaseActivity<LiveSearchPresenter, LiveSearchContract.View> implements LiveSearchContract.View, View.OnClickListener, HistorySearchAdapter.HistorySearchClick {
    @BindView(R.id.live_search_recycler)
    RecyclerView mLiveSearchRecycler;
    @BindView(R.id.search_live_view)
    EditText mSearchLiveView;
    DelegateAdapter delegateAdapter;
    /**
     * Shared data source handed to the adapter in `initView`. Every show method changes this same
     * instance and then calls `notifyDataSetChanged`, so it must never be reassigned.
     */
    ArrayList<Object> arrayList = new ArrayList<>();
    /**
     * Names of past searches. `filterSearch` checks new keys against it for duplicates and hands
     * the whole list to the presenter to save.
     */
    ArrayList<SearchHistoryListBean> searchHistoryListBeans;
    /**
     * Row index taken from the tapped follow button's tag; it is read later in
     * `showAttentionState`.
     */
    int position;
    /**
     * Result bean of the last follow tap; it stays null until a follow button has been tapped.
     */
    SearchListBean searchActionBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search);
        // Binding must come before `initView`, which uses both bound views at once.
        ButterKnife.bind(this);
        setLightStatusBar(true);
        initView();
    }

    @Override
    protected void registerSDK() {

    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    public void showHistorySearch(String jsonName) {
        // Replaces the list created in `initView` with the parsed names. If the parse gives null
        // or an empty list, `HistorySearchAdapter.isForViewType` rejects the wrapping row.
        searchHistoryListBeans = new Gson().fromJson(jsonName, new TypeToken<List<SearchHistoryListBean>>() {
        }.getType());
        // Appended rather than swapped in. At start-up `arrayList` is still empty, so this becomes
        // the first row.
        arrayList.add(new SearchHistoryBean(searchHistoryListBeans));
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickBack(String historyName) {
        // A tapped history name skips `filterSearch` and `hideInput`, so it is not saved again and
        // the keyboard state is left as it is.
        mPresenter.loadSearch(historyName);
    }

    @Override
    public void deleteHistory() {
        // Empties the in-memory names, so later searches can add names that were in the deleted
        // history.
        searchHistoryListBeans.clear();
        delegateAdapter.clearItems();
    }

    @Override
    public void showNullView() {
        // The history row and any results are dropped, leaving one `SearchNullBean` row, which
        // `NullSearchAdapter` draws.
        arrayList.clear();
        arrayList.add(new SearchNullBean());
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAttentionState(boolean isFocus) {
        // Guards against an answer arriving before any follow button was tapped.
        if (searchActionBean != null) {
            // The new state comes from flipping the stored value, not from the `isFocus` argument:
            // 0 becomes 1, and 1 or any other non-zero value becomes 0.
            int is_focus = searchActionBean.getIs_focus();
            if (is_focus == 0) {
                is_focus = 1;
            } else {
                is_focus = 0;
            }
            searchActionBean.setIs_focus(is_focus);
            // `position` is the index the row had when it was tapped, so the write lands on that
            // slot of the current list.
            arrayList.set(position, searchActionBean);
            delegateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSearch(ArrayList<SearchListBean> searchListBeans) {
        // Results replace everything, including the history row. An empty result list leaves the
        // RecyclerView with no rows at all.
        arrayList.clear();
        arrayList.addAll(searchListBeans);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Delegates are registered and the data source is set before `loadHistorySearch`, because its
     * callback `showHistorySearch` adds to `arrayList` and notifies `delegateAdapter`.
     */
    protected void initView() {
        searchHistoryListBeans = new ArrayList<>();
        delegateAdapter = new DelegateAdapter();
        delegateAdapter.delegateManager.addDelegate(new NullSearchAdapter());
        delegateAdapter.delegateManager.addDelegate(new SearchListAdapter(this));
        // The activity is both the click listener for the delete icon and the callback for tapped
        // history tags.
        delegateAdapter.delegateManager.addDelegate(new HistorySearchAdapter(this, this));
        mLiveSearchRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mLiveSearchRecycler.setAdapter(delegateAdapter);
        delegateAdapter.setDataSource(arrayList);
        mPresenter.loadHistorySearch();
        //搜索
        mSearchLiveView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search; other editor actions are
                // ignored.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming makes " cat " and "cat" the same key for searching and for the
                    // history check.
                    String searchKey = mSearchLiveView.getText().toString().trim();
                    initSearch(searchKey);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * Requests results, then records the key in history, then hides the soft keyboard.
     */
    private void initSearch(String searchKey) {
        mPresenter.loadSearch(searchKey);
        filterSearch(searchKey);
        SystemServiceUtils.hideInput(LiveSearchActivity.this);
    }

    /**
     * The comparison is exact and case-sensitive. With history [a, b], searching "b" returns early
     * with nothing saved, while "c" makes the list [a, b, c] and saves the whole list. Only a name
     * not already present triggers a save.
     */
    public void filterSearch(String searchValue) {
        delegateAdapter.clearItems();
        //判断集合中是否有当前的搜索历史
        for (int i = 0; i < searchHistoryListBeans.size(); i++) {
            SearchHistoryListBean searchHistoryListBean = searchHistoryListBeans.get(i);
            if (searchValue.equals(searchHistoryListBean.getHistoryName())) {
                return;
            }
        }
        searchHistoryListBeans.add(new SearchHistoryListBean(searchValue));
        mPresenter.loadSaveSearch(searchHistoryListBeans);
    }

    @Override
    protected LiveSearchPresenter createPresenter() {
        return new LiveSearchPresenter();
    }

    @Override
    public void showLoading() {
        // Maps the presenter's loading callbacks onto `BaseActivity`'s loading helpers.
        onLoading();
    }

    @Override
    public void hideLoading() {
        onDismissLoading();
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @OnClick({R.id.search_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_user_layout:
                // `SearchListAdapter` tags the row layout with its `SearchListBean`.
                SearchListBean searchListBean = (SearchListBean) view.getTag();
                Intent intent = AnchorPageActivity.toAnchorPage(String.valueOf(searchListBean.getAnchor_id()));
                // `setClass` fixes the target component on the intent that `toAnchorPage` built
                // from the anchor id.
                intent.setClass(this, AnchorPageActivity.class);
                startActivity(intent);
                break;
            case R.id.is_focus_view:
                // The follow button's tag is the Integer adapter position set in
                // `SearchListAdapter`.
                position = (int) view.getTag();
                Object object = arrayList.get(position);
                // The type check skips the call when that index now holds a row that is not a
                // result.
                if (object instanceof SearchListBean) {
                    searchActionBean = (SearchListBean) object;
                    mPresenter.loadAnchorsAttention(String.valueOf(searchActionBean.getAnchor_id()));
                }
                break;
            case R.id.delete_history_view:
                // Deletion goes through the presenter; the in-memory history is cleared later in
                // `deleteHistory`.
                mPresenter.loadDeleteSearch();
                break;
            case R.id.search_back:
                finish();
                break;
        }
    }
}
