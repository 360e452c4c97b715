/*
 * Shows the statistics of one finished live session. onCreate builds an empty goods list and reads
 * the "live_id" extra. If the id is non-empty, openLiveData sends a GET request with it. On a
 * non-null response, liveDataView fills the count views and refills the list. The list's rows come
 * from arrayList, which the adapter shares, so a refresh changes that list in place and then
 * notifies the adapter.
 */
package com.talvonex.hry.app.ui.user.liveList;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.LiveDataBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.live.anchor.AnchorRightAdapter;
import com.talvonex.hry.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveEndDataActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView {

    @BindView(R.id.click_list_recycler)
    RecyclerView mClickListRecycler;
    @BindView(R.id.view_count)
    TextView mViewCount;
    @BindView(R.id.thumb_count)
    TextView mThumbCount;
    @BindView(R.id.enter_shop_count)
    TextView mEnterShopCount;
    @BindView(R.id.enter_shop_human)
    TextView mEnterShopHuman;
    @BindView(R.id.add_fans)
    TextView mAddFans;
    @BindView(R.id.shop_buy_number)
    TextView mShopBuyNumber;
    /**
     * The same list object is handed to adapter.setDataSource, so liveDataView must clear and
     * refill it rather than assign a new list, or the adapter would keep showing the old one.
     */
    ArrayList<Object> arrayList;
    DelegateAdapter adapter;
    String liveID;


    /**
     * Only puts the "live_id" extra and sets no target component, so the caller must call setClass
     * before starting it, as LiveListActivity does.
     */
    public static Intent toLiveEndDataActivity(String liveId ) {
        Intent intent = new Intent();
        intent.putExtra("live_id", liveId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end_data);
        // Must follow setContentView, because binding looks the views up in the content that was
        // just set.
        ButterKnife.bind(this);
        arrayList=new ArrayList<>();
        adapter=new DelegateAdapter();
        adapter.delegateManager.addDelegate(new AnchorRightAdapter());

        adapter.setDataSource(arrayList);
        mClickListRecycler.setLayoutManager(new LinearLayoutManager(this.mContext, RecyclerView.VERTICAL, false) );
        mClickListRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The key must match the one written by toLiveEndDataActivity; with a null or empty id no
        // request is made and the list stays empty.
        liveID = getIntent().getStringExtra("live_id");
        if(!TextUtils.isEmpty(liveID)) {
            openLiveData(liveID);
        }
    }

    /**
     *   获取直播数据
     * */
    public void openLiveData(String liveId){

        HashMap<String, Object> params = new HashMap<>();
        params.put("id",liveId);
        // A null response is ignored; a failed request only shows the error message as a toast.
        HttpHelper.obtain().get("https://api.livehub.example/lives/rooms/getLiveData", params, new DefaultCallback<LiveDataBean>() {
            @Override
            public void onSuccess(LiveDataBean response) {
                if(response!=null){
                    liveDataView(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }
        });

    };

    /**
     * Copies each count into its text view and lists the goods clicks. The sales volume goes into mShopBuyNumber.
     */
    private void liveDataView(LiveDataBean dataBean){
        mViewCount.setText(dataBean.getView_count());
        mThumbCount.setText(dataBean.getThumb_count());
        mEnterShopCount.setText(dataBean.getEnter_shop_count());
        mEnterShopHuman.setText(dataBean.getEnter_shop_human());
        mAddFans.setText(dataBean.getAdd_fans());
        mShopBuyNumber.setText(dataBean.getSales_volume());
        // Clearing first makes a repeated fetch replace the goods rows instead of appending
        // duplicates.
        arrayList.clear();
        arrayList.addAll(dataBean.getGoods());
        adapter.notifyDataSetChanged();
    }

    /**
     * Left empty: this screen registers no SDK and keeps no presenter state.
     */
    @Override
    protected void registerSDK() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void unRegisterSDK() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Left empty; errors from openLiveData are handled in its own callback, not here.
     */
    @Override
    public void onError(Throwable e) {

    }
}
