package com.talvonex.hry.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talvonex.hry.app.bean.LiveGoodsWebBean;

/** Opens web pages of the shop. */
public class ActivityJump {
    private static final String GOODS_PAGE = "https://mall.shop.example/#/product/";

    public static void toWebActivity(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The goods page of itemId, telling where the visit came from and, from a live, its room. */
    public static void liveGoodsToWeb(Activity activity, String itemId, LiveGoodsWebBean bean, boolean fromLive) {
        String url = GOODS_PAGE + itemId + "?from=" + bean.from;
        if (fromLive && bean.room_id != null) url += "&roomId=" + bean.room_id;
        toWebActivity(activity, url);
    }
}
