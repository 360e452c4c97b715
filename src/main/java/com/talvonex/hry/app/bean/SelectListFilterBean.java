/*
 * Carries the filter state for a goods list query: search text, sort direction, sort key, a coupon
 * filter and the page category. Values are stored as given and read back through getters. Nothing
 * here converts or validates them.
 */
package com.talvonex.hry.app.bean;

public class SelectListFilterBean {
    String searchName;//查询的名称
    String sort;//升序1，降序2    优惠券排序（1.升序，2.降序）

    String by;//排序方式         优惠券排序（1.销量，2.价格，3.佣金）
//    由于接口不同 所以取最大的by来取值

    int only_coupons;//优惠券状态         是否优惠券筛选（1.全部，2.有）
//    由于接口问题，这个取值时只取有没有优惠券时value
    String cate_type;//当前页面的类别（全网浏颜列表，优惠券列表等等）
    /**
     * Parameters run searchName, sort, by, only_coupons, cate_type. sort and by are strings such
     * as "1" or "2", while only_coupons is an int, so passing 2 selects the with-coupon filter.
     */
    public SelectListFilterBean(String searchName, String sort, String by, int only_coupons, String cate_type) {
        this.searchName = searchName;
        this.sort = sort;
        this.by = by;
        this.only_coupons = only_coupons;
        this.cate_type = cate_type;
    }

    public String getCate_type() {
        return cate_type;
    }

    public void setCate_type(String cate_type) {
        this.cate_type = cate_type;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public int getOnly_coupons() {
        return only_coupons;
    }

    public void setOnly_coupons(int only_coupons) {
        this.only_coupons = only_coupons;
    }

    @Override
    public String toString() {
        // Builds a debug string from four of the fields, in the form
        // SelectListFilterBean{searchName='shoes', sort='1', by='2', only_coupons=2}. A null
        // string field prints as null inside its quotes.
        return "SelectListFilterBean{" +
                "searchName='" + searchName + '\'' +
                ", sort='" + sort + '\'' +
                ", by='" + by + '\'' +
                ", only_coupons=" + only_coupons +
                '}';
    }
}
