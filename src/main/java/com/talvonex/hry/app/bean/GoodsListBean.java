/*
 * Describes one product row in a goods list. Catalogue, price, sales and stock fields are kept as
 * strings, along with request-price data and view state. isExplain derives from the explain string
 * whether the item can be explained. Three separate flags track the before, during and after
 * phases of that explanation, and isNoSelect marks the row as being in a special state. Because
 * the class is Serializable, these view flags travel with the data when the bean is serialized.
 */
package com.talvonex.hry.app.bean;

import java.io.Serializable;

public class GoodsListBean implements Serializable {


    /**
     * brandname : string
     * amount : string
     * itemid : string
     * name : string
     * catid : string
     * brand_id : string
     * sub_cate : string
     * thumb : string
     * desc : string
     * sales : string
     * keywords : string
     * is_shipping : string
     * stock : string
     * reward : string
     * higher_price : string
     * lower_price : string
     * higher_origin_price : string
     * suggest : string
     * explain : string
     * sort : string
     * state : string
     * src : string
     * from : string
     * merchant_id : string
     * yn : string
     * spider : string
     * is_outlets : string
     * coupons_price : string
     */

    private String brandname;
    /**
     * Numeric-looking values such as amount, sales, stock and the prices are strings, so compare
     * them only after parsing. As text, "9" sorts after "10.5" because '9' is greater than '1'.
     */
    private String amount;
    /**
     * Starts as an empty string rather than null, so getItemid returns "" until a value is set.
     */
    private String itemid = "";//string 浏颜ID
    private String name;//string 商品名称
    private String catid;
    private String brand_id;
    private String thumb;//string 缩略图
    private String desc;//string 商品描述
    private String sales;//string 销量
    private String keywords;
    private String is_shipping;//string 是否支持七天无理由退货（字段已弃）
    private String stock;//string 剩余库存
    private String reward;//string 预期盈利
    private String higher_price;
    private String lower_price;
    private String higher_origin_price;//string 原价
    private String describe;//我的需求或愿望的描述，仅我的共享返回
    private String price;//我的需求或愿望的价格
    private String explain;//string 是否能说明（判断是否有说明）
    private String merchant_name;//string 商家名称
    private String is_outlets;//string 是否是直营店
    private String coupons_price;//string 券后价
    /**
     * View state rather than item data; it defaults to false.
     */
    private boolean isNoSelect;//当前条目是否处于特殊状态


    /**
     * Only ExplainBefore starts true. Nothing here keeps the three phase flags exclusive, so a
     * caller that sets one must clear the others, or two phases can be shown at once.
     */
    private boolean ExplainBefore = true;//说明开始前显示
    private boolean ExplainIng;//说明进行时显示
    private boolean ExplainEnd;//说明结束后显示

    /**
     * True only when explain is exactly "1". A null, "0", " 1" or any other text gives false, and
     * calling equals on the literal means a null never throws.
     */
    public boolean isExplain() {
        return "1".equals(explain);
    }

    public boolean isExplainBefore() {
        return ExplainBefore;
    }

    public void setExplainBefore(boolean explainBefore) {
        ExplainBefore = explainBefore;
    }

    public boolean isExplainIng() {
        return ExplainIng;
    }

    public void setExplainIng(boolean explainIng) {
        ExplainIng = explainIng;
    }

    public boolean isExplainEnd() {
        return ExplainEnd;
    }

    public void setExplainEnd(boolean explainEnd) {
        ExplainEnd = explainEnd;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isNoSelect() {
        return isNoSelect;
    }

    public void setNoSelect(boolean noSelect) {
        isNoSelect = noSelect;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }


    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getIs_shipping() {
        return is_shipping;
    }

    public void setIs_shipping(String is_shipping) {
        this.is_shipping = is_shipping;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getHigher_price() {
        return higher_price;
    }

    public void setHigher_price(String higher_price) {
        this.higher_price = higher_price;
    }

    public String getLower_price() {
        return lower_price;
    }

    public void setLower_price(String lower_price) {
        this.lower_price = lower_price;
    }

    public String getHigher_origin_price() {
        return higher_origin_price;
    }

    public void setHigher_origin_price(String higher_origin_price) {
        this.higher_origin_price = higher_origin_price;
    }


    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getIs_outlets() {
        return is_outlets;
    }

    public void setIs_outlets(String is_outlets) {
        this.is_outlets = is_outlets;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCoupons_price() {
        return coupons_price;
    }

    public void setCoupons_price(String coupons_price) {
        this.coupons_price = coupons_price;
    }
}
