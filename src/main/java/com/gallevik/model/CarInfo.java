/*
 * Holds a parsed car-details response: a numeric code and one DataEntity with the car's
 * registration values. It is read-only, with getters and no setters.
 */
package com.gallevik.model;

/**
 * 车辆信息 (carInfoAPI).
 */
public class CarInfo {

    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * The car's registration details.
     */
    public static class DataEntity {

        /**
         * Every value, including licensedate and emissions, is kept as a String, so any caller
         * that needs a date or a number parses it itself.
         */
        private String licenseplatenumber;
        private String chexi;
        private String enginenumber;
        private String licensedate;
        private String emissions;
        private String sim;
        private String deviceid;
        private String vinnumber;
        private String color;

        public String getLicenseplatenumber() {
            return licenseplatenumber;
        }

        public String getChexi() {
            return chexi;
        }

        public String getEnginenumber() {
            return enginenumber;
        }

        public String getLicensedate() {
            return licensedate;
        }

        public String getEmissions() {
            return emissions;
        }

        public String getSim() {
            return sim;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public String getVinnumber() {
            return vinnumber;
        }

        public String getColor() {
            return color;
        }
    }
}
