/*
 * Holds string helpers: an emptiness test that treats null as empty, and the restoring of a fixed
 * set of escaped HTML entities in server text.
 */
package com.velvovan.djzx.utils;

public class StringUtils {

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * 服务器返回的HTML内容中字符被转义，还原后再加载
     */
    public static String htmlCharsToString(String source) {
        // &amp; is replaced last so that &amp;lt; becomes the literal &lt; and not <.
        return source.replaceAll("&quot;", "\"")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&ldquo;", "“")
                .replaceAll("&rdquo;", "”")
                .replaceAll("&nbsp;", " ")
                .replaceAll("&amp;", "&");
    }
}
