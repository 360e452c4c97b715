/*
 * Shows the live room's goods as a half-screen bottom sheet where the anchor starts or ends
 * explaining an item, deletes an item or edits its description. initView copies the argument list
 * into arrayList, which backs the adapter, and mGoodsListBeans keeps the same order so one row
 * position indexes both lists. onClick gets the row position from the view tag. Explain clicks
 * change state and reorder at once, while delete and edit go through a dialog and a POST and touch
 * the lists only on success. Each change is reported to the AnchorLiveBack listener when one is
 * set.
 */
package com.talvonex.hry.app.ui.live;

import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvonex.hry.R;
import com.talvonex.hry.app.adapter.DelegateAdapter;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.live.anchor.dialog.EditGoodsDialog;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.app.utils.ScreenUtil;
import com.talvonex.hry.app.widget.dialog.DetermineCallback;
import com.talvonex.hry.app.widget.dialog.NoticeBuilder;
import com.talvonex.hry.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener handed to each row delegate and as the callback of EditGoodsDialog,
 * so edited text comes back through onEditGoodBack.
 */
public class AnchorLiveGoodsDialog extends DialogFragment implements View.OnClickListener, EditGoodsDialog.EditGoodBack {

    /**
     * Argument keys for the serialized goods list and the live id; newInstance writes them and
     * initView reads them back.
     */
    public static final String LIST = "list";
    public static final String Live_ID = "live_id";
    @BindView(R.id.dialog_live_recycler_view)
    RecyclerView mDialogLiveRecyclerView;
    @BindView(R.id.live_goods_number_view)
    TextView mLiveGoodsNumberView;
    /**
     * Set in onCreateView, which runs before onActivityCreated, so setWindowParams and initView
     * can use it.
     */
    Context mContext;
    String live_id;
    /**
     * Goods list as read from the arguments; onGoodsDefault reorders it, it is handed to onUpdate,
     * and it stays index-aligned with arrayList.
     */
    ArrayList<GoodsListBean> mGoodsListBeans;
    /**
     * Position of the clicked item found by onGoodsDefault's scan, used to remove it before
     * reinserting it.
     */
    int index;
    /**
     * Row position and goods id captured when delete is tapped; the delete callback reads them
     * when the response arrives, so a later tap replaces them.
     */
    int deleteTag;
    /**
     * Row position and goods id captured when edit is tapped, used by the edit request and its
     * success handler.
     */
    int indexTag;
    String itemDeleteID;
    String itemID;
    DelegateAdapter adapter;
    /**
     * Adapter data source; rebuilt from mGoodsListBeans after reordering so its positions match
     * that list.
     */
    ArrayList<Object> arrayList;
    AnchorLiveBack anchorLiveBack;

