/*
 * Offers a bottom sheet of share targets for a live room and reports each completed share back to
 * the server. The constructor fixes three link-share entries, and showView builds the popup once
 * and reuses it. The popup lays the entries out in a one-row grid, and the adapter binds each
 * entry and attaches a click handler. A click that maps to a known platform runs shareMethod with
 * the shared link object, and a successful share triggers loadAddShareCount, which posts the room
 * id and closes the popup whatever the server answers.
 */
package com.talvonex.hry.app.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonex.hry.R;
import com.talvonex.hry.app.network.processor.DefaultCallback;
import com.talvonex.hry.app.network.processor.HttpHelper;
import com.talvonex.hry.enty.WebShare;
import com.talvonex.hry.utils.ImageUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareView {

    /**
     * Each entry carries a title, an icon URL, a type and a platform key; only entries of type
     * share_url reach shareMethod, and all three entries here are of that type.
     */
    List<WebShare> mWebShareList;
    Activity mActivity;
    String anchor_id;
    String mAnchor_avatar;
    String liveID;

    BasePopupView basePopupView;

    UMWeb mUMWeb;

    /**
     * anchor_id goes into the shared link, anchor_avatar becomes its thumbnail, and liveID is the
     * room id sent with the share-count request.
     */
    public ShareView(Activity activity, String anchor_id, String anchor_avatar, String liveID) {
        mWebShareList = new ArrayList<>();
        mWebShareList.add(new WebShare("微信", "http://app.example/View/index/img/appapi/comm/gs_wechat.png","share_url","wechat"));
        mWebShareList.add(new WebShare("QQ", "http://app.example/View/index/img/appapi/comm/gs_qq.png","share_url","qq"));
        mWebShareList.add(new WebShare("微博", "http://app.example/View/index/img/appapi/comm/gs_sina.png","share_url","sina"));
        this.mActivity = activity;
        this.anchor_id=anchor_id;
        this.liveID=liveID;
        this.mAnchor_avatar=anchor_avatar;
    }

    public void showView() {

        // Because the popup is built lazily, basePopupView stays null until the first showView,
        // and later calls show the same instance; the share callbacks dismiss it and rely on this
        // having happened.
        if (basePopupView == null) {
            basePopupView = new XPopup.Builder(mActivity)
                    .asCustom(new SharePop(mActivity, mWebShareList));
        }
        basePopupView.show();
    }

    /**
     * Error and cancel close the popup at once, while a successful result leaves it open until
     * loadAddShareCount finishes; onStart does nothing.
     */
    private void shareMethod(UMWeb web, SHARE_MEDIA media) {
        new ShareAction(mActivity).setPlatform(media).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                loadAddShareCount();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                basePopupView.dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                basePopupView.dismiss();
            }
        }).withMedia(web).share();
    }


    /**
     * The request body holds only the room id under "id". Both success and error close the popup,
     * so a failed count still ends the share flow, and the response list is never read.
     */
    private void loadAddShareCount() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", liveID);
        HttpHelper.obtain().post("https://api.example/lives/rooms/addShareCount", params, new DefaultCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList response) {
                basePopupView.dismiss();

            }

            @Override
            public void onError(Throwable ex) {
                basePopupView.dismiss();
            }
        });
    }

    private class SharePop extends BottomPopupView {
        private List<WebShare> mWebShareList;

        public SharePop(@NonNull Context context, List<WebShare> webShareList) {
            super(context);
            mWebShareList = webShareList;
        }


        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_free_web_share;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            RecyclerView recyclerView = findViewById(R.id.rv_share);
            // The span count equals the entry count, so the three entries sit side by side as one
            // row of three columns.
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, mWebShareList.size()));
            recyclerView.setAdapter(new ShareAdapter(R.layout.item_web_share, mWebShareList));

            findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private class ShareAdapter extends BaseQuickAdapter<WebShare, BaseViewHolder> {
        ShareAdapter(int layoutResId, @Nullable List<WebShare> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final WebShare item) {
            ImageUtils.setImage(mActivity, item.getImg(), helper.getView(R.id.iv_share));
            helper.setText(R.id.tv_share, item.getTitle());
            // The link is the registration page with anchor_id appended as the tgid value. Every
            // item builds the same link, title, thumbnail and description into the shared mUMWeb
            // field, so each bind replaces it with equal content and the click handlers read
            // whichever was built last.
            String url="http://www.share.example/?mod=wap&act=app_register&ctrl=kz_register_view&tgid="+anchor_id;
            mUMWeb = new UMWeb(url);
            mUMWeb.setTitle("要直播，上星河");//标题
            mUMWeb.setThumb(new UMImage(mActivity, mAnchor_avatar));  //缩略图
            mUMWeb.setDescription("要直播，上星河，我在星河直播，快点来围观一下吧");//描述

            helper.getView(R.id.ll_web_share).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Platform keys map to share targets, and a key outside the five cases does
                    // nothing; the constructor's entries use only wechat, qq and sina.
                    if (item.getType().equals("share_url")) {

                        switch (item.getShare_platform()) {
                            case "wechat_circle":
                                shareMethod(mUMWeb, SHARE_MEDIA.WEIXIN_CIRCLE);
                                break;
                            case "wechat":
                                shareMethod(mUMWeb, SHARE_MEDIA.WEIXIN);
                                break;
                            case "qq":
                                shareMethod(mUMWeb, SHARE_MEDIA.QQ);
                                break;
                            case "qq_qzone":
                                shareMethod(mUMWeb, SHARE_MEDIA.QZONE);
                                break;
                            case "sina":
                                shareMethod(mUMWeb, SHARE_MEDIA.SINA);
                                break;
                        }

                    }
                }
            });

        }
    }
}
