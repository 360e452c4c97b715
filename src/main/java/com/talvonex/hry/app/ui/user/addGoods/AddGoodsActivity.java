/*
 * Lets the user build an ordered list of goods and returns their IDs to the caller as a result.
 * onCreate reads any previously chosen IDs. initView fills a three-column grid whose first entry
 * is a GoodsAddBean and fetches those chosen goods from the server. Goods picked in
 * SelectGoodsActivity come back through onActivityResult and are merged without duplicates.
 * arrayGoodsListList is shared with the adapter and the drag callback, so each change made to it
 * here is followed by a notify call, and the confirm view ends the screen with a comma-separated
 * ID list and a count.
 */
package com.talvonex.hry.app.ui.user.addGoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonex.hry.R;
import com.talvonex.hry.app.base.BaseActivity;
import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.base.BaseView;
import com.talvonex.hry.app.bean.GoodsAddBean;
import com.talvonex.hry.app.bean.GoodsListBean;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.app.ui.user.addGoods.select.SelectGoodsActivity;
import com.talvonex.hry.app.utils.AppLog;
import com.talvonex.hry.utils.ToastUtil;
import com.talvonex.hry.app.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class AddGoodsActivity extends BaseActivity<BasePresenter, BaseView> implements BaseView, View.OnClickListener {


    /**
     * Request code for the SelectGoodsActivity launch; onActivityResult only reads results that
     * carry it.
     */
    public static final int Add_Request_Code = 100;
    /**
     * Result extra key for the comma-separated goods IDs built in filterData.
     */
    public static final String Goods_Id = "goods_id";
    /**
     * Result extra key for the count of distinct IDs in that string.
     */
    public static final String Goods_Number = "Goods_Number";

    @BindView(R.id.add_goods_recycler)
    RecyclerView mAddGoodsRecycler;
    TouchAddGoodsAdapter touchAddGoodsAdapter;
    /**
     * Collects each kept item ID followed by a comma, e.g. "12,3,"; filterData trims the final
     * comma only when it builds the result.
     */
    StringBuilder stringBuilder = new StringBuilder();
    /**
     * 已添加商品ID
     */
    public String GoodsIDs;

    /**
     * Puts the already chosen IDs under "goods_ids", the key onCreate reads; the intent names no
     * target, so the caller must set the component before starting it.
     */
    public static Intent toAddGoods(String goods_ids) {
        Intent intent = new Intent();
        intent.putExtra("goods_ids", goods_ids);
        return intent;
    }

    /**
     * Number of distinct IDs appended by filterData, sent back under Goods_Number.
     */
    int mGoodsNumber;

    /**
     * Grid contents shared with touchAddGoodsAdapter: a GoodsAddBean at index 0 followed by
     * GoodsListBean items, hence the Object element type.
     */
    ArrayList<Object> arrayGoodsListList;
    /**
     * Map from item ID to goods that saveGoodsListJson writes back to shared preferences; while it
     * is null, deletions are not stored.
     */
    ArrayMap<String, GoodsListBean> arrayMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
        ButterKnife.bind(this);
        // Null or empty when the caller passed no IDs, and then initView skips the server fetch.
        GoodsIDs = getIntent().getStringExtra("goods_ids");
        initView();
    }


    /**
     * Asks the server for the goods named by GoodsIDs and appends them after the GoodsAddBean
     * entry; a null or empty response leaves the grid unchanged.
     */
    private void loadSelectedGoods() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goods_id", GoodsIDs);
        HttpHelper.obtain().get("https://api.shop.example/lives/other/getSelectedGoods", params, new DefaultCallback<ArrayList<GoodsListBean>>(){

            @Override
            public void onSuccess(ArrayList<GoodsListBean> data) {
                if(data != null && data.size() > 0) {
                    arrayGoodsListList.addAll(data);
                    touchAddGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Without the already selected goods, a result would drop them, so close without one.
                ToastUtil.showToast(e.getMessage());
                AddGoodsActivity.this.finish();
            }
        });

    }

    /**
     * The list must exist with its first entry before the adapter is built on it, and the drag
     * helper wraps that same adapter so that moves act on this list.
     */
    private void initView() {


        arrayGoodsListList = new ArrayList<>();
        arrayGoodsListList.add(new GoodsAddBean());
        touchAddGoodsAdapter = new TouchAddGoodsAdapter(arrayGoodsListList, this);

        GoodsItemDragCallback callback = new GoodsItemDragCallback(touchAddGoodsAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mAddGoodsRecycler);
        // Three columns, so position 0 is the top-left cell.
        mAddGoodsRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mAddGoodsRecycler.setAdapter(touchAddGoodsAdapter);
        if(!TextUtils.isEmpty(GoodsIDs)) {
            loadSelectedGoods();
        }
    }

    /**
     * Only the confirm view is bound here; the other two cases run for views that have this
     * activity set as their listener, which is what the item adapters do with the listener they
     * receive.
     */
    @OnClick({R.id.add_goods_determine_view})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.go_goods_list_view:
                //跳转到列表中选择
                startActivityForResult(new Intent(this, SelectGoodsActivity.class), Add_Request_Code);
                break;

            case R.id.delete_view:
                // The row's current position: a drag moves rows without rebinding their tags.
                int postion = mAddGoodsRecycler.findContainingViewHolder(view).getAdapterPosition();
                Object o = arrayGoodsListList.get(postion);
                // Only goods entries have a stored record to drop, but the entry is removed from
                // the grid whatever its type.
                if (o instanceof GoodsListBean) {
                    saveGoodsListJson(((GoodsListBean) o).getItemid());

                }
                arrayGoodsListList.remove(postion);
                touchAddGoodsAdapter.notifyDataSetChanged();
                break;
            case R.id.add_goods_determine_view:
                // Index 0 holds the GoodsAddBean, so a size of one means no goods; finishing then
                // sets no result, and the caller sees RESULT_CANCELED.
                if (arrayGoodsListList.size() >= 2) {
                    filterData(arrayGoodsListList);
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Joins the IDs of the goods entries in grid order, skipping repeats, then returns them as the
     * result and closes the screen.
     */
    private void filterData(ArrayList<Object> arrayGoodsListList){
        for (int i = 0; i < arrayGoodsListList.size(); i++) {

            Object o = arrayGoodsListList.get(i);
            if (o instanceof GoodsListBean) {
                String goods = ((GoodsListBean) o).getItemid() + ",";
                // Wrapping both sides in commas matches whole IDs only: with "12,3," collected, ID
                // 3 finds ",3," in ",12,3," and is skipped, while ID 2 finds no ",2," and is
                // added.
                if (!("," + stringBuilder).contains("," + goods)) {
                    stringBuilder.append(goods);
                    mGoodsNumber++;
                }
            }
        }

        String goods_id = stringBuilder.toString();

        // Drops the trailing comma, so "12,3," becomes "12,3".
        goods_id = goods_id.substring(0, goods_id.length() - 1);
        AppLog.d(">>goods_id>>>" + goods_id);
        Intent intent = new Intent();
        intent.putExtra(Goods_Id, goods_id);
        intent.putExtra(Goods_Number, mGoodsNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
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
    protected void unRegisterSDK() {

    }


    /**
     * 更新商品列表
     *
     * @param itemid
     */
    private void saveGoodsListJson(String itemid) {
        // The remaining map is serialized with Gson as a whole and replaces the "GoodsListArray"
        // preference, so the stored JSON matches arrayMap after each removal.
        if (arrayMap != null) {
            arrayMap.remove(itemid);
            String goodsList = new Gson().toJson(arrayMap);
            SharedPreferencesUtils.setParam(mContext, "GoodsListArray", goodsList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The extras are read only for RESULT_OK with this screen's request code; other results
        // are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == Add_Request_Code) {
                // The picker returns its choice as a serialized list under "selectArray".
                ArrayList<GoodsListBean> arrayList = (ArrayList<GoodsListBean>) data.getSerializableExtra("selectArray");
                requestFilterData(arrayList);
            }
        }

    }

    /**
     * 去重
     *
     * @param arrayList
     */
    private void requestFilterData(ArrayList<GoodsListBean> arrayList) {

        // New picks go after the existing entries, so the dedup below keeps the earlier copy and
        // drops the newer one.
        arrayGoodsListList.addAll(arrayList);

        // Compares every pair of goods entries by item ID; entries of other types, such as the
        // GoodsAddBean, are never removed.
        for (int i = 0; i < arrayGoodsListList.size() - 1; i++) {
            for (int j = i + 1; j < arrayGoodsListList.size(); j++) {
                Object object1 = arrayGoodsListList.get(i);
                Object object2 = arrayGoodsListList.get(j);
                if (object1 instanceof GoodsListBean && object2 instanceof GoodsListBean) {
                    GoodsListBean goodsBean1 = (GoodsListBean) object1;
                    GoodsListBean goodsBean2 = (GoodsListBean) object2;
                    if (goodsBean1.getItemid().equals(goodsBean2.getItemid())) {
                        // The post-decrement makes the loop check index j again, which now holds
                        // the element after the removed one: with A at 1, 3 and 4, removing index
                        // 3 shifts the second A down to 3, and j returns to 3 to remove it too.
                        arrayGoodsListList.remove(j--);
                    }
                }
            }
        }
        touchAddGoodsAdapter.notifyDataSetChanged();
    }


}
