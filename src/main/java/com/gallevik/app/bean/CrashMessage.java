/*
 * Carries one crash report. The constructor fixes clientType and appType, which have no setters,
 * while versions and equipmentInfo stay null until set.
 */
package com.gallevik.app.bean;

/**
 * 崩溃问题收集的实体类
 */

public class CrashMessage {
    private String clientType;
    private String versions;
    private String appType;
    private String equipmentInfo;
    private String errorMessage;

    /**
     * The error text is the only caller input here; null is accepted and stored as is.
     */
    public CrashMessage(String errorMessage) {
        this.clientType = "cust";
        this.appType = "android";
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getClientType() {
        return clientType;
    }

    public String getAppType() {
        return appType;
    }

    public String getVersions() {
        return versions;
    }

    /**
     * Must be called separately after construction for the report to carry a version.
     */
    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getEquipmentInfo() {
        return equipmentInfo;
    }

    public void setEquipmentInfo(String equipmentInfo) {
        this.equipmentInfo = equipmentInfo;
    }
}
