// Stand-in for the Baidu location SDK's LocationClientOption (not served here): what a
// LocationClient asks the platform for: whether GPS is used besides the network provider, how
// often a fix is wanted (a scan span under 1000 ms asks for one fix) and whether an address is
// looked up.
package com.baidu.location;

public class LocationClientOption {

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean openGps;
    int scanSpan;
    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** "all" asks for the address. */
    public void setAddrType(String addrType) {
        this.needAddress = "all".equals(addrType);
    }

    /** Fixes are handed on as the platform reports them; no coordinate system is converted to. */
    public void setCoorType(String coorType) {
    }

    /** No location process of its own runs here. */
    public void setIgnoreKillProcess(boolean ignore) {
    }

    /** Platform fixes are handed on whatever their source. */
    public void setEnableSimulateGps(boolean enable) {
    }

    public enum LocationMode {
        /** The network provider, and GPS too when setOpenGps(true). */
        Hight_Accuracy
    }
}
