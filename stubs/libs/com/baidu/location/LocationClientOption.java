// Plain stand-in for the Baidu location SDK's LocationClientOption: which providers to use,
// whether to look up the address, and how often to repeat.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        /** GPS 与网络 */
        Hight_Accuracy,
        /** 只用网络 */
        Battery_Saving,
        /** 只用 GPS */
        Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean isNeedAddress;
    int scanSpan;

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    /** 是否需要城市、区、街道 */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** 连续定位的间隔（毫秒）；小于 1000 只定位一次 */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
