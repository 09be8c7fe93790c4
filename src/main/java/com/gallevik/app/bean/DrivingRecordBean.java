/*
 * Holds one OBD trip as parsed from JSON: the start and end points, the times, and the stroke and
 * max speed as text, plus start and end addresses that the client sets later. Points keep raw
 * latitude and longitude and turn into map LatLng objects only when asked.
 */
package com.gallevik.app.bean;

import com.amap.api.maps.model.LatLng;

/**
 * One OBD trip. The start and end addresses are not in the JSON; they are filled on the client
 * from reverse geocoding.
 */
public class DrivingRecordBean {

    private String id;
    private PointBean startPoint;
    private PointBean endPoint;
    private String startTime;
    private String endTime;
    private String stroke;
    private String maxSpeed;
    private String startAddress;
    private String endAddress;

    public String getId() {
        return id;
    }

    public PointBean getStartPoint() {
        return startPoint;
    }

    public PointBean getEndPoint() {
        return endPoint;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStroke() {
        return stroke;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    /**
     * A GPS point of the trip.
     */
    public static class PointBean {

        private double latitude;
        private double longitude;

        /**
         * Builds a new LatLng on each call from the stored coordinates, so callers get a fresh
         * object and the point itself is never changed.
         */
        public LatLng getLatLng() {
            return new LatLng(latitude, longitude);
        }
    }
}
