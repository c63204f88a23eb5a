package com.velvovan.djzx.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class TimeUtilTest {

    /** Server time of a post made this many seconds ago, with the ".0" the server may append. */
    private static String ago(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(new Date(System.currentTimeMillis() - seconds * 1000)) + ".0";
    }

    @Test
    public void pastTimeIsShownInTheLargestWholeUnit() {
        assertEquals("刚刚", TimeUtil.computePastTime(ago(10)));
        assertEquals("5分钟前", TimeUtil.computePastTime(ago(5 * 60 + 30)));
        assertEquals("3小时前", TimeUtil.computePastTime(ago(3 * 3600 + 1800)));
        assertEquals("2天前", TimeUtil.computePastTime(ago(2 * 86400 + 3 * 3600)));
        assertEquals("2月前", TimeUtil.computePastTime(ago(65 * 86400L)));
        assertEquals("1年前", TimeUtil.computePastTime(ago(400 * 86400L)));
    }
}
