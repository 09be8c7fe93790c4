/*
 * Holds a vehicle's detail record as an int code plus a nested DataEntity of fifteen String
 * fields, each reached through a getter/setter pair that stores and returns the value as given.
 * Unlike the Parcelable models in this package, it implements no interface, so it can't be placed
 * in an Intent or Bundle as a Parcelable object. Numbers and dates such as totalmileage,
 * buydatetime and insuranceendtime are kept as Strings and must be parsed by callers.
 */
package com.gallevik.model;

public class UpDateVehicleDetaiInfo {

    /**
     * data starts null and stays null until setData is called; getData does no lazy creation, so
     * callers must check it before reading its fields.
     */
    private DataEntity data;
    private int code;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The class is static and nested, so it can be created without an outer instance; the default
     * constructor leaves every field null.
     */
    public static class DataEntity {

        private String licenseplatenumber;
        private String alias;
        private String annualtime;
        private String vinnumber;
        private String vehicletypeid;
        private String buydatetime;
        private String enginenumber;
        private String deviceid;
        /**
         * totalmileage is a String here, while OilInfo's TotalEntity holds totalmileage as an int,
         * so moving values between them needs an explicit conversion.
         */
        private String totalmileage;
        private String brand_photo_addr;
        private String color;
        private String insuranceendtime;
        private String typename;
        private String sim;
        /**
         * reldeviceid and deviceid are independent fields; nothing here keeps them equal or
         * otherwise related.
         */
        private String reldeviceid;

        public String getLicenseplatenumber() {
            return licenseplatenumber;
        }

        public void setLicenseplatenumber(String licenseplatenumber) {
            this.licenseplatenumber = licenseplatenumber;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getAnnualtime() {
            return annualtime;
        }

        public void setAnnualtime(String annualtime) {
            this.annualtime = annualtime;
        }

        public String getVinnumber() {
            return vinnumber;
        }

        public void setVinnumber(String vinnumber) {
            this.vinnumber = vinnumber;
        }

        public String getVehicletypeid() {
            return vehicletypeid;
        }

        public void setVehicletypeid(String vehicletypeid) {
            this.vehicletypeid = vehicletypeid;
        }

        public String getBuydatetime() {
            return buydatetime;
        }

        public void setBuydatetime(String buydatetime) {
            this.buydatetime = buydatetime;
        }

        public String getEnginenumber() {
            return enginenumber;
        }

        public void setEnginenumber(String enginenumber) {
            this.enginenumber = enginenumber;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getTotalmileage() {
            return totalmileage;
        }

        public void setTotalmileage(String totalmileage) {
            this.totalmileage = totalmileage;
        }

        public String getBrand_photo_addr() {
            return brand_photo_addr;
        }

        public void setBrand_photo_addr(String brand_photo_addr) {
            this.brand_photo_addr = brand_photo_addr;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getInsuranceendtime() {
            return insuranceendtime;
        }

        public void setInsuranceendtime(String insuranceendtime) {
            this.insuranceendtime = insuranceendtime;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getSim() {
            return sim;
        }

        public void setSim(String sim) {
            this.sim = sim;
        }

        public String getReldeviceid() {
            return reldeviceid;
        }

        public void setReldeviceid(String reldeviceid) {
            this.reldeviceid = reldeviceid;
        }
    }
}
