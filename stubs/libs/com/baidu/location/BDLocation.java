// Stand-in for the Baidu location SDK's BDLocation (not served here): one location fix, made by
// LocationClient from a platform android.location.Location and, when the client's option asks
// for an address, the platform Geocoder's address for it. Coordinates are handed on as the
// platform reports them. Baidu's own city code has no source here, so getCityCode() is null.
package com.baidu.location;

import android.location.Location;

public class BDLocation {

    private final Location fix;
    private final android.location.Address place;

    BDLocation(Location fix, android.location.Address place) {
        this.fix = fix;
        this.place = place;
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return fix.getAccuracy();
    }

    public String getProvince() {
        return place != null ? place.getAdminArea() : null;
    }

    public String getCity() {
        return place != null ? place.getLocality() : null;
    }

    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return place != null ? place.getSubLocality() : null;
    }

    public String getStreet() {
        return place != null ? place.getThoroughfare() : null;
    }

    public String getStreetNumber() {
        return place != null ? place.getSubThoroughfare() : null;
    }

    public Address getAddress() {
        if (place == null) {
            return new Address(null, null);
        }
        String line = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : null;
        return new Address(line, place.getLocality());
    }
}
