/*
 * Converts between date-time strings, timestamps and Chinese display texts, and compares given
 * times with the current clock. Most methods build a new SimpleDateFormat on each call;
 * getDateFormat instead keeps one per thread in dateLocal. Except in isSameDay, a parse failure is
 * printed and replaced by a fallback value such as the initial result, the input itself, 0 or an
 * empty string, rather than being thrown.
 */
package com.velvovan.djzx.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    private static final String TAG = "TimeUtil";

    /**
     * createTime must have at least 19 characters in yyyy-MM-dd HH:mm:ss form; a shorter string
     * throws from substring, and that exception is not caught.
     */
    public static String computePastTime(String createTime) {
        String result = "刚刚";
        String _createTime = createTime.substring(0, 19);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
        try {
            Date date = sdf.parse(_createTime);
            // A time in the future gives a negative difference, so it falls into the
            // under-60-seconds branch; a parse failure keeps the initial result.
            long time = new Date(System.currentTimeMillis()).getTime() - date.getTime();
            long tSeconds = time / 1000;
            if (tSeconds < 60)
                result = "刚刚";
            else if (tSeconds / 60 < 60) {
                result = (tSeconds / 60) + "分钟前";
            } else if (tSeconds / 60 / 60 < 24) {
                result = tSeconds / 60 / 60 + "小时前";
            } else if (tSeconds / 60 / 60 / 24 < 30) {
                result = tSeconds / 60 / 60 / 24 + "天前";
            } else if (tSeconds / 60 / 60 / 24 / 30 < 12) {
                result = tSeconds / 60 / 60 / 24 / 30 + "月前";
            } else result = tSeconds / 60 / 60 / 24 / 30 / 12 + "年前";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 时间格式更换 yyyy-MM-dd HH:mm
     *
     * @param time time
     * @return 格式字符串
     */
    public static String formatTime(String time) {
        String str;
        // Expects text such as yyyy-MM-ddTHH:mm:ss; replacing T and keeping 16 characters leaves
        // yyyy-MM-dd HH:mm, and shorter input throws.
        str = time.replace("T", " ");
        str = str.substring(0, 16);
        return str;
    }

    /**
     * 获取当前星期
     *
     * @return 星期
     */
    public static String getWeek() {
        String strWeek = "";
        // Calendar numbers the days from 1 for Sunday to 7 for Saturday, so case 1 maps to the
        // Sunday character.
        String dayOfWeek = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        switch (dayOfWeek) {
            case "1":
                strWeek = "天";
                break;
            case "2":
                strWeek = "一";
                break;
            case "3":
                strWeek = "二";
                break;
            case "4":
                strWeek = "三";
                break;
            case "5":
                strWeek = "四";
                break;
            case "6":
                strWeek = "五";
                break;
            case "7":
                strWeek = "六";
                break;
            default:
                break;
        }
        return "星期" + strWeek;
    }

    /**
     * 获取中文星期几
     *
     * @param date data
     * @return 星期几
     */
    public static String getChineseWeek(Date date) {
        // Pattern E with a Chinese locale gives the short weekday name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E", Locale.CHINA);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取美国星期几
     *
     * @param date date
     * @return 星期几
     */
    public static String getUSWeek(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.US);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取yyyy-MM-dd HH:mm:ss
     *
     * @param ms 时间
     * @return 格式化后时间
     */
    public static String msToTime(int ms) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // format accepts a Number and reads the int as milliseconds since the epoch, in the
        // default time zone.
        return sdf.format(ms);
    }

    /**
     * 把时间格式的转换成秒的格式
     **/
    public static int timeToms(String time) {
        String[] timeStr = time.split(":");
        // Expects HH:mm:ss; for example, 01:02:03 gives 3600 + 120 + 3 = 3723 seconds. Fewer than
        // three fields or non-numeric parts throw.
        return Integer.parseInt(timeStr[0]) * 3600 + Integer.parseInt(timeStr[1]) * 60 + Integer.parseInt(timeStr[2]);
    }

    /**
     * 判断是否为同一天
     *
     * @return boolean
     */
    public static boolean isDay() {
        boolean res = false;
        try {
            res = TimeUtil.isSameDay();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static boolean isSameDay() throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String _ms = sdf.format(new Date(System.currentTimeMillis()));
        Calendar cale = Calendar.getInstance();
        cale.setTime(new Date(System.currentTimeMillis()));
        Calendar c = Calendar.getInstance();
        // getDateFormat parses only the leading yyyy-MM-dd part of the formatted text, so c holds
        // midnight of that date while cale holds the current instant, and the comparison below
        // ignores the hour.
        c.setTime(getDateFormat().parse(_ms));
        return c.get(Calendar.YEAR) == cale.get(Calendar.YEAR) && (c.get(Calendar.DAY_OF_YEAR) - cale.get(Calendar.DAY_OF_YEAR)) == 0;
    }

    /**
     * SimpleDateFormat is not thread-safe, so getDateFormat lazily gives each thread its own
     * instance.
     */
    private static ThreadLocal<SimpleDateFormat> dateLocal = new ThreadLocal<>();

    public static SimpleDateFormat getDateFormat() {
        if (dateLocal.get() == null) {
            dateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateLocal.get();
    }

    /**
     * 将long型时间戳转换成 yyyy-MM-dd HH:mm:ss
     *
     * @param time 时间
     * @return 格式时间
     */
    public static String stampToDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的时间转换成 yyyy年MM月dd日 HH:mm
     *
     * @param times 时间
     * @return 格式时间
     */
    public static String timeChange(String times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date;
        try {
            date = sdf.parse(times);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }

        SimpleDateFormat _sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());

        // An input that cannot be parsed is returned unchanged.
        return date == null ? times : _sdf.format(date);
    }

    public static long timeDifference(String st, String se) {
        long result = 0;
        SimpleDateFormat sdf;
        Date start;
        Date end;
        // Date-only parsing is used only when neither string has a space; if either has one, both
        // are parsed as yyyy-MM-dd HH:mm, and a date-only string then fails. Trailing seconds are
        // ignored because parsing stops after the minutes.
        if (!st.contains(" ") && !se.contains(" ")) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        }
        try {
            start = sdf.parse(st);
            end = sdf.parse(se);
            // The result is in milliseconds and is negative when se is earlier; for 10:00 to 11:30
            // on the same day it is 5400000. A parse failure leaves 0, the same value as for equal
            // times.
            result = end.getTime() - start.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 倒计时
     *
     * @param se 结束时间
     * @return 倒计时
     */
    public static long timeDifference(String se) {
        long result = 0;
        SimpleDateFormat sdf;
        Date end;

        if (se.contains(" ")) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        try {
            Long st = System.currentTimeMillis();
            end = sdf.parse(se);
            // Positive while the end time is still ahead, negative once it has passed, and 0 on a
            // parse failure.
            result = end.getTime() - st;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String timeCompare(String st, String se) {
        String result = "";

        SimpleDateFormat sdf;
        Date start;
        Date end;
        if (!st.contains(" ") && !se.contains(" ")) {
            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        }
        try {
            start = sdf.parse(st);
            end = sdf.parse(se);

            long time = System.currentTimeMillis();

            // Both bounds count as in progress; a parse failure returns the empty string.
            if (time < start.getTime()) {
                result = "未开始";
            } else if (time > end.getTime()) {
                result = "已结束";
            } else result = "进行中";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }
}
