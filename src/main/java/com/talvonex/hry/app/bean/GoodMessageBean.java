/*
 * Holds one goods message: its type code, a goods id and a description. All three are set together
 * by the constructor.
 */
package com.talvonex.hry.app.bean;

public class GoodMessageBean {

    /*
    <pre class="string">{
         type:'9',
         login_id:'nickname',//发送人昵称
         login_icon:"",//发送人头像
         content:"",//消息
         commodity_id:"111" 商品id
     }</pre>
     */
    public GoodMessageBean(int type, String goodID, String desc) {
        // Arguments are stored as given, and a null goodID or desc stays null. After construction
        // only goodID and desc have setters.
        this.type = type;
        this.goodID = goodID;
        this.desc = desc;
    }

    int type;//当前消息的类型
    /**
     * 商品id
     */
    String goodID;//当前商品ID


    /**
     * 说明
     */
    String desc;

    public String getGoodID() {
        return goodID;
    }

    public void setGoodID(String goodID) {
        this.goodID = goodID;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
