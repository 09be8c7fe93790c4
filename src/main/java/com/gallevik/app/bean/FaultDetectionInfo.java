/*
 * Holds one diagnostic report made of seven readings, each stored as three fields: a standard and
 * a measured value kept as strings, and a result kept as an int. An online flag, a data time
 * string and an int health number complete it. Nothing here compares a value with its standard or
 * derives a result, since both are text and would need parsing first. The class only stores what
 * its setters receive and returns it unchanged, so unset strings stay null and unset ints stay 0.
 */
package com.gallevik.app.bean;

public class FaultDetectionInfo {
    /**
     * obdAFRStandard : 空燃比标准
     * obdAFRValue : 空燃比
     * obdAFRResult : 空燃比检测结果
     * obdBVStandard : 电瓶电压标准
     * obdBVValue : 电瓶电压
     * obdBVResult : 电瓶电压检测结果
     * obdCTAStandard : 冷启动时间标准
     * obdCTAValue : 冷启动时间
     * obdCTAResult : 冷启动时间结果
     * obdENGRuntimeStandard : 引擎运行时间标准
     * obdENGRuntimeValue : 引擎运行时间
     * obdENGRuntimeResult : 引擎运行时间检测结果
     * obdIFCStandard : 怠速油耗标准
     * obdIFCValue : 怠速油耗
     * obdIFCResult : 怠速油耗检测结果
     * obdRPMStandard : 怠速标准
     * obdRPMValue : 怠速值
     * obdRPMResult : 怠速值检测结果
     * obdWatertempStandard : 水温值标准
     * obdWatertempValue : 水温值
     * obdWatertempResult : 水温值检测结果
     */

    private String obdAFRStandard;
    /**
     * Each of the seven prefixes (AFR, BV, CTA, ENGRuntime, IFC, RPM, Watertemp) has the same
     * Standard, Value and Result trio, so adding or renaming a reading touches three fields and
     * six accessors.
     */
    private String obdAFRValue;
    /**
     * An int, not a boolean, so it can hold more than two outcomes; the codes it takes are not
     * defined in this class, and a 0 left by never setting it cannot be told apart from an
     * explicit 0.
     */
    private int obdAFRResult;
    private String obdBVStandard;
    /**
     * Holds the measured reading as text, so a value such as "12.6" and its standard must both be
     * parsed before any numeric comparison, and a null must be handled before that.
     */
    private String obdBVValue;
    private int obdBVResult;
    private String obdCTAStandard;
    private String obdCTAValue;
    private int obdCTAResult;
    private String obdENGRuntimeStandard;
    private String obdENGRuntimeValue;
    private int obdENGRuntimeResult;
    private String obdIFCStandard;
    private String obdIFCValue;
    private int obdIFCResult;
    private String obdRPMStandard;
    private String obdRPMValue;
    private int obdRPMResult;
    private String obdWatertempStandard;
    private String obdWatertempValue;
    private int obdWatertempResult;
    /**
     * A primitive boolean, so a missing online state reads as false, the same as a reported
     * offline state.
     */
    private boolean online;
    /**
     * Stored as text in whatever format the setter received; no parsing, time zone handling or
     * validation happens here.
     */
    private String dataTime;
    /**
     * An int, unlike the float health in DrivingDetailInfoBean, so a fractional score cannot be
     * held here; it reads 0 when never set.
     */
    private int healthNum;

    public String getObdAFRStandard() {
        return obdAFRStandard;
    }

    public void setObdAFRStandard(String obdAFRStandard) {
        this.obdAFRStandard = obdAFRStandard;
    }

    public String getObdAFRValue() {
        return obdAFRValue;
    }

    public void setObdAFRValue(String obdAFRValue) {
        this.obdAFRValue = obdAFRValue;
    }

    /**
     * Returns the raw code; any mapping from code to text or color has to happen in the caller.
     */
    public int getObdAFRResult() {
        return obdAFRResult;
    }

