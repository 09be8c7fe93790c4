package com.gallevik.app.bean;

/**
 * Last reported position of the car's OBD device and the time it was taken.
 */
public class CarPositionBean {

    private PosiBean posi;
    private String time;

    public PosiBean getPosi() {
        return posi;
    }

    public String getTime() {
        return time;
    }

    public static class PosiBean {

        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
