package com.talvonex.hry.network;

public class Urls {
    /** The shop's home page. */
    public static final String HOME_INDEX = "http://app.shop.example/";
}
