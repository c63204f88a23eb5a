// Plain stand-in for the Baidu location SDK's LocationClientOption: whether to look up the address.
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;

    /** 是否需要城市、区、街道 */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
