/*
 * Requests the mall category list from SelectGoodsModel and passes the returned list to the
 * attached view.
 */
package com.talvonex.hry.app.presenter;

import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.bean.MallChildrenBean;
import com.talvonex.hry.app.contract.SelectGoodsContract;
import com.talvonex.hry.app.model.SelectGoodsModel;
import com.talvonex.hry.app.network.processor.DefaultCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectGoodsPresenter extends BasePresenter<SelectGoodsContract.View> implements SelectGoodsContract.Presenter {

    SelectGoodsModel selectGoodsModel = new SelectGoodsModel();

    @Override
    public void loadMallChildren() {
        if (isViewAttached()) {
            HashMap<String, Object> params = new HashMap<>();
            // The parent id is fixed at 0, so every call asks for the same level, and no paging
            // parameters are sent.
            params.put("pid", 0);
            selectGoodsModel.daoMallChildren(params, new DefaultCallback<ArrayList<MallChildrenBean>>() {
                @Override
                public void onSuccess(ArrayList<MallChildrenBean> data) {
                    if (mView != null) {
                        // The list is passed through as received, with no null or empty check, so
                        // completeMallChildren must cope with both.
                        mView.completeMallChildren(data);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }
}
