package com.gallevik.app.utils.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.gallevik.app.App;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Location of the device from the platform LocationManager (GPS and network providers). Each fix
 * becomes an AMapLocation whose address (province, city, district, adcode, street, number, AOI)
 * the AMap search SDK reverse geocodes off the main thread; once that answers, the fix is kept as
 * App.setLocation and posted on the default EventBus. A failed search passes the fix on without
 * an address.
 */
public class LocationUtils {
    /** At most one fix per provider every 10 s, and only after moving 50 m. */
    private static final long MIN_TIME_MS = 10 * 1000;
    private static final float MIN_DISTANCE_M = 50;

    private Context mContext;

    private LocationManager mLocationManager;

    private LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            final AMapLocation aMapLocation = new AMapLocation(location);
            GeocodeSearch geocodeSearch = new GeocodeSearch(mContext);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                        aMapLocation.setAddress(address.getFormatAddress());
                        aMapLocation.setProvince(address.getProvince());
                        aMapLocation.setCity(address.getCity());
                        aMapLocation.setDistrict(address.getDistrict());
                        aMapLocation.setAdCode(address.getAdCode());
                        aMapLocation.setStreet(address.getStreetNumber().getStreet());
                        aMapLocation.setNumber(address.getStreetNumber().getNumber());
                        if (!address.getAois().isEmpty()) {
                            aMapLocation.setAoiName(address.getAois().get(0).getAoiName());
                        }
                    }
                    App.setLocation(aMapLocation);
                    EventBus.getDefault().post(aMapLocation);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                }
            });
            // Reverse geocode search radius of 200 m around the fix; "all" also asks for the AOI.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 200f, GeocodeSearch.GPS);
            query.setExtensions(GeocodeSearch.EXTENSIONS_ALL);
            geocodeSearch.getFromLocationAsyn(query);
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
        mContext = context.getApplicationContext();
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
