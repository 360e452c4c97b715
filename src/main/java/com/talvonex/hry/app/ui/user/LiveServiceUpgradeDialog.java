/*
 * A bottom-anchored dialog that lists upgrade services and lets the user pick one and open it as a
 * web page. onActivityCreated sizes the window and attaches a DelegateAdapter backed by arrayList.
 * When arguments are present, it posts the type from newInstance to the service list endpoint and
 * replaces the list on success. Clicks on a row's image return to onClick through the adapter with
 * the row position in the tag; onClick marks only that row as selected and stores its url, market
 * id and name. The complete button opens the stored url with an upgrade parameter chosen from the
 * name, then dismisses.
 */
package com.talvonex.hry.app.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.bean.ServiceUpgradeBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.utils.ActivityJump;
import com.talvonex.hry.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveServiceUpgradeDialog extends DialogFragment implements View.OnClickListener {

    public static final String TYPE = "Type";
    public static final int type_1 = 1;
    public static final int type_2 = 2;
    @BindView(R.id.live_service_recycler_view)
    RecyclerView mLiveServiceRecyclerView;
    DelegateAdapter delegateAdapter;
    ArrayList<Object> arrayList = new ArrayList<>();
    /**
     * Default for when there are no arguments; newInstance always supplies one.
     */
    int type = type_1;
    String mUrl,MarketId,Name;
    /**
     * Not reset between clicks, so if the selected name matches neither label, the suffix from an
     * earlier completion is reused.
     */
    String upgrade = "";

    /**
     * The type travels in the arguments bundle, so it survives the fragment being recreated.
     */
    public static LiveServiceUpgradeDialog newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE,type);
        LiveServiceUpgradeDialog liveGoodsListDialog = new LiveServiceUpgradeDialog();
        liveGoodsListDialog.setArguments(bundle);
        return liveGoodsListDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_service_upgrade,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog itself is built.
        setStyle(STYLE_NORMAL,R.style.LiveGoodsListDialog);
    }

    @OnClick({R.id.close_live_service,R.id.go_complete_view})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close_live_service:
                dismiss();
                break;
            case R.id.go_complete_view:
                // mUrl is set only when a row is selected; with no selection a toast appears
                // instead, and the dialog is dismissed in both cases.
                if (!TextUtils.isEmpty(mUrl)){
                    if ("主播".equals(Name)){
                        upgrade = "&upgrade=anchor";
                    }else if ("运营商".equals(Name)){
                        upgrade = "&upgrade=merchant";
                    }
                    ActivityJump.toWebActivity(getActivity(),mUrl + upgrade);
                }else{
                    ToastUtil.showToast("未选择升级服务");
                }

                dismiss();
                break;
            // This id is not in @OnClick; these clicks arrive because the adapter was given this
            // dialog as its listener.
            case R.id.live_service_box:
                int position = (int) view.getTag();
                // Every selection is cleared first, so after this click exactly one row is marked.
                for (int i = 0;i < arrayList.size(); i++){
                    if (arrayList.get(i) instanceof ServiceUpgradeBean){
                        ((ServiceUpgradeBean) arrayList.get(i)).setSelect(false);
                    }
                }
                // This relies on the adapter position matching the index in arrayList, the list
                // passed to setDataSource, and on that entry being a ServiceUpgradeBean.
                ServiceUpgradeBean bean = (ServiceUpgradeBean) arrayList.get(position);
                bean.setSelect(true);
                mUrl = bean.getUrl();
                MarketId = bean.getMarket_id();
                Name = bean.getName();
                // A full refresh rebinds every row, so both the previously selected row and the
                // new one update their images.
                delegateAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because getDialog() must already exist for its window to be configured.
        setWindowParams();

        Bundle bundle = getArguments();

        delegateAdapter = new DelegateAdapter();
        delegateAdapter.delegateManager.addDelegate(new LiveServiceUpgradeAdapter(this));
        mLiveServiceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        mLiveServiceRecyclerView.setAdapter(delegateAdapter);
        // The adapter is given arrayList, and the success callback clears and refills that same
        // list instead of passing in a new one.
        delegateAdapter.setDataSource(arrayList);

        if (bundle != null){
            type = bundle.getInt(TYPE);

            HashMap<String,Object> map = new HashMap<>();
            map.put("type",type);
            HttpHelper.obtain().post("https://api.app.example/market/valueadded/list2", map, new DefaultCallback<ArrayList<ServiceUpgradeBean>>() {
                @Override
                public void onSuccess(ArrayList<ServiceUpgradeBean> list) {
                    // A null result keeps the current list. An error also keeps it and shows a
                    // toast.
                    if (list != null){
                        arrayList.clear();
                        arrayList.addAll(list);
                        delegateAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showToast("获取升级服务失败");
                }
            });
        }
    }

    public void setWindowParams(){
        // Returns early and leaves the default window settings if the dialog has no window.
        if (getDialog().getWindow() == null) return;
        WindowManager.LayoutParams mLayoutParams = getDialog().getWindow().getAttributes();
        // Dims what is behind the dialog to 0.4 on a scale from 0 (none) to 1 (fully dark).
        mLayoutParams.dimAmount = 0.4f;
        mLayoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(mLayoutParams);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Full width and content height, combined with BOTTOM gravity, lay the dialog out as a
        // sheet along the bottom edge.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
