/*
 * Shows live-room statistics: view, thumb, enter-shop and add-fans counts, plus a list of goods
 * with their click counts. openLiveData records the room id, stamps the current time, spins the
 * refresh icon and requests the data over HTTP. A successful reply fills the text views and
 * replaces the list contents, and a failure shows a toast. The refresh icon repeats the request
 * for the last room id, so it does nothing until openLiveData has run with a non-empty id.
 */
package com.talvonex.hry.app.ui.live.anchor;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvonex.hry.R;

import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.base.BaseFragment;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.LiveDataBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.utils.DateUtils;
import com.talvonex.hry.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AnchorRightFragment extends BaseFragment<BasePresenter, BaseView> implements BaseView{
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
    @BindView(R.id.now_time)
    TextView mNowTime;
    @BindView(R.id.refresh_view)
    ImageView mRefreshView;
    DelegateAdapter adapter;
    /**
     * This list is shared with the adapter by reference in initView, so liveDataView refills this
     * same list rather than replacing it.
     */
    ArrayList<Object> arrayList;
    /**
     * Holds the last room id passed to openLiveData. It stays null until then, which keeps the
     * refresh click inactive.
     */
    String liveID;
    @Override
    protected int initCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_anchor_right;
    }

    @Override
    protected void initView() {
        // The list and adapter must exist before any openLiveData reply arrives, because
        // liveDataView writes into both.
        arrayList = new ArrayList<>();
        adapter = new DelegateAdapter();
        adapter.delegateManager.addDelegate(new AnchorRightAdapter());
        adapter.setDataSource(arrayList);
        mClickListRecycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mClickListRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.refresh_view)
    public void OnClick(View v){
        // Refresh only re-sends the request once a room id is known.
        if (v.getId() == R.id.refresh_view && !TextUtils.isEmpty(liveID)){
            openLiveData(liveID);
        }
    }
    public void openLiveData(String liveID){
        // Spins the icon one full turn over 800 ms as feedback. The animation is not tied to the
        // request, so it ends on its own even when the reply is slower.
        ObjectAnimator.ofFloat(mRefreshView, "rotation", 0f, 360f).setDuration(800).start();
        this.liveID = liveID;
        // The time shown marks when the request was sent, not when the data arrived.
        mNowTime.setText("统计时间:"+ DateUtils.SimpleDateFormat());
        HashMap<String,Object> map = new HashMap<>();
        map.put("id",liveID);
        HttpHelper.obtain().get("https://api.live-shop.example/lives/rooms/getLiveData",map,new DefaultCallback<LiveDataBean>(){

            @Override
            public void onSuccess(LiveDataBean liveDataBean) {
                // A null body is ignored, which leaves the previous figures on screen.
                if (liveDataBean!=null)
                    liveDataView(liveDataBean);
            }

            @Override
            public void onError(Throwable e) {
                // The call is qualified with the outer class because an unqualified onError here
                // would call the callback's own method.
                AnchorRightFragment.this.onError(e);
            }
        });
    }

    private void liveDataView(LiveDataBean liveDataBean) {
        mViewCount.setText(liveDataBean.getView_count());
        mThumbCount.setText(liveDataBean.getThumb_count());
        mEnterShopCount.setText(liveDataBean.getEnter_shop_count());
        mEnterShopHuman.setText(liveDataBean.getEnter_shop_human());
        mAddFans.setText(liveDataBean.getAdd_fans());
        // Clearing before addAll replaces the goods rows instead of appending to them, so repeated
        // refreshes do not duplicate entries.
        arrayList.clear();
        arrayList.addAll(liveDataBean.getGoods());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void registerSDK() {

    }
    @Override
    protected void unRegisterSDK() {

    }
    @Override
    public void hideLoading() {

    }
    @Override
    public void showLoading() {

    }
    @Override
    public void onError(Throwable t) {
        // Request failures from openLiveData end here and are shown as a toast of the exception
        // message.
        ToastUtil.showToast(t.getMessage());
    }
}
