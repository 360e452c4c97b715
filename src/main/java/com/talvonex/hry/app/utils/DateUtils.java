/*
 * Converts between Date, epoch milliseconds and formatted strings, and splits millisecond or
 * second spans into day, hour, minute and second parts. Each formatting method creates its own
 * SimpleDateFormat per call, so no formatter instance is shared between calls or threads. The
 * methods keep no state and can be called in any order.
 */
package com.talvonex.hry.app.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DateUtils {
    /**
     * 根据date获取时间字符串（yyyy-MM-dd HH:mm:ss）
     */
    public static String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private static String getTimeMonth(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH时mm分");
        return format.format(date);
    }

    public static long getDateToLong(Date date) {
        long dateTime = date.getTime();
        return dateTime;
    }

    /**
     * Subtracts millis from creatTime, so a later creatTime gives a positive span, and each
     * smaller unit removes the larger units already counted. Example: a diff of 90061000 gives 1
     * day, 1 hour, 1 minute, 1 second.
     */
    public static String getMillisToDay(long millis, long creatTime) {
        long diff = creatTime - millis;
        //根据毫秒数计算天日时分秒
        long day = diff / 86400000;
        long hour = (diff / 3600000) - 24 * day;
        long min = (diff / 60000) - 24 * day * 60 - hour * 60;
        long s = (diff / 1000 - 24 * 60 * 60 * day - 60 * 60 * hour - 60 * min);
        return String.format("%d 天 %d 时  %d 分  %d 秒 ", day, hour, min, s);

    }

    /**
     * Hours are not wrapped at 24, and each part gets a leading zero only when below 10. Example:
     * 90061 seconds becomes 25:01:01.
     */
    public static String formattedTime(long time) {

        // time 单位为秒
        String hh, mm, ss;
        long h, m, s;
        h = time / 3600;
        m = time % 3600 / 60;
        s = time % 3600 % 60;
        hh = (h < 10L) ? "0" + h : h + "";
        mm = (m < 10L) ? "0" + m : m + "";
        ss = (s < 10L) ? "0" + s : s + "";

        return hh + ":" + mm + ":" + ss;
    }

    /**
     * @info 时间戳转为时间类型
     */
    public static String diffNowDay(long number) {
        // Gives the same split as getMillisToDay, but by successive remainders. 24 * 3600000 is
        // 86400000, which still fits in an int, so the constant does not overflow.
        long day = number / (24 * 3600000);
        long hour = number % (24 * 3600000) / 3600000;
        long minute = number % (24 * 3600000) % 3600000 / 60000;
        long second = number % (24 * 3600000) % 3600000 % 60000 / 1000;

        return String.format("%d 天 %d 时  %d 分  %d 秒 ", day, hour, minute, second);
    }

    /**
     * @info 时间戳转为时间类型
     */
    public static ArrayList<Long> diffNowDayArray(long number) {
        // The list always holds four entries, in the order day, hour, minute, second.
        ArrayList<Long> arrayList = new ArrayList<>();
        long day = number / (24 * 3600000);
        long hour = number % (24 * 3600000) / 3600000;
        long minute = number % (24 * 3600000) % 3600000 / 60000;
        long second = number % (24 * 3600000) % 3600000 % 60000 / 1000;

        arrayList.add(day);
        arrayList.add(hour);
        arrayList.add(minute);
        arrayList.add(second);
        return arrayList;
    }


    /**
     * 日期相减
     *
     * @param date1   date1日期 yyyy-MM-dd HH:mm:ss
     * @param date2   date2日期 yyyy-MM-dd HH:mm:ss
     * @param pattern 时间日期格式 例如 yyyy-MM-dd HH:mm:ss
     * @param type    h小时，其他为分钟
     */

    public static Long dateDiff(String date1, String date2, String pattern, String type) {

        SimpleDateFormat formats = new SimpleDateFormat(pattern);

        // These zeros are what the method returns if either string fails to parse.
        long day = 0L;
        long hour = 0L;
        long min = 0L;
        long sec = 0L;
        try {
            Date d1 = formats.parse(date1);
            Date d2 = formats.parse(date2);
            long diff = d2.getTime() - d1.getTime();// 这样得到的差值是毫秒级别
            // hour and min are running totals with the whole days folded back in, while sec is
            // only the remainder within the minute. Example: a gap of 1 day 2 h 3 min gives hour
            // 26 and min 1563.
            day = diff / (1000 * 60 * 60 * 24);
            hour = (diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)) + day * 24;
            min = ((diff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60) + day * 24 * 60;
            sec = (((diff % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
            System.out.println("时间相差：" + day + "天" + (hour - day * 24) + "小时" + (min - day * 24 * 60) + "分钟" + sec + "秒。");
            System.out.println("hour=" + hour + ",min=" + min);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Any type other than "h" (case-insensitive) returns minutes, and a null type throws
        // NullPointerException here.
        if (type.equalsIgnoreCase("h")) {
            return hour;
        } else {
            return min;
        }

    }


    /**
     * @param sysTime 毫秒  * @param fmt  pattern 时间日期格式 例如 yyyy-MM-dd HH:mm:ss
     * @return date 字符串
     * @see 日期转换
     */
    public static String timeStamp2Date(long sysTime, String fmt) {
        // A null or empty pattern falls back to the full date-time pattern.
        if (fmt == null || fmt.isEmpty()) {
            fmt = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sf = new SimpleDateFormat(fmt);
        return sf.format(new Date(sysTime));
    }

    /**
     * @info 获取系统时间
     */
    public static String SimpleDateFormat() {
        Long l = System.currentTimeMillis();
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return s.format(new Date(l));
    }

    /**
     * Returns true only when date is strictly later than now; an equal timestamp gives false.
     */
    public static boolean getJustNowDate(Date date) {
        long time = date.getTime();
        long time2 = System.currentTimeMillis();
        boolean b = false;
        if (time > time2) {
            b = true;
        }
        AppLog.d(date + ">>>>" + time + "<<>>>>>" + time2 + ">>>><<<" + b);
        AppLog.d(">>>>" + time2);
        AppLog.d(">>>>" + b);
        return b;
    }

}
