package com.talvonex.hry.utils;

import android.content.Context;

public class Token {

    /** 登录令牌 kept in the app's preferences under "token"; "demo" until one is saved. */
    public static String getToken(Context context) {
        return context.getSharedPreferences("shared_date", Context.MODE_PRIVATE).getString("token", "demo");
    }
}
