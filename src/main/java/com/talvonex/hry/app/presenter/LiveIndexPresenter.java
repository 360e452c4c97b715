/*
 * Presenter for the live index page. loadBanner requests banner data from LiveIndexModel and, if a
 * view is still attached when the answer arrives, passes the list to completeBanner.
 */
package com.talvonex.hry.app.presenter;

import com.talvonex.hry.app.base.BasePresenter;
import com.talvonex.hry.app.bean.BannerBean;
import com.talvonex.hry.app.contract.LiveIndexContract;
import com.talvonex.hry.app.model.LiveIndexModel;
import com.talvonex.hry.app.network.processor.DefaultCallback;

import java.util.ArrayList;

public class LiveIndexPresenter extends BasePresenter<LiveIndexContract.View> implements LiveIndexContract.Presenter {
    LiveIndexModel liveIndexModel = new LiveIndexModel();
    @Override
    public void loadBanner() {
        if (isViewAttached()) {
            liveIndexModel.daoBanner(new DefaultCallback<ArrayList<BannerBean>>() {
                @Override
                public void onSuccess(ArrayList<BannerBean> data) {
                    // The list goes to the view as received, with no isArrayNull check, so an
                    // empty list is delivered too.
                    if (mView!=null) mView.completeBanner(data);
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }
    }
}
