/*
 * Statistics of one live as read from the server: viewer, like, shop-visit, new-fan and sales
 * figures, all kept as text, plus the goods shown with their click counts. Getters only, so the
 * fields are filled reflectively.
 */
package com.talvonex.hry.app.bean;

import java.util.List;

/** Figures of a live (getLiveData). */
public class LiveDataBean {
    private String view_count;
    private String thumb_count;
    private String enter_shop_count;
    private String enter_shop_human;
    private String add_fans;
    private String sales_volume;
    /**
     * Null when the answer has no goods key; unlike LiveRecommendBean, there is no empty-list
     * fallback here.
     */
    private List<GoodsBean> goods;

    public String getView_count() {
        return view_count;
    }

    public String getThumb_count() {
        return thumb_count;
    }

    public String getEnter_shop_count() {
        return enter_shop_count;
    }

    public String getEnter_shop_human() {
        return enter_shop_human;
    }

    public String getAdd_fans() {
        return add_fans;
    }

    public String getSales_volume() {
        return sales_volume;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /** A goods item of the live with its click count. */
    public static class GoodsBean {
        private String name;
        private String thumb;
        private String goods_click_count;

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getGoods_click_count() {
            return goods_click_count;
        }
    }
}
