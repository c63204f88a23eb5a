/*
 * Formats the great-circle distance between two coordinates, using the spherical law of cosines
 * with an earth radius of 6371 km.
 */
package com.velvovan.djzx.utils;

import java.text.NumberFormat;

public class LngAndLatUtil {
    /**
     * 获取两个经纬度的距离
     *
     * @param lng1 经度1
     * @param lat1 纬度1
     * @param lng2 经度2
     * @param lat2 纬度2
     */

    public static String getDistance(double lng1, double lat1, double lng2, double lat2) {
        double R = 6371.0;
        double radLat1 = lat1 * (Math.PI / 180.0);
        double radLat2 = lat2 * (Math.PI / 180.0);
        //球面余弦定理，限制在 1 以内避免舍入误差导致 acos 返回 NaN
        double cosAngle = Math.sin(radLat1) * Math.sin(radLat2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(lng2 * (Math.PI / 180.0) - lng1 * (Math.PI / 180.0));
        double out = Math.acos(Math.max(-1.0, Math.min(1.0, cosAngle))) * R;
        // The default-locale format may insert grouping, so 1234.5 km can read "1,234.5km".
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        // Distances under 1 km switch to meters with one decimal. For example, 0.3504 km gives
        // "350.4m", while 12.3456 km gives "12.35km".
        if (out < 1) {
            numberInstance.setMaximumFractionDigits(1);
            return numberInstance.format((out * 1000)) + "m";
        } else {
            numberInstance.setMaximumFractionDigits(2);
            return numberInstance.format(out) + "km";
        }
    }

}