    public void setObdAFRResult(int obdAFRResult) {
        this.obdAFRResult = obdAFRResult;
    }

    public String getObdBVStandard() {
        return obdBVStandard;
    }

    public void setObdBVStandard(String obdBVStandard) {
        this.obdBVStandard = obdBVStandard;
    }

    public String getObdBVValue() {
        return obdBVValue;
    }

    public void setObdBVValue(String obdBVValue) {
        this.obdBVValue = obdBVValue;
    }

    public int getObdBVResult() {
        return obdBVResult;
    }

    public void setObdBVResult(int obdBVResult) {
        this.obdBVResult = obdBVResult;
    }

    public String getObdCTAStandard() {
        return obdCTAStandard;
    }

    public void setObdCTAStandard(String obdCTAStandard) {
        this.obdCTAStandard = obdCTAStandard;
    }

    public String getObdCTAValue() {
        return obdCTAValue;
    }

    public void setObdCTAValue(String obdCTAValue) {
        this.obdCTAValue = obdCTAValue;
    }

    public int getObdCTAResult() {
        return obdCTAResult;
    }

    public void setObdCTAResult(int obdCTAResult) {
        this.obdCTAResult = obdCTAResult;
    }

    public String getObdENGRuntimeStandard() {
        return obdENGRuntimeStandard;
    }

    public void setObdENGRuntimeStandard(String obdENGRuntimeStandard) {
        this.obdENGRuntimeStandard = obdENGRuntimeStandard;
    }

    public String getObdENGRuntimeValue() {
        return obdENGRuntimeValue;
    }

    public void setObdENGRuntimeValue(String obdENGRuntimeValue) {
        this.obdENGRuntimeValue = obdENGRuntimeValue;
    }

    public int getObdENGRuntimeResult() {
        return obdENGRuntimeResult;
    }

    public void setObdENGRuntimeResult(int obdENGRuntimeResult) {
        this.obdENGRuntimeResult = obdENGRuntimeResult;
    }

    public String getObdIFCStandard() {
        return obdIFCStandard;
    }

    public void setObdIFCStandard(String obdIFCStandard) {
        this.obdIFCStandard = obdIFCStandard;
    }

    public String getObdIFCValue() {
        return obdIFCValue;
    }

    public void setObdIFCValue(String obdIFCValue) {
        this.obdIFCValue = obdIFCValue;
    }

    public int getObdIFCResult() {
        return obdIFCResult;
    }

    public void setObdIFCResult(int obdIFCResult) {
        this.obdIFCResult = obdIFCResult;
    }

    public String getObdRPMStandard() {
        return obdRPMStandard;
    }

    public void setObdRPMStandard(String obdRPMStandard) {
        this.obdRPMStandard = obdRPMStandard;
    }

    public String getObdRPMValue() {
        return obdRPMValue;
    }

    public void setObdRPMValue(String obdRPMValue) {
        this.obdRPMValue = obdRPMValue;
    }

    public int getObdRPMResult() {
        return obdRPMResult;
    }

    public void setObdRPMResult(int obdRPMResult) {
        this.obdRPMResult = obdRPMResult;
    }

    public String getObdWatertempStandard() {
        return obdWatertempStandard;
    }

    public void setObdWatertempStandard(String obdWatertempStandard) {
        this.obdWatertempStandard = obdWatertempStandard;
    }

    public String getObdWatertempValue() {
        return obdWatertempValue;
    }

    public void setObdWatertempValue(String obdWatertempValue) {
        this.obdWatertempValue = obdWatertempValue;
    }

    public int getObdWatertempResult() {
        return obdWatertempResult;
    }

    public void setObdWatertempResult(int obdWatertempResult) {
        this.obdWatertempResult = obdWatertempResult;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public int getHealthNum() {
        return healthNum;
    }

    public void setHealthNum(int healthNum) {
        this.healthNum = healthNum;
    }
}
