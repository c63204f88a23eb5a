// Plain stand-in for the Baidu location SDK's BDAbstractLocationListener: receives each answer of
// LocationClient on the main thread.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
