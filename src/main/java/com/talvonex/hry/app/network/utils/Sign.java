/*
 * Builds request signatures. Each getSign overload reads the current Unix time in seconds and puts
 * "time" plus that value into a list with every argument. It then sorts the list
 * lexicographically, joins it, and hashes appkey + joined + appkey with Md5.MD5. The overloads
 * differ only in how many arguments join the list, from zero to nine. Because sorting sets the
 * order, the same set of values signed within one second gives the same signature whichever
 * parameter each value is passed in. getSigns skips the time and the sort and hashes one string
 * between two copies of appkey.
 */
package com.talvonex.hry.app.network.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Sign {

    /**
     * Key placed at both ends of every hashed string. It is public and not final, so any code can
     * reassign it, and that changes every later signature.
     */
    public static String appkey = "123";

    public static final String getSign() {
        // Starts empty and grows by plain string concatenation of each sorted entry in turn.
        String sign = "";
        // A 13-digit millisecond count such as 1700000000123 keeps its first ten digits,
        // 1700000000, the time in whole seconds. Because the clock is read inside the call, calls
        // in different seconds give different signatures for the same inputs.
        String t = Long.toString(System.currentTimeMillis()).substring(0, 10);
        List<String> list = new ArrayList<String>();
        list.add("time" + t);
        Collections.sort(list);
        for (String str : list) {
            sign += str;
        }
        sign = Md5.MD5(appkey + sign + appkey);
        return sign;
    }

    public static final String getSign(String data) {
        String sign = "";
        String t = Long.toString(System.currentTimeMillis()).substring(0, 10);
        List<String> list = new ArrayList<String>();
        list.add("time" + t);
        list.add(data);
        // Natural String order compares UTF-16 code units, so digits sort before uppercase and
        // uppercase before lowercase. For data "abc" the joined string is "abc" followed by "time"
        // and the seconds. A null argument makes the sort throw NullPointerException.
        Collections.sort(list);
        for (String str : list) {
            sign += str;
        }
        // appkey wraps the joined string on both sides before hashing, and Md5.MD5 supplies the
        // returned value.
        sign = Md5.MD5(appkey + sign + appkey);
        return sign;
    }

    public static final String getSign(String data, String token) {
        String sign = "";
        String t = Long.toString(System.currentTimeMillis()).substring(0, 10);
        List<String> list = new ArrayList<String>();
        list.add("time" + t);
        list.add(data);
        list.add(token);
        // Duplicate values are kept, so passing the same string twice changes the joined string
        // and the signature.
        Collections.sort(list);
        for (String str : list) {
            sign += str;
        }
        sign = Md5.MD5(appkey + sign + appkey);
        return sign;
    }

    public static final String getSign(String data, String token, String shopId) {
        String sign = "";
        String t = Long.toString(System.currentTimeMillis()).substring(0, 10);
        List<String> list = new ArrayList<String>();
        list.add("time" + t);
        list.add(data);
        list.add(token);
        list.add(shopId);
        Collections.sort(list);
        for (String str : list) {
            sign += str;
        }
        sign = Md5.MD5(appkey + sign + appkey);
        return sign;
    }

    public static final String getSign(String data, String token, String shopId, String pid) {
        String sign = "";
        String t = Long.toString(System.currentTimeMillis()).substring(0, 10);
        List<String> list = new ArrayList<String>();
        list.add("time" + t);
        list.add(data);
        list.add(token);
        list.add(shopId);
        list.add(pid);
        // The time entry is sorted like any other string, so it lands wherever "time..." falls
        // alphabetically among the arguments.
        Collections.sort(list);
        for (String str : list) {
            sign += str;
        }
        sign = Md5.MD5(appkey + sign + appkey);
        return sign;
    }

    public static final String getSign(String data, String token, String shopId, String pid, String uid) {
        String sign = "";
        String t = Long.toString(System.currentTimeMillis()).substring(0, 10);
        List<String> list = new ArrayList<String>();
        list.add("time" + t);
        list.add(data);
        list.add(token);
        list.add(shopId);
        list.add(pid);
        list.add(uid);
        Collections.sort(list);
        for (String str : list) {
            sign += str;
        }
        sign = Md5.MD5(appkey + sign + appkey);
        return sign;
    }

    public static final String getSign(String data, String token, String shopId, String pid, String uid,
                                       String price) {
        String sign = "";
        String t = Long.toString(System.currentTimeMillis()).substring(0, 10);
        List<String> list = new ArrayList<String>();
        list.add("time" + t);
        list.add(data);
        list.add(token);
        list.add(shopId);
        list.add(pid);
        list.add(uid);
        list.add(price);
        Collections.sort(list);
        for (String str : list) {
            sign += str;
        }
        sign = Md5.MD5(appkey + sign + appkey);
        return sign;
    }

    public static final String getSign(String data, String token, String shopId, String pid, String uid,
                                       String price, String price1) {
        String sign = "";
        String t = Long.toString(System.currentTimeMillis()).substring(0, 10);
        List<String> list = new ArrayList<String>();
        list.add("time" + t);
        list.add(data);
        list.add(token);
        list.add(shopId);
        list.add(pid);
        list.add(uid);
        list.add(price);
        list.add(price1);
        Collections.sort(list);
        for (String str : list) {
            sign += str;
        }
        sign = Md5.MD5(appkey + sign + appkey);
        return sign;
    }

    public static final String getSign(String data, String token, String shopId, String pid, String uid,
                                       String price, String price1, String price2) {
        String sign = "";
        String t = Long.toString(System.currentTimeMillis()).substring(0, 10);
        List<String> list = new ArrayList<String>();
        list.add("time" + t);
        list.add(data);
        list.add(token);
        list.add(shopId);
        list.add(pid);
        list.add(uid);
        list.add(price);
        list.add(price1);
        list.add(price2);
        Collections.sort(list);
        for (String str : list) {
            sign += str;
        }
        sign = Md5.MD5(appkey + sign + appkey);
        return sign;
    }

    public static final String getSign(String data, String token, String shopId, String pid, String uid,
                                       String price, String price1, String price2, String price3) {
        String sign = "";
        String t = Long.toString(System.currentTimeMillis()).substring(0, 10);
        List<String> list = new ArrayList<String>();
        list.add("time" + t);
        list.add(data);
        list.add(token);
        list.add(shopId);
        list.add(pid);
        list.add(uid);
        list.add(price);
        list.add(price1);
        list.add(price2);
        list.add(price3);
        // Nine arguments plus the time entry make ten strings. As in the smaller overloads, the
        // order of the parameters has no effect on the result.
        Collections.sort(list);
        for (String str : list) {
            sign += str;
        }
        sign = Md5.MD5(appkey + sign + appkey);
        return sign;
    }

    public static final String getSigns(String data) {
        // With no timestamp and no sort, the result depends only on appkey and data, so repeated
        // calls with the same data give the same value.
        return Md5.MD5(appkey + data + appkey);
    }

}
