/*
 * Bottom half-screen list of the goods in a live room, fetched by live_id and shown through a
 * DelegateAdapter whose one delegate, LiveGoodsListAdapter, receives the view type and this
 * dialog. The arrayList handed to the adapter is the single data store. The fetch appends to it, a
 * confirmed delete removes from it, and an edit changes one item's describe; each change is
 * followed by an adapter refresh, and a fetch or delete also updates the count label. Delete and
 * edit take two steps: onClick records the position and item id in fields, then a NoticeBuilder
 * confirmation or the EditGoodsDialog callback sends the request that reads them.
 */
package com.talvonex.hry.app.ui.live.anchor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.live.anchor.LiveGoodsListAdapter;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.ScreenUtil;
import com.talvonex.hry.app.widget.dialog.DetermineCallback;
import com.talvonex.hry.app.widget.dialog.NoticeBuilder;
import com.talvonex.hry.utils.ActivityJump;
import com.talvonex.hry.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveGoodsListDialog extends DialogFragment implements View.OnClickListener, EditGoodsDialog.EditGoodBack {
    /**
     * Argument keys read back in initView; the type value is passed on to the list delegate.
     */
    public static final String View_Type = "type";
    public static final String Live_Id = "Live_id";
    public static final int TYPE_NODE = 0;
    public static final int TYPE_Live = 1;
    @BindView(R.id.dialog_live_recycler_view)
    RecyclerView mDialogLiveRecyclerView;
    @BindView(R.id.live_goods_number_view)
    TextView mLiveGoodsNumberView;
    int type;
    DelegateAdapter adapter;
    /**
     * After setDataSource the adapter reads this same list, so each change here must be followed
     * by a notify call before it shows.
     */
    ArrayList<Object> arrayList;
    Context mContext;
    String live_id;
    LiveGoodsBack liveGoodsBack;

    public LiveGoodsListDialog() {
    }

    public static LiveGoodsListDialog newInstance(int type, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt(View_Type, type);
        bundle.putString(Live_Id, id);
        LiveGoodsListDialog liveGoodsListDialog = new LiveGoodsListDialog();
        liveGoodsListDialog.setArguments(bundle);
        return liveGoodsListDialog;
    }

    public void setLiveGoodsBack(LiveGoodsBack liveGoodsBack) {
        this.liveGoodsBack = liveGoodsBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_goods_list, container, false);
        ButterKnife.bind(this, view);
        // Captured here because setWindowParams, which runs later from onActivityCreated, reads
        // the screen size through it.
        mContext = getContext();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(android.support.v4.app.DialogFragment.STYLE_NORMAL, R.style.LiveGoodsListDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setWindowParams();
        initView();
    }

    private void initView() {
        Bundle bundle = getArguments();
        type = bundle.getInt(View_Type);
        live_id = bundle.getString(Live_Id);
        // A new list is made on every initView call, so goods from an earlier view are not carried
        // over.
        arrayList = new ArrayList<>();
        adapter = new DelegateAdapter();
        LiveGoodsListAdapter liveGoodsListAdapter = new LiveGoodsListAdapter(type, this);
        adapter.delegateManager.addDelegate(liveGoodsListAdapter);
        mDialogLiveRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mDialogLiveRecyclerView.setAdapter(adapter);
        adapter.setDataSource(arrayList);
        AppLog.d("live_id>>>>>" + live_id);
        // With an empty or missing id, no request is made; the list stays empty and the count
        // label keeps its layout text.
        if (!TextUtils.isEmpty(live_id)) {
            loadRoomsGetGoods();
        }
    }

    private void loadRoomsGetGoods() {
        AppLog.d("live_id>>>>>" + live_id);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", live_id);
        // The room id is sent as the id parameter; on failure, the error message is shown as a
        // toast and the list is left as it is.
        HttpHelper.obtain().get("https://api.livemall.example/lives/rooms/getGoods", map, new DefaultCallback<ArrayList<GoodsListBean>>() {
            @Override
            public void onSuccess(ArrayList<GoodsListBean> list) {
                completeRoomsGoods(list);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    private void completeRoomsGoods(ArrayList<GoodsListBean> list) {
        // Appends to whatever the list already holds; the label shows the resulting size, e.g. 3
        // goods gives "3".
        arrayList.addAll(list);
        mLiveGoodsNumberView.setText(String.valueOf(arrayList.size()));
        adapter.notifyDataSetChanged();
    }

    public void setWindowParams() {
        if (getDialog().getWindow() == null) {
            return;
        }
        int screenHeight = ScreenUtil.getScreenHeight(mContext);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.dimAmount = 0f;
        // Half the screen height by integer division, e.g. 1920 px gives 960; the width below is
        // the full screen width.
        layoutParams.height = (screenHeight / 2);
        layoutParams.width = ScreenUtil.getScreenWidth(mContext);
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Expects view tags: an Integer position for delete and edit, and the GoodsListBean itself for
     * the product row.
     */
    @Override
    public void onClick(View view) {
        Object object;
        switch (view.getId()) {
            case R.id.live_goods_delete:
                // The position and id are kept in fields because the request runs later from the
                // confirmation callback; each new delete click overwrites them.
                deleteTag = (int) view.getTag();
                object = arrayList.get(deleteTag);
                if (object instanceof GoodsListBean) {
                    itemDeleteID = ((GoodsListBean) object).getItemid();
                }
                // The request is sent only when the determine button is pressed; cancelling leaves
                // the list unchanged.
                new NoticeBuilder().content("确定删除吗").cancel("取消").determine("确定").onDetermine(new DetermineCallback() {
                    @Override
                    public void onDetermine() {
                        loadDeleteLive();
                    }
                }).build().show(getFragmentManager(), "delete");
                break;
            case R.id.live_goods_edit:
                // Only GoodsListBean rows open the editor; its result comes back through
                // onEditGoodBack, which relies on indexTag and itemID set here.
                indexTag = (int) view.getTag();
                object = arrayList.get(indexTag);
                if (object instanceof GoodsListBean) {
                    itemID = ((GoodsListBean) object).getItemid();
                    // The editor is shown through the same fragment manager as this dialog, with
                    // this dialog as its callback.
                    EditGoodsDialog editGoodsDialog = new EditGoodsDialog();
                    editGoodsDialog.setEditGoodBack(this);
                    editGoodsDialog.show(getFragmentManager(), "editGoods");
                }
                break;
            case R.id.notice_goods_layout:
                GoodsListBean goodsListBean = (GoodsListBean) view.getTag();
                // Opens the product page in the web activity, with the item id in the path and
                // this room's live_id in the query.
                ActivityJump.toWebActivity(getActivity(), "https://mall.livemall.example/#/product/" + goodsListBean.getItemid() + "?&from=live&roomId=" + live_id);
                break;
        }
    }

    /**
     * The pending delete target: the item id for the request and the list position for the local
     * removal.
     */
    String itemDeleteID;
    int deleteTag;

    private void loadDeleteLive() {
        // No request is made without an item id, e.g. when no delete click has recorded one yet.
        if (TextUtils.isEmpty(itemDeleteID)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", live_id);
        map.put("goods_id", itemDeleteID);
        HttpHelper.obtain().post("https://api.livemall.example/lives/rooms/deleteGoods", map, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList list) {
                ToastUtil.showToast("删除成功");
                // remove(int) drops the item by position; the count then shrinks, e.g. from 5 to
                // 4, and "4" goes both to the label and to LiveGoodsBack.
                arrayList.remove(deleteTag);
                adapter.notifyDataSetChanged();
                String number = String.valueOf(arrayList.size());
                mLiveGoodsNumberView.setText(number);
                if (liveGoodsBack != null) {
                    liveGoodsBack.onNumber(number);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * The pending edit target, set in onClick and read when the edit request succeeds.
     */
    int indexTag;
    String itemID;

    @Override
    public void onEditGoodBack(String data) {
        AppLog.d(">>>>>>>>>>" + data);
        // Empty text sends no request, matching EditGoodsDialog's own check.
        if (!TextUtils.isEmpty(data)) {
            loadEditGoodsDescribe(data);
        }
    }

    /**
     * Sends the room id, the item id saved in onClick and the new text; on success, only the local
     * item at indexTag is updated and just that row is redrawn.
     */
    private void loadEditGoodsDescribe(final String data) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", live_id);
        map.put("goods_id", itemID);
        map.put("describe", data);
        HttpHelper.obtain().post("https://api.livemall.example/lives/rooms/editGoodsDescribe", map, new DefaultCallback<List>() {
            @Override
            public void onSuccess(List list) {
                ToastUtil.showToast("编辑成功");
                Object object = arrayList.get(indexTag);
                if (object instanceof GoodsListBean) {
                    ((GoodsListBean) object).setDescribe(data);
                    adapter.notifyItemChanged(indexTag);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * An IllegalStateException raised while showing is caught, and the dialog is not shown.
     */
    @Override
    public void show(android.support.v4.app.FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Receives the new goods count, as a string, after each successful delete.
     */
    public interface LiveGoodsBack {
        void onNumber(String number);
    }
}
