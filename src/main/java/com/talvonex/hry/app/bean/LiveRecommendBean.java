/*
 * Card data for one room in the featured and category lists: cover, title, anchor, live status,
 * counts kept as text, and a list of goods thumbnails with prices. isPlayCount and isThumbs tell a
 * view whether to hide a count. getLive_goods spares callers a null check when the goods list is
 * missing.
 */
package com.talvonex.hry.app.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** A room card of the featured and category lists (index/ls). */
public class LiveRecommendBean {
    private String id;
    private String title;
    private String cover_img;
    private String anchor_name;
    private String anchor_avatar;
    private int live_status;
    private String play_count;
    private String goods_count;
    private String thumbs;
    private List<LiveGoodsBean> live_goods;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getAnchor_name() {
        return anchor_name;
    }

    public String getAnchor_avatar() {
        return anchor_avatar;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getPlay_count() {
        return play_count;
    }

    public String getGoods_count() {
        return goods_count;
    }

    public String getThumbs() {
        return thumbs;
    }

    /** Never null. */
    public List<LiveGoodsBean> getLive_goods() {
        // When the list is missing, each call returns a new empty list, so adding to it changes
        // nothing in the bean; a present list is returned as is.
        return live_goods == null ? new ArrayList<LiveGoodsBean>() : live_goods;
    }

    /** True when there is no view count to show. */
    public boolean isPlayCount() {
        // For example null, "" and "0" hide the count, while "12" shows it.
        return TextUtils.isEmpty(play_count) || "0".equals(play_count);
    }

    /** True when there is no like count to show. */
    public boolean isThumbs() {
        // Same test as isPlayCount, applied to the like count.
        return TextUtils.isEmpty(thumbs) || "0".equals(thumbs);
    }

    public static class LiveGoodsBean {
        private String thumb;
        private String price;

        public String getThumb() {
            return thumb;
        }

        public String getPrice() {
            return price;
        }
    }
}
