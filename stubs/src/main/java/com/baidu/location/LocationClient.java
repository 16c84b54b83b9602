/* Plain stand-in for the Baidu location SDK (a remote location service): hands on to Android's own LocationManager. */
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
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android's LocationManager for the GPS (if the option opens it) and network providers, hands
 * the newest last known fix on at start and then each update, on the main thread. So the position is
 * whatever Android's host sets. When the option wants the address, its fields are taken from the
 * fix's extras ("province", "city", "district", "adCode", "cityCode") when the host put them there,
 * else the names from Android's Geocoder when it finds one; anything not known stays null.
 */
public class LocationClient {

    private static final String TAG = "LocationClient";

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        List<String> providers = new ArrayList<>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        long minTime = option.scanSpan >= 1000 ? option.scanSpan : 0;
        Location newest = null;
        try {
            for (String provider : providers) {
                if (!locationManager.getAllProviders().contains(provider)) {
                    continue;
                }
                locationManager.requestLocationUpdates(provider, minTime, 0, updates, Looper.getMainLooper());
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                    newest = known;
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "location permission not granted", e);
        }
        if (newest != null) {
            final Location fix = newest;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(fix);
                }
            });
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(updates);
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        BDLocation bdLocation = new BDLocation(location);
        if (option.needAddress) {
            fillAddress(bdLocation, location);
        }
        // A scan span under 1000 ms asks for a single fix.
        if (option.scanSpan < 1000) {
            stop();
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }

    private void fillAddress(BDLocation target, Location location) {
        Bundle extras = location.getExtras();
        if (extras != null) {
            target.province = extras.getString("province");
            target.city = extras.getString("city");
            target.district = extras.getString("district");
            target.adCode = extras.getString("adCode");
            target.cityCode = extras.getString("cityCode");
        }
        if (target.city != null || !Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                target.province = address.getAdminArea();
                target.city = address.getLocality();
                target.district = address.getSubLocality();
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "no address for this fix", e);
        }
    }
}
