package com.gallevik.app.utils.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.gallevik.app.App;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Location of the device from the platform LocationManager (GPS and network providers). Each fix
 * becomes an AMapLocation: it is kept as App.setLocation and posted on the default EventBus.
 * Only the fix itself is filled (latitude, longitude, accuracy, time, provider); address fields
 * such as city stay empty.
 */
public class LocationUtils {
    /** At most one fix per provider every 10 s, and only after moving 50 m. */
    private static final long MIN_TIME_MS = 10 * 1000;
    private static final float MIN_DISTANCE_M = 50;

    private LocationManager mLocationManager;

    private LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            AMapLocation aMapLocation = new AMapLocation(location);
            App.setLocation(aMapLocation);
            EventBus.getDefault().post(aMapLocation);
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

    public LocationUtils(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Asks the GPS and network providers the device has for updates, delivered on the calling
     * thread's looper. Needs the location permission granted.
     */
    public void start() {
        List<String> providers = mLocationManager.getAllProviders();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (providers.contains(provider)) {
                mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, mListener);
            }
        }
    }

    /**
     * Stops the updates.
     */
    public void destroy() {
        mLocationManager.removeUpdates(mListener);
    }
}
