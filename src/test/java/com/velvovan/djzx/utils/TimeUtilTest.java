package com.velvovan.djzx.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void timesWithHoursAndMinutesAreCompared() {
        assertEquals(150 * 60 * 1000L, TimeUtil.timeDifference("2024-05-01 08:00", "2024-05-01 10:30"));
        assertEquals(2 * 86400 * 1000L, TimeUtil.timeDifference("2024-05-01", "2024-05-03"));
        // a countdown to noon is twelve hours longer than one to the midnight before it
        long toNoon = TimeUtil.timeDifference("2099-01-01 12:00");
        long toMidnight = TimeUtil.timeDifference("2099-01-01 00:00");
        assertTrue(Math.abs(toNoon - toMidnight - 12 * 3600 * 1000L) < 1000);
        // an event from the minute before to the minute after now
        SimpleDateFormat minutes = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        long now = System.currentTimeMillis();
        assertEquals("进行中", TimeUtil.timeCompare(minutes.format(new Date(now - 60000)), minutes.format(new Date(now + 60000))));
    }

    @Test
    public void timeInAnotherFormatIsShownAsGiven() {
        assertEquals("2024年05月01日 08:30", TimeUtil.timeChange("2024-05-01 08:30:00"));
        assertEquals("2024-05-01 08:30", TimeUtil.timeChange("2024-05-01 08:30"));
    }
}
