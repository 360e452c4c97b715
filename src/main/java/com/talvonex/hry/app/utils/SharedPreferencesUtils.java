/*
 * Stores and reads single values in one private SharedPreferences file, choosing the typed put or
 * get method from the runtime class of the value passed in. setParam writes a String, Integer,
 * Boolean, Float or Long. getParam uses its default argument's type to pick the getter, and clear
 * and clearAll delete every entry or a single key, committing synchronously.
 */
package com.talvonex.hry.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存数据的工具类
 *
 */
public class SharedPreferencesUtils {
    //保存在手机里面的文件名
    private static final String FILE_NAME = "shared_date";

    /**
     * 保存数据的方法，根据得到的数据类型来实现相应的存储方式
     *
     * @param context
     * @param key
     * @param object
     */
    public static void setParam(Context context, String key, Object object) {

        // Types are matched by simple class name; any other type, such as Double, matches no
        // branch, so nothing is stored although commit still runs, and a null value throws
        // NullPointerException here.
        String simpleName = object.getClass().getSimpleName();

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if ("String".equals(simpleName)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(simpleName)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(simpleName)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(simpleName)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(simpleName)) {
            editor.putLong(key, (Long) object);
        }

        // commit writes on the calling thread and returns whether it succeeded; that result is
        // discarded here.
        editor.commit();
    }


    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param context
     * @param key
     * @param object  （当没有值的时候返回改值）
     * @return
     */
    public static Object getParam(Context context, String key, Object object) {
        // The default decides the getter: passing 0 reads an int and 0L reads a long, and reading
        // a key stored under a different type makes SharedPreferences throw ClassCastException.
        String simpleName = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if ("String".equals(simpleName)) {
            return sp.getString(key, (String) object);
        } else if ("Integer".equals(simpleName)) {
            return sp.getInt(key, (Integer) object);
        } else if ("Boolean".equals(simpleName)) {
            return sp.getBoolean(key, (Boolean) object);
        } else if ("Float".equals(simpleName)) {
            return sp.getFloat(key, (Float) object);
        } else if ("Long".equals(simpleName)) {
            return sp.getLong(key, (Long) object);
        }

        // A default of an unsupported type returns null, not the default itself.
        return null;
    }

    /**
     * 清除所有的数据
     *
     * @param context
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }


    /**
     * 移除key对应的value
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean clearAll(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        // Returns the commit result; removing a key that is absent still commits.
        return editor.commit();

    }
}