    /**
     * Puts the list and live id in the fragment arguments so initView can read them, including
     * after the fragment is recreated from saved state.
     */
    public static AnchorLiveGoodsDialog newInstance(ArrayList<GoodsListBean> goodsListBeans, String id) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(LIST, goodsListBeans);
        bundle.putString(Live_ID, id);
        AnchorLiveGoodsDialog anchorLiveGoodsDialog = new AnchorLiveGoodsDialog();
        anchorLiveGoodsDialog.setArguments(bundle);
        return anchorLiveGoodsDialog;
    }

    /**
     * Returns this so the listener can be set in the same expression as newInstance; with no
     * listener the dialog still updates its own list but reports nothing.
     */
    public AnchorLiveGoodsDialog setAnchorLiveBack(AnchorLiveBack anchorLiveBack) {
        this.anchorLiveBack = anchorLiveBack;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_anchor_live_goods, container, false);
        ButterKnife.bind(this, view);
        mContext = getContext();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LiveGoodsListDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window sizing comes first, then the list is filled; both need the dialog and the bound
        // views, which exist by this point.
        setWindowParams();
        initView();
    }

    private void initView() {
        Bundle arguments = getArguments();
        mGoodsListBeans = (ArrayList<GoodsListBean>) arguments.getSerializable(LIST);
        live_id = arguments.getString(Live_ID);
        arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.addAll(mGoodsListBeans);
        // The count label shows the number of goods, e.g. three items show "3"; a successful
        // delete updates it.
        mLiveGoodsNumberView.setText(String.valueOf(arrayList.size()));
        adapter = new DelegateAdapter();
        // AnchorLiveGoodsAdapter gets this fragment as its click listener, so the explain, delete
        // and edit buttons of each row land in onClick.
        adapter.delegateManager.addDelegate(new AnchorLiveGoodsAdapter(this));
        mDialogLiveRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mDialogLiveRecyclerView.setAdapter(adapter);
        adapter.setDataSource(arrayList);
        adapter.notifyDataSetChanged();
    }

    //屏幕设置
    public void setWindowParams() {
        // Returns early when there is no window, leaving the default size.
        if (getDialog().getWindow() == null) {
            return;
        }
        int screenHeight = ScreenUtil.getScreenHeight(mContext);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // A dim amount of 0 together with FLAG_DIM_BEHIND leaves the background undimmed. The
        // height is half the screen, e.g. 1920 px gives 960, at full width on the bottom edge.
        params.dimAmount = 0.0f;
        params.height = screenHeight / 2;
        params.width = ScreenUtil.getScreenWidth(mContext);
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        // Tapping above the sheet dismisses it.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.explain_view:
                // The tag is the row position in arrayList, cast straight to int.
                int index = (int) v.getTag();
                GoodsListBean goodsExplain = (GoodsListBean) arrayList.get(index);
                AppLog.d("goodsExplain>>>>" + "ExplainBefore" + goodsExplain.isExplainBefore() + "<<isExplainEnd>>>" + goodsExplain.isExplainEnd() + "<<goodsExplain.isExplainIng>>>>" + goodsExplain.isExplainIng());
                if (anchorLiveBack != null) {
                    // Items not yet explained and items already explained both ask the listener to
                    // start explaining; only an item being explained now asks it to end.
                    if (goodsExplain.isExplainBefore()) {//未讲解的---->讲解中的
                        anchorLiveBack.onExplain(goodsExplain.getItemid());
                    } else if (!goodsExplain.isExplainBefore() && goodsExplain.isExplainEnd()) {//已经讲解过的--->讲解中的
                        anchorLiveBack.onExplain(goodsExplain.getItemid());
                    } else {//讲解中的---->讲解结束的
                        anchorLiveBack.onEnd();
                    }
                }
                // Local state and order are updated whether or not a listener is set.
                onGoodsDefault(goodsExplain.getItemid());
                break;
            case R.id.live_goods_delete:
                // Confirmation comes first; the request runs only when the user taps the confirm
                // button.
                deleteTag = (int) v.getTag();
                Object o = arrayList.get(deleteTag);
                if (o instanceof GoodsListBean) {
                    itemDeleteID = ((GoodsListBean) o).getItemid();
                    new NoticeBuilder().content("确定删除吗").cancel("取消").determine("确定").onDetermine(new DetermineCallback() {
                        @Override
                        public void onDetermine() {
                            loadDeleteLive();
                        }
                    }).build().show(getFragmentManager(), "delete");
                }
                break;
            case R.id.live_goods_edit:
                // The chosen row is stored before the edit dialog opens because the new text comes
                // back later through onEditGoodBack.
                indexTag = (int) v.getTag();
                Object buys = arrayList.get(indexTag);
                if (buys instanceof GoodsListBean) {
                    itemID = ((GoodsListBean) buys).getItemid();
                    EditGoodsDialog editGoodsDialog = new EditGoodsDialog();
                    editGoodsDialog.setEditGoodBack(AnchorLiveGoodsDialog.this);
                    editGoodsDialog.show(getFragmentManager(), "editGoods");
                }
                break;
        }
    }

    //点击讲解的时候使讲解变成默认状态，使正在讲解的选项排到第一位
    private void onGoodsDefault(String itemID) {
        GoodsListBean goodsExplain = null;
        // One pass updates the clicked item and moves every other item being explained to the
        // ended state, so at most one item stays in progress afterwards.
        for (int i = 0; i < mGoodsListBeans.size(); i++) {
            GoodsListBean goodsListBean = mGoodsListBeans.get(i);
            boolean explainBefore = goodsListBean.isExplainBefore();
            boolean explainIng = goodsListBean.isExplainIng();
            boolean explainEnd = goodsListBean.isExplainEnd();
            if (goodsListBean.getItemid().equals(itemID)) {
                index = i;
                // Transitions: not yet explained becomes in progress, in progress becomes ended,
                // and ended becomes in progress again.
                if (explainBefore) {//变成讲解中
                    goodsListBean.setExplainBefore(!explainBefore);
                    goodsListBean.setExplainIng(true);
                } else if (!explainBefore && explainIng) {//已经讲解过的
                    goodsListBean.setExplainBefore(false);
                    goodsListBean.setExplainIng(false);
                    goodsListBean.setExplainEnd(true);
                } else if (!explainBefore && !explainIng && explainEnd) {//讲解中的
                    goodsListBean.setExplainBefore(false);
                    goodsListBean.setExplainIng(true);
                    goodsListBean.setExplainEnd(false);
                }
                goodsExplain = goodsListBean;
            } else {
                if (explainIng) {
                    goodsListBean.setExplainBefore(false);
                    goodsListBean.setExplainIng(false);
                    goodsListBean.setExplainEnd(true);
                }
            }
        }
        // The clicked item is taken out and put at the front when it is now in progress, or at the
        // end when it has ended. For example, with [A in progress, B not yet explained, C ended],
        // clicking B gives [B, A, C] with A ended.
        if (goodsExplain != null) {
            boolean isExplainBefore = goodsExplain.isExplainBefore();
            boolean isExplainIng = goodsExplain.isExplainIng();
            boolean isExplainEnd = goodsExplain.isExplainEnd();
            goodsExplain.isExplainEnd();
            mGoodsListBeans.remove(index);
            if (!isExplainBefore && isExplainIng) {//讲解中的
                mGoodsListBeans.add(0, goodsExplain);
            } else if (!isExplainBefore && !isExplainIng && isExplainEnd) {//已经讲解过的
                mGoodsListBeans.add(goodsExplain);
            }
        }

        // arrayList is rebuilt from the reordered list so row positions and the tags read in
        // onClick match it; scrolling to 0 shows the item now in progress.
        arrayList.clear();
        arrayList.addAll(mGoodsListBeans);
        adapter.notifyDataSetChanged();
        mDialogLiveRecyclerView.scrollToPosition(0);
        if (anchorLiveBack != null) {
            anchorLiveBack.onUpdate(mGoodsListBeans);
        }
    }

    /**
     * 删除商品
     */
    private void loadDeleteLive() {
        // Does nothing when no goods id was captured.
        if (TextUtils.isEmpty(itemDeleteID)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", live_id);
        map.put("goods_id", itemDeleteID);
        HttpHelper.obtain().post("https://api.shop.example/lives/rooms/deleteGoods", map, new DefaultCallback<ArrayList>() {

            @Override
            public void onSuccess(ArrayList result) {
                ToastUtil.showToast("删除成功");
                // Removes the same position from both lists, which share one order.
                arrayList.remove(deleteTag);
                mGoodsListBeans.remove(deleteTag);
                adapter.notifyDataSetChanged();
                String number = String.valueOf(arrayList.size());
                mLiveGoodsNumberView.setText(number);
                // The listener gets the new count, the deleted id and the full list, in that
                // order.
                if (anchorLiveBack != null) {
                    anchorLiveBack.onNumber(number);
                    anchorLiveBack.onDelete(itemDeleteID);
                    anchorLiveBack.onUpdate(mGoodsListBeans);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    @Override
    public void onEditGoodBack(final String describe) {
        AppLog.d(">>>>>>>>>>" + describe);
        // An empty description sends no request.
        if (!TextUtils.isEmpty(describe)) {
            loadEditGoodsDescribe(describe);
        }
    }

    /**
     * 编辑商品接口调用
     */
    private void loadEditGoodsDescribe(final String describe) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", live_id);
        map.put("goods_id", itemID);
        map.put("describe", describe);
        HttpHelper.obtain().post("https://api.shop.example/lives/rooms/editGoodsDescribe", map, new DefaultCallback<List>() {

            @Override
            public void onSuccess(List result) {
                ToastUtil.showToast("编辑成功");
                // Updates the row at the stored edit position in both lists, then redraws only
                // that row.
                Object o = arrayList.get(indexTag);
                if (o instanceof GoodsListBean) {
                    GoodsListBean goods = (GoodsListBean) o;
                    mGoodsListBeans.get(indexTag).setDescribe(describe);
                    goods.setDescribe(describe);
                    adapter.notifyItemChanged(indexTag);
                    if (anchorLiveBack != null) {
                        anchorLiveBack.onEdit(goods);
                        anchorLiveBack.onUpdate(mGoodsListBeans);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Callbacks to the host screen for changes made in this dialog; each is invoked only when a
     * listener is set.
     */
    public interface AnchorLiveBack {
        //呼起小黄车的数量
        void onNumber(String number);

        //选中的商品变成讲解中的对象
        void onExplain(String itemID);

        //讲解中的商品结束讲解
        void onEnd();

        //编辑商品完成后，要进行相对应的商品信息调整
        void onEdit(GoodsListBean goodsListBean);

        //将删除的商品从列表中移除
        void onDelete(String itemID);

        /**
         * Receives mGoodsListBeans after every explain click, successful delete and successful
         * edit.
         */
        void onUpdate(ArrayList<GoodsListBean> goodsListBeans);
    }
}
