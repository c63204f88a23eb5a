// Plain stand-in for the Baidu location SDK's BDLocation (a device service, not rebuilt): one
// answer of LocationClient, from Android's own LocationManager and Geocoder.
package com.baidu.location;

public class BDLocation {

    /** 定位失败 */
    public static final int TypeServerError = 167;
    /** A fix: the app only tells it apart from TypeServerError. */
    static final int TypeLocated = 0;

    private final int locType;
    private final String city;
    private final String district;
    private final String street;

    BDLocation(int locType, String city, String district, String street) {
        this.locType = locType;
        this.city = city;
        this.district = district;
        this.street = street;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
