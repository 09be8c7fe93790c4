/*
 * Aggregates reminder data for one vehicle across violations, inspection, insurance and the verify
 * fields, plus per-topic flags. Counts and amounts use nullable wrapper types, so an absent value
 * stays null rather than 0, while the flags are primitives that default to false. Callers that
 * read the Integer or Long getters into primitives must check for null first, since unboxing null
 * throws NullPointerException.
 */
package com.gallevik.app.bean;

import java.io.Serializable;

public class CarRemindInfoBean implements Serializable{

    private boolean intact;
    private boolean notCheck;
    /**
     * Integer, unlike AnnualStatusInfo's int remainder, so null here means no value was provided.
     */
    private Integer remainder;
    private boolean handle;
    private int device;
    /**
     * mileage and fuel are text, not numbers, so any arithmetic on them needs parsing first.
     */
    private String mileage;
    private String fuel;
    /**
     * A primitive float that defaults to 0.0 when not set, unlike the wrapper fields below.
     */
    private float health;
    /**
     * A Long wrapper, unlike the primitive long vid in CarInfoBean and AnnualInfo; copying a null
     * one into those throws NullPointerException on unboxing.
     */
    private Long vid;

    //违章数据
    private Integer illegalCount;
    private Integer illegalMoney;
    private Integer illegalScore;
    /**
     * illegalCount and illegalCorrect have only Integer setters, while illegalMoney and
     * illegalScore also have int overloads.
     */
    private Integer illegalCorrect;
    //年检数据
    private Integer healthDuration;
    private boolean healthIsComplete;
    //保险数据
    private Integer insuranceMaturityDay;
    private String insuranceCompany;
    private String insurancePhone;
    private String insuranceIco;
    private boolean insuranceIsComplete;
    //违章和车审
    private boolean illegalFlag;
    /**
     * Each flag is independent; nothing here links a flag to whether its section's data is filled.
     */
    private boolean healthFlag;
    private boolean annualVerifyFlag;
    private boolean insuranceFlag;
    private Integer verifyMaturity;
    private  boolean verifyIsComplete;

    public boolean isIntact() {
        return intact;
    }

    public void setIntact(boolean intact) {
        this.intact = intact;
    }

    public boolean isNotCheck() {
        return notCheck;
    }

    public void setNotCheck(boolean notCheck) {
        this.notCheck = notCheck;
    }

    public Integer getRemainder() {
        return remainder;
    }

    public void setRemainder(Integer remainder) {
        this.remainder = remainder;
    }

    public boolean isHandle() {
        return handle;
    }

    public void setHandle(boolean handle) {
        this.handle = handle;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public Long getVid() {
        return vid;
    }

    public void setVid(Long vid) {
        this.vid = vid;
    }

    /**
     * Two overloads exist for illegalMoney. Java picks the int version for a primitive argument
     * such as setIllegalMoney(50), which autoboxes into the field, and this Integer version for an
     * Integer or null. Both write the same field, so setIllegalMoney(null) clears it.
     */
    public void setIllegalMoney(Integer illegalMoney) {
        this.illegalMoney = illegalMoney;
    }

    /**
     * Same overload pair as illegalMoney: setIllegalScore(3) goes to the int version, and
     * setIllegalScore(null) goes to this one.
     */
    public void setIllegalScore(Integer illegalScore) {
        this.illegalScore = illegalScore;
    }

    public Integer getIllegalCount() {
        return illegalCount;
    }

    public void setIllegalCount(Integer illegalCount) {
        this.illegalCount = illegalCount;
    }

    /**
     * May return null; for example, after setIllegalMoney(null), int m = getIllegalMoney() throws
     * NullPointerException.
     */
    public Integer getIllegalMoney() {
        return illegalMoney;
    }

    /**
     * A primitive argument can never be null, so this overload always leaves a non-null value in
     * the field.
     */
    public void setIllegalMoney(int illegalMoney) {
        this.illegalMoney = illegalMoney;
    }

    public Integer getIllegalScore() {
        return illegalScore;
    }

    public void setIllegalScore(int illegalScore) {
        this.illegalScore = illegalScore;
    }

    public Integer getIllegalCorrect() {
        return illegalCorrect;
    }

    public void setIllegalCorrect(Integer illegalCorrect) {
        this.illegalCorrect = illegalCorrect;
    }

    public Integer getHealthDuration() {
        return healthDuration;
    }

    public void setHealthDuration(Integer healthDuration) {
        this.healthDuration = healthDuration;
    }

    public boolean isHealthIsComplete() {
        return healthIsComplete;
    }

    public void setHealthIsComplete(boolean healthIsComplete) {
        this.healthIsComplete = healthIsComplete;
    }

    public Integer getInsuranceMaturityDay() {
        return insuranceMaturityDay;
    }

    public void setInsuranceMaturityDay(Integer insuranceMaturityDay) {
        this.insuranceMaturityDay = insuranceMaturityDay;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getInsurancePhone() {
        return insurancePhone;
    }

    public void setInsurancePhone(String insurancePhone) {
        this.insurancePhone = insurancePhone;
    }

    public String getInsuranceIco() {
        return insuranceIco;
    }

    public void setInsuranceIco(String insuranceIco) {
        this.insuranceIco = insuranceIco;
    }

    public boolean isInsuranceIsComplete() {
        return insuranceIsComplete;
    }

    public void setInsuranceIsComplete(boolean insuranceIsComplete) {
        this.insuranceIsComplete = insuranceIsComplete;
    }

    /**
     * verifyMaturity, insuranceMaturityDay and healthDuration are all nullable Integers returned
     * straight from their fields with no defaulting.
     */
    public Integer getVerifyMaturity() {
        return verifyMaturity;
    }

    public void setVerifyMaturity(Integer verifyMaturity) {
        this.verifyMaturity = verifyMaturity;
    }

    public boolean isVerifyIsComplete() {
        return verifyIsComplete;
    }

    public void setVerifyIsComplete(boolean verifyIsComplete) {
        this.verifyIsComplete = verifyIsComplete;
    }

    public boolean isIllegalFlag() {
        return illegalFlag;
    }

    public void setIllegalFlag(boolean illegalFlag) {
        this.illegalFlag = illegalFlag;
    }

    public boolean isHealthFlag() {
        return healthFlag;
    }

    public void setHealthFlag(boolean healthFlag) {
        this.healthFlag = healthFlag;
    }

    public boolean isAnnualVerifyFlag() {
        return annualVerifyFlag;
    }

    public void setAnnualVerifyFlag(boolean annualVerifyFlag) {
        this.annualVerifyFlag = annualVerifyFlag;
    }

    public boolean isInsuranceFlag() {
        return insuranceFlag;
    }

    public void setInsuranceFlag(boolean insuranceFlag) {
        this.insuranceFlag = insuranceFlag;
    }
}
