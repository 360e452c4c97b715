/*
 * Lists the server and web addresses the app calls, as string constants with no methods. Most
 * endpoints are BaseUrl joined with a path, so they are constant expressions and all move together
 * when BaseUrl changes. A few are written out in full instead: anchors, WAP_Product, BaseWapUrl
 * and both valueadded entries. anchor is copied from Urls.HOME_INDEX. None of these follow an edit
 * to BaseUrl.
 */
package com.talvonex.hry.app.config;

import com.talvonex.hry.network.Urls;

/**
 * All fields are public static final Strings, so the class needs no instance and holds no state
 * that changes at run time.
 */
public class HostUrl {
    /**
     * Has no trailing slash, and every path appended to it starts with one; for example
     * anchors_index is BaseUrl followed directly by /lives/anchors/index, so adding a slash here
     * would put a double slash into each derived address.
     */
    public static final String BaseUrl = "https://api.shop.example";
    /**
     * The only value taken from another class: its text is defined in Urls, not built from BaseUrl
     * here. Its name differs from anchors below by a single letter, so the two are easy to
     * confuse.
     */
    public static final String anchor = Urls.HOME_INDEX;
    /**APP自定义首页*/
    public static final String anchors = "http://app.shop.example/?mod=appapi&act=appDiyIndex&ctrl=getIndex";
    /**主播中心首页*/
    public static final String anchors_index = BaseUrl + "/lives/anchors/index";
    /**个人主页*/
    public static final String anchors_getInfo = BaseUrl + "/lives/anchors/getInfo";
    /**主播申请*/
    public static final String anchors_apply = BaseUrl + "/lives/anchors/apply";
    /**主播-实名认证*/
    public static final String anchors_fillCertifyProfile = BaseUrl + "/lives/anchors/realNameCertify";
    /**认证结果验证*/
    public static final String anchors_verifyCertifyResult = BaseUrl + "/lives/anchors/verifyCertifyResult";
    /**更改主播主页的信息*/
    public static final String anchors_editInfo = BaseUrl + "/lives/anchors/editInfo";
    /**获取关注的直播间列表*/
    public static final String anchors_getAttentionRoom = BaseUrl + "/lives/rooms/getAttentionRoom";
    /**获取主播的主页信息（主页）*/
    public static final String anchors_homePage = BaseUrl + "/lives/anchors/homePage";
    /**搜索*/
    public static final String anchors_search = BaseUrl + "/lives/anchors/search";
    /**上传图片*/
    public static final String uploadimg = BaseUrl + "/oss/uploadImg";
    /**直播间申请*/
    public static final String rooms_apply = BaseUrl + "/lives/rooms/apply";
    /**关注接口*/
    public static final String anchors_attention = BaseUrl + "/lives/anchors/attention";
    /**开始直播*/
    public static final String rooms_beginLive = BaseUrl + "/lives/rooms/beginLive";
    /**观看直播*/
    public static final String rooms_WatchLive = BaseUrl + "/lives/rooms/watchLive";
    /**获取IM账号*/
    public static final String IM_getImAccount = BaseUrl + "/lives/im/getImAccount";
    /**点赞*/
    public static final String IM_addThumbs = BaseUrl + "/lives/rooms/addThumbs";
    /**选取商品列表*/
    public static final String mall_list = BaseUrl + "/lives/rooms/choiceGoodsList";
    /**平台推荐列表*/
    public static final String SelectedGoods = BaseUrl + "/lives/other/getSelectedGoods";
    /**获取分享设置*/
    public static final String get_Share_Type = BaseUrl + "/lives/other/getShareSetting";
    /**关闭直播*/
    public static final String rooms_closeLive = BaseUrl + "/lives/rooms/closeLive";
    /**直播列表*/
    public static final String index_live_ls = BaseUrl + "/lives/index/ls";
    /**添加直播间的商品到服务器*/
    public static final String rooms_addGoods = BaseUrl + "/lives/rooms/addGoods";
    /**用户分享或推荐房间成功后置接口，直播间使用，每次分享或推荐增加1返回状态码status*/
    public static final String rooms_addShareCount = BaseUrl + "/lives/rooms/addShareCount";
    /**观看直播回放*/
    public static final String anchors_watchReplay = BaseUrl + "/lives/rooms/watchReplay";
    /**商品列表*/
    public static final String lives_goods = BaseUrl + "/lives/goods/ls";
    /**添加黑名单*/
    public static final String black_add = BaseUrl + "/lives/black/add";
    /**移除黑名单*/
    public static final String black_remove = BaseUrl + "/lives/black/remove";
    /**黑名单列表*/
    public static final String black_index = BaseUrl + "/lives/black/list";
    /**禁言或解除禁言*/
    public static final String im_forbid = BaseUrl + "/lives/im/forbid";
    /**围观我的直播间(房间列表)*/
    public static final String rooms_myRoomList = BaseUrl + "/lives/rooms/myRoomList";
    /**围观我的直播间(直播数据)*/
    public static final String rooms_getLiveData = BaseUrl + "/lives/rooms/getLiveData";
    /**围观我的直播间(今日直播简略数据)*/
    public static final String rooms_getNowLiveData = BaseUrl + "/lives/rooms/getNowLiveData";
    /**首页banner图*/
    public static final String index_getBanner = BaseUrl + "/lives/index/getBanner";
    /**直播分类*/
    public static final String index_getCategory = BaseUrl + "/lives/index/getCategory";
    /**首页热门直播间*/
    public static final String index_getHotRoom = BaseUrl + "/lives/index/getHottestRoom";
    /**用户直播中获取右上角商品说明*/
    public static final String rooms_explainGoods = BaseUrl + "/lives/rooms/explainGoods";
    /**主播正在显示和的历史弹出商品*/
    public static final String rooms_getGoods = BaseUrl + "/lives/rooms/getGoods";
    /**商品分类子目录*/
    public static final String mall_children = BaseUrl + "/mall/catalog/children";
    /**添加商品后编辑简短描述*/
    public static final String rooms_editGoodsDescribe = BaseUrl + "/lives/rooms/editGoodsDescribe";
    /**删除是fetch消息填list 用英文逗号去分开 ,*/
    public static final String rooms_deleteGoods = BaseUrl + "/lives/rooms/deleteGoods";
    /**直播开播详情接口*/
    public static final String rooms_getDetail = BaseUrl + "/lives/rooms/getDetail";
    /**销毁直播间*/
    public static final String rooms_destroy = BaseUrl + "/lives/rooms/destroy";
    /**短信验证码接口*/
    public static final String sendCode = BaseUrl +"/sms/sendCode";
    /**
     * 商品详情页
     */
    public static final String WAP_Product = "https://mall.shop.example/#/product/";
    /**
     * WEB前端地址
     */
    public static final String BaseWapUrl = "https://mall.shop.example/#";
    /**增值服务*/
    public static final String valueadded_list = "https://api.shop.example/market/valueadded/list";
    /**
     * Repeats the host of BaseUrl as literal text, as valueadded_list does, so a change to BaseUrl
     * leaves both untouched. Apart from the trailing 2 its text matches valueadded_list.
     * WAP_Product likewise equals BaseWapUrl plus /product/ yet is written out separately.
     */
    public static final String valueadded_list2 = "https://api.shop.example/market/valueadded/list2";
}
