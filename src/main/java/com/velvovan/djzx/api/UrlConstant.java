/*
 * Supplies the API base URL and a weather URL, each overridable by a system property, plus a fixed
 * comment flag.
 */
package com.velvovan.djzx.api;

public class UrlConstant {
    public static final String BASE_URL = System.getProperty("djzx.api", "http://203.0.113.10:8091/api/");

    public static final String WEATHER_BASE_URL = System.getProperty("djzx.weather", "https://api.seniverse.com/v3/weather/now.json?key=YOUR_SENIVERSE_KEY&language=zh-Hans&unit=c");

    public static final String COMMENT_FLAG = "exchange_comment";

}
