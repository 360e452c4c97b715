/*
 * Builds the query for one page of the goods list from the view's filter choices and sends it to
 * SelectListModel, with a loading state shown until the reply. The public constants are the values
 * callers pass as sort, by and onlyCoupons. A search name overrides the category filter; without a
 * name, cid and onLine decide the category.
 */
package com.talvonex.hry.app.presenter;

import android.text.TextUtils;

import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.bean.GoodsListDataBean;
import com.talvonex.hry.app.contract.SelectListContract;
import com.talvonex.hry.app.model.SelectListModel;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.utils.AppLog;

import java.util.HashMap;

public class SelectListPresenter extends BasePresenter<SelectListContract.View> implements SelectListContract.Presenter {

    /**
     * Values for the onlyCoupons argument, which is sent as only_coupons.
     */
    public static final int only_coupons_yes = 1;
    public static final int only_coupons_no = 0;

    /**
     * Values for the sort and by arguments; by offers brokerage alongside desc and asc.
     */
    public static final String sort_default = "0", sort_price = "1", sort_sales = "2";
    public static final String desc = "1", asc = "2",brokerage = "3";

    SelectListModel selectListModel = new SelectListModel();

    @Override
    public void loadMallList(int page, int pageSize, String sort, String by, String name, String cid, int onlyCoupons, String onLine) {
        if (isViewAttached()) {
            HashMap<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(cid)) {
                params.put("cid", cid);
            }
            // A non-empty name overwrites any cid put above with "0" and fixes cate_type at "0",
            // so a search ignores the category. For example, name "shoe" with cid "12" sends cid
            // "0" and cate_type "0". Without a name, cate_type carries onLine, and cid is sent
            // only if it is non-empty.
            if (!TextUtils.isEmpty(name)) {
                params.put("name", name);
                params.put("cid","0");
                params.put("cate_type","0");
            }else {
                params.put("cate_type", onLine);
            }
            params.put("sort", sort);
            params.put("by", by);
            // live_commission is sent as 1 on every request, whatever the caller passes.
            params.put("live_commission",1);
            params.put("page", page);
            params.put("page_size", pageSize);
            params.put("only_coupons", onlyCoupons);
            AppLog.d("map>>>>>>" + params.toString());
            // This showLoading is paired with a hideLoading in both callbacks, so the indicator
            // clears on success and on failure.
            mView.showLoading();
            selectListModel.daoMallList(params, new DefaultCallback<GoodsListDataBean>() {
                @Override
                public void onSuccess(GoodsListDataBean data) {
                    mView.hideLoading();
                    mView.completeMallList(data.getData());
                }

                @Override
                public void onError(Throwable e) {
                    mView.hideLoading();
                    mView.onError(e);
                }
            });
        }
    }
}
