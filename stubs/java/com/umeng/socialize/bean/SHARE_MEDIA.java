// Stand-in for the Umeng share SDK (service: hands the share to the chosen platform); only the members this app calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA }
