/*
 * Holds one trip's track response: a code and a DataBean whose locations list is the point
 * sequence.
 */
package com.gallevik.model;

import java.util.List;

/**
 * 单次行程轨迹 (singlewayAPI).
 */
public class TrackDetailsInfo {

    private int code;
    private DataBean data;

    /**
     * Request status, separate from whether the locations list is empty.
     */
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The track points in time order.
     */
    public static class DataBean {

        private List<LocationsBean> locations;

        public List<LocationsBean> getLocations() {
            return locations;
        }

        /**
         * A point; both values are degrees times 100000.
         */
        public static class LocationsBean {

            /**
             * Scaled values: 3991500.0 / 100000 = 39.915 degrees; scale back before using them as
             * map coordinates.
             */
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
}
