/*
 * Describes one vehicle: plate, frame and engine numbers, registration fields, dates held as
 * strings, mileage and display data. The ico/img and brand/brandName pairs act as aliases, so a
 * value supplied under either name is read back through both getters. Every other field, series
 * and seriesName included, stands alone.
 */
package com.gallevik.app.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CarInfoBean implements Serializable {

    /**
     * The only long id in this class, matching the type of AnnualInfo.vid.
     */
    private long vid;
    private String brand;
    private String series;
    private String number;  //车牌
    private String img;

    private String seriesName;
    private String brandName;
    private String drivingName;
    private String ico;
    private String vin;//车架号
    private String obtainDate;
    private String classNo;
    private String fileNo;
    private String drivingNo;
    private String useNature;
    /**
     * Stored as given, with no range check.
     */
    private float completion;
    private int vehicleAge;
    private String engineNo;
    private String buyDate;
    private String lastInsuranceDate;//上次购买日期
    private String lastHealthDate;//上次年检日期

    /**
     * A float, so large mileages lose precision beyond about seven significant digits.
     */
    private float mileage;
    private boolean defaults;
    private String color;


    /**
     * Returns ico unless it is null or empty, in which case img is returned. For example, ico ""
     * and img "car.png" gives "car.png"; if both are empty, the img value (null or "") comes back.
     */
    public String getIco() {
        return TextUtils.isEmpty(ico) ? img : ico;
    }

    /**
     * Writes both fields, so a later setIco overrides an earlier setImg entirely; setIco(null)
     * leaves both null, and getIco and getImg then return null.
     */
    public void setIco(String ico) {
        this.ico = ico;
        this.img = ico;
    }

    /**
     * Same fallback as getIco, applied to brandName with brand as the backup.
     */
    public String getBrandName() {
        return TextUtils.isEmpty(brandName) ? brand : brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
        this.brand = brandName;
    }

    public boolean isDefaults() {
        return defaults;
    }

    public void setDefaults(boolean defaults) {
        this.defaults = defaults;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLastInsuranceDate() {
        return lastInsuranceDate;
    }

    public void setLastInsuranceDate(String lastInsuranceDate) {
        this.lastInsuranceDate = lastInsuranceDate;
    }

    public String getLastHealthDate() {
        return lastHealthDate;
    }

    public void setLastHealthDate(String lastHealthDate) {
        this.lastHealthDate = lastHealthDate;
    }

    public float getMileage() {
        return mileage;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    /**
     * Mirror of getBrandName: brand first, brandName when brand is empty, so both getters return
     * the same text whenever only one of the fields is filled.
     */
    public String getBrand() {
        return TextUtils.isEmpty(brand) ? brandName : brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
        this.brandName = brand;
    }

    public String getImg() {
        return TextUtils.isEmpty(img) ? ico : img;
    }

    /**
     * Like setIco, sets img and ico together; whichever alias was written last wins for both.
     */
    public void setImg(String img) {
        this.img = img;
        this.ico = img;
    }

    /**
     * No fallback to series; seriesName and series are set and read independently.
     */
    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setMileage(float mileage) {
        this.mileage = mileage;
    }

    /**
     * Declared mid-class but, like every non-transient field, part of the serialized form; its
     * position does not affect behaviour.
     */
    private String license;  //车牌颜色


    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public int getVehicleAge() {
        return vehicleAge;
    }

    public void setVehicleAge(int vehicleAge) {
        this.vehicleAge = vehicleAge;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getBuyDate() {
        return buyDate;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }


    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getUseNature() {
        return useNature;
    }

    public void setUseNature(String useNature) {
        this.useNature = useNature;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public String getDrivingNo() {
        return drivingNo;
    }

    public void setDrivingNo(String drivingNo) {
        this.drivingNo = drivingNo;
    }

    public String getDrivingName() {
        return drivingName;
    }

    public void setDrivingName(String drivingName) {
        this.drivingName = drivingName;
    }

    public String getObtainDate() {
        return obtainDate;
    }

    public void setObtainDate(String obtainDate) {
        this.obtainDate = obtainDate;
    }

    public String getFileNo() {
        return fileNo;
    }

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    public float getCompletion() {
        return completion;
    }

    public void setCompletion(float completion) {
        this.completion = completion;
    }

}
