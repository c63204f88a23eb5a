/*
 * Thin wrapper around a Baidu LocationClient. The constructor configures it to include address
 * details; callers then register a listener and start and stop the client, and fixes arrive
 * through the registered listener.
 */
package com.velvovan.djzx.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位封装：需要返回地址（城市、区、街道）
 */
public class LocationService {

    private LocationClient client;

    public LocationService(Context context) {
        // Uses the application context so the client does not hold on to whichever Activity or
        // Fragment context was passed in.
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
