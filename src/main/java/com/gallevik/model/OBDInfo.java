/*
 * Holds a set of vehicle readings and position values as a plain mutable bean: every field is
 * private and reached only through a getter/setter pair that stores or returns the value
 * unchanged, with no validation, conversion or cross-field checks. Most readings are kept as
 * Strings, while altitude, speed, OO, DTWMILO, MILS and VFU are ints and latitude and longitude
 * are doubles, so callers must parse the String ones themselves. There is no constructor beyond
 * the implicit one, so a fresh instance has null Strings and zero numbers until its setters are
 * called.
 */
package com.gallevik.model;

/**
 * Implements no interface, so unlike the Parcelable models beside it, an instance can't be written
 * to an Android Parcel or Bundle as an object.
 */
public class OBDInfo {

    private String AAT;
    private String VS;
    private String ERPM;
    private String ECT;
    /**
     * altitude is an int, so whoever calls setAltitude must round or truncate any fractional value
     * first; if it is never set it reads 0, which can't be told apart from a real zero.
     */
    private int altitude;
    private String direction;
    /**
     * DTCs is one String, not a list; any splitting into separate entries has to happen outside
     * this class.
     */
    private String DTCs;
    private String TP;
    private String deviceid;
    /**
     * POSsendingTimeObd and POSsendingTimeGps, like freshObd and freshGps, are separate Strings
     * with separate setters, so the OBD value and the GPS value may have been set from different
     * moments.
     */
    private String POSsendingTimeObd;
    private String freshObd;
    private String APP;
    private String POSsendingTimeGps;
    private String FP;
    private String mile;
    private String BP;
    /**
     * longitude and latitude default to 0.0, so an instance whose position was never set reports
     * 0.0, 0.0 rather than null; a caller needs some other signal before trusting them.
     */
    private double longitude;
    private String CELV;
    private String MAFAFR;
    private String CMV;
    /**
     * speed is an int while VS is a String; nothing here keeps the two consistent, because each
     * setter writes only its own field.
     */
    private int speed;
    private String IMAP;
    private String RTSES;
    private int OO;
    private String FLI;
    private int DTWMILO;
    private int MILS;
    private String IAT;
    private double latitude;
    private String TFU;
    private int VFU;

    /**
     * freshGps and user are declared apart from the other fields but behave the same way: plain
     * Strings that stay null until set.
     */
    private String freshGps;
    private String user;

    public String getAAT() {
        return AAT;
    }

    public void setAAT(String AAT) {
        this.AAT = AAT;
    }

    public String getVS() {
        return VS;
    }

    public void setVS(String VS) {
        this.VS = VS;
    }

    public String getERPM() {
        return ERPM;
    }

    public void setERPM(String ERPM) {
        this.ERPM = ERPM;
    }

    public String getECT() {
        return ECT;
    }

    public void setECT(String ECT) {
        this.ECT = ECT;
    }

    public int getAltitude() {
        return altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDTCs() {
        return DTCs;
    }

    public void setDTCs(String DTCs) {
        this.DTCs = DTCs;
    }

    public String getTP() {
        return TP;
    }

    public void setTP(String TP) {
        this.TP = TP;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getPOSsendingTimeObd() {
        return POSsendingTimeObd;
    }

    public void setPOSsendingTimeObd(String POSsendingTimeObd) {
        this.POSsendingTimeObd = POSsendingTimeObd;
    }

    public String getFreshGps() {
        return freshGps;
    }

    public void setFreshGps(String freshGps) {
        this.freshGps = freshGps;
    }

    public String getAPP() {
        return APP;
    }

    public void setAPP(String APP) {
        this.APP = APP;
    }

    public String getPOSsendingTimeGps() {
        return POSsendingTimeGps;
    }

    public void setPOSsendingTimeGps(String POSsendingTimeGps) {
        this.POSsendingTimeGps = POSsendingTimeGps;
    }

    public String getFP() {
        return FP;
    }

    public void setFP(String FP) {
        this.FP = FP;
    }

    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public String getBP() {
        return BP;
    }

    public void setBP(String BP) {
        this.BP = BP;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCELV() {
        return CELV;
    }

    public void setCELV(String CELV) {
        this.CELV = CELV;
    }

    public String getMAFAFR() {
        return MAFAFR;
    }

    public void setMAFAFR(String MAFAFR) {
        this.MAFAFR = MAFAFR;
    }

    public String getCMV() {
        return CMV;
    }

    public void setCMV(String CMV) {
        this.CMV = CMV;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getIMAP() {
        return IMAP;
    }

    public void setIMAP(String IMAP) {
        this.IMAP = IMAP;
    }

    public String getRTSES() {
        return RTSES;
    }

    public void setRTSES(String RTSES) {
        this.RTSES = RTSES;
    }

    public int getOO() {
        return OO;
    }

    public void setOO(int OO) {
        this.OO = OO;
    }

    public String getFreshObd() {
        return freshObd;
    }

    public void setFreshObd(String freshObd) {
        this.freshObd = freshObd;
    }

    public String getFLI() {
        return FLI;
    }

    public void setFLI(String FLI) {
        this.FLI = FLI;
    }

    public int getDTWMILO() {
        return DTWMILO;
    }

    public void setDTWMILO(int DTWMILO) {
        this.DTWMILO = DTWMILO;
    }

    public int getMILS() {
        return MILS;
    }

    public void setMILS(int MILS) {
        this.MILS = MILS;
    }

    public String getIAT() {
        return IAT;
    }

    public void setIAT(String IAT) {
        this.IAT = IAT;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getTFU() {
        return TFU;
    }

    public void setTFU(String TFU) {
        this.TFU = TFU;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getVFU() {
        return VFU;
    }

    public void setVFU(int VFU) {
        this.VFU = VFU;
    }
}
