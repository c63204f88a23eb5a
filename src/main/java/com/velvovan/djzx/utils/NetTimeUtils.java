/*
 * Formats the current time from two sources. getTime reads the device clock and formats it as
 * "yyyy-MM-dd HH:mm:ss", fixed to GMT+08. getNetTime reads the Date header of an HTTPS response
 * and formats it as "yyyy年MM月dd日 HH:mm:ss" in the device's default time zone.
 */
package com.velvovan.djzx.utils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NetTimeUtils {

    /**
     * 获取手机时间
     */
    public static String getTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return simpleDateFormat.format(new Date());
    }

    /**
     * 获取网络时间，失败时返回 null
     */
    public static String getNetTime() {
        String result = "";
        try {
            //取得资源对象
            URL url = new URL("https://www.baidu.com/");
            //生成连接对象
            URLConnection uc;
            //发出连接
            uc = url.openConnection();
            // connect() does blocking network I/O. On Android's main thread the platform throws
            // here, and the catch turns that into a null return.
            uc.connect();
            //获取网站日期时间(时间戳、毫秒)
            long ld = uc.getDate();
            ((HttpURLConnection) uc).disconnect();
            //转换为标准时间对象
            DateFormat formatter = new SimpleDateFormat(
                    "yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ld);
            result = formatter.format(calendar.getTime());

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as no network, yields null rather than the empty initial value.
            result = null;
        }
        return result;
    }
}
