/*
 * Gathers app-wide constants in one class with no methods: three final booleans for build mode,
 * many short String values whose texts are all distinct, one int request code and a version
 * string. The one mutable member is the public static isAnchors flag. Any code can reassign it, so
 * readers see whatever value was last written anywhere in the process. Every value here is a
 * literal; nothing is computed.
 */
package com.talvonex.hry.app.config;

public class Config {
    /**true 正式服务器*/
    public static final boolean release = true;
    /**
     * Like release above, this and BuildType are constant booleans, so a branch on them is fixed
     * when the code is built; changing one means rebuilding the code that reads it.
     */
    public static final boolean debug = false;
    public static final boolean BuildType = true;
    private static final String Play_Url = "play_URL";
    public static final String Room_ID = "Room_ID";
    public static final String NICK_NAME = "nickname";
    public static final String address = "address";
    public static final String Live_Id = "live_id";
    public static final String Live_tag = "live_tag";
    /** 用户互动消息*/
    public static final String Message_Bean = "Message";
    public static final String Beautiful_Set = "BeautifulSetBean";
    public static final String GoodsListArray = "GoodsListArray";
    public static final String History_Search = "HistorySearch";
    public static final String Live_GoodsWeb_Bean = "Live_GoodsWeb_Bean";
    /**点击添加直播间商品*/
    public static final String Goods_item_ID = "Goods_item_ID";
    /**主播编辑直播间，获取已经添加的商品ID，拿来对比
     * 在请求选取商品的接口，如果点击按钮的时候就调用添加接口会让服务器压力很大
     * 所以选择最后点击返回时批量传送过去，在获取上页已添加好的商品ID的时候，
     * 从此处获取*/
    public static final String Goods_IDs = "goods_ids";
    /**返回选取商品的接口码*/
    public static final int RequestCode_AddGoods = 1003;
    public static final String Userlivelist_bean = "UserLiveListBean";
    public static final String Im_Image_Url = "Im_Image_Url";
    public static final String IM_Key = "YOUR_IM_APP_KEY";
    public static final String IM_Member = "IM_member";
    public static final String super_Admin = "superAdmin";
    /**标记是主播还是观众，从个人中心点击创建直播间的时候，标记为主播，必须调创建直播间的接口,
     * 并且返回推流地址成功之后才能跳转带直播间，
     * 直接在直播间点击关注主播的时候，标记为观众，
     * 需要获取该房间的地址进行拉流*/
    public static boolean isAnchors = false;
    public static final String LIVE = "live";
    /**标记APP的主入口是定制首页还是直播间*/
    public static final String IS_APP_LAUNCHER = "is_app_launcher";
    public static final String CREATE_LIVE_PLAN = "create_live_plan";
    /**
     * The value keeps mixed case and differs from PLAY_FLOAT_CANCEL only by its suffix, so any
     * code comparing these strings must match case exactly.
     */
    public static final String PLAY_FLOAT = "Play_Float";
    public static final String PLAY_FLOAT_CANCEL = "Play_Float_CANCEL";
    /**标记观众点击头像进入个人主页的时候是否要隐藏直播按钮*/
    public static final String PLAY_GO_USER = "play_go_user";
    /**美女直播*/
    public static final String BEAUTIFUL = "beautiful";
    /**用来标记观众观看直播时进行推流时使用*/
    public static final String Push_Url = "pusUrl";
    /**APP版本号*/
    public static final String version = "51";
}
