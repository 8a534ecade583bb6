/**
 * Stand-in for the AMap location SDK's LocationManagerProxy (old 1.x API; AMap's servers can't be reached
 * here). It hands the fixes of the device, Android's LocationManager, to the listener: the last known fix
 * of the provider at once (posted on the main thread) and each later one. AMap's "lbs" provider is the
 * network provider. Province, city and address ("desc" extra) come from Android's Geocoder where it has
 * them.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {

    private static LocationManagerProxy instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<AMapLocationListener, LocationListener> listeners =
            new HashMap<AMapLocationListener, LocationListener>();

    private LocationManagerProxy(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocationManagerProxy(context.getApplicationContext());
        }
        return instance;
    }

    public void requestLocationUpdates(String provider, long minTime, float minDistance,
                                       final AMapLocationListener listener) {
        String deviceProvider = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
        final LocationListener forward = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(toAMapLocation(location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                listener.onStatusChanged(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onProviderEnabled(provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onProviderDisabled(provider);
            }
        };
        listeners.put(listener, forward);
        locationManager.requestLocationUpdates(deviceProvider, minTime, minDistance, forward, Looper.getMainLooper());
        final Location last = locationManager.getLastKnownLocation(deviceProvider);
        if (last != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.get(listener) == forward) {
                        forward.onLocationChanged(last);
                    }
                }
            });
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener forward = listeners.remove(listener);
        if (forward != null) {
            locationManager.removeUpdates(forward);
        }
    }

    public void destory() {
        for (LocationListener forward : listeners.values()) {
            locationManager.removeUpdates(forward);
        }
        listeners.clear();
        instance = null;
    }

    private AMapLocation toAMapLocation(Location location) {
        AMapLocation fix = new AMapLocation(location);
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    fix.setProvince(address.getAdminArea());
                    fix.setCity(address.getLocality());
                    Bundle extras = fix.getExtras() != null ? fix.getExtras() : new Bundle();
                    extras.putString("desc", address.getAddressLine(0));
                    fix.setExtras(extras);
                }
            } catch (IOException e) {
                // no address for this fix
            }
        }
        return fix;
    }
}
