// Plain stand-in for the Baidu location SDK's LocationClient (a device service, not rebuilt): each
// start() answers once, from Android's own LocationManager (GPS and network), and Geocoder for the
// address; with no provider or no permission the answer is TypeServerError. Listeners are called on
// the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationManager.removeUpdates(this);
            answer(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** 定位一次；已开始时重新定位 */
    public void start() {
        stop();
        try {
            Location last = null;
            List<String> enabled = new ArrayList<>();
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager != null && locationManager.isProviderEnabled(provider)) {
                    enabled.add(provider);
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null && (last == null || location.getTime() > last.getTime())) {
                        last = location;
                    }
                }
            }
            if (enabled.isEmpty()) {
                answerError();
                return;
            }
            if (last != null) {
                answer(last);
                return;
            }
            for (String provider : enabled) {
                locationManager.requestLocationUpdates(provider, 1000, 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            answerError();
        }
    }

    public void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(updates);
        }
    }

    private void answerError() {
        deliver(new BDLocation(BDLocation.TypeServerError, null, null, null));
    }

    /** 需要地址时在后台线程查 Geocoder，再回到主线程 */
    private void answer(final Location location) {
        final int type = BDLocation.TypeLocated;
        if (!option.isNeedAddress) {
            deliver(new BDLocation(type, null, null, null));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address address = null;
                try {
                    List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        address = addresses.get(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deliver(address == null ? new BDLocation(type, null, null, null)
                        : new BDLocation(type, address.getLocality(), address.getSubLocality(), address.getThoroughfare()));
            }
        }).start();
    }

    private void deliver(final BDLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
