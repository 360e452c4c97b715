/*
 * Carries the data for a mini-program share: a web page URL, a description, the mini-program path,
 * an app id, a share image and a title. It can be built empty and filled through setters, or
 * filled at once by the six-argument constructor. It is Serializable.
 */
package com.talvonex.hry.app.bean;

import java.io.Serializable;

public class WeixinMiniShareBean implements Serializable {
    /**
     * Starts as an empty string, so after the no-argument constructor this field is non-null while
     * the other five are null.
     */
    String web_page_url = "";
    String content;//描述
    String share_url;//小程序路劲
    String appid;
    String share_img;//微信分享图片
    String title;//微信分享标题

    /**
     * Reads the title field. getTitile and setTitile are its only accessors.
     */
    public String getTitile() {
        return title;
    }

    public void setTitile(String titile) {
        this.title = titile;
    }

    public WeixinMiniShareBean() {
    }

    /**
     * The last parameter fills title. All six arguments are stored as given, nulls included, and a
     * null web_page_url replaces the empty default.
     */
    public WeixinMiniShareBean(String web_page_url, String content, String share_url, String appid, String share_img, String titile) {
        this.web_page_url = web_page_url;
        this.content = content;
        this.share_url = share_url;
        this.appid = appid;
        this.share_img = share_img;
        this.title = titile;
    }

    public String getWebpageUrl() {
        return web_page_url;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.web_page_url = webpageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Returns appid. setUsername writes that same field, so both names refer to one value.
     */
    public String getUsername() {
        return appid;
    }

    public void setUsername(String username) {
        this.appid = username;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    @Override
    public String toString() {
        // Lists all six fields, with title printed under the label titile.
        return "WeixinMiniShareBean{" +
                "web_page_url='" + web_page_url + '\'' +
                ", content='" + content + '\'' +
                ", share_url='" + share_url + '\'' +
                ", appid='" + appid + '\'' +
                ", share_img='" + share_img + '\'' +
                ", titile='" + title + '\'' +
                '}';
    }
}
