/*
 * Collects what the user supplies for an annual-inspection agency request: contact details, a
 * mailing address, the service area and references to uploaded document photos, all as plain
 * strings. Nothing here checks their format or that required pairs are complete.
 */
package com.gallevik.app.bean;

public class AnnualMaterialInfo {
    /**
     * Kept as text, so leading zeros or a leading plus sign survive exactly as entered.
     */
    private String mobile;
    private String addresseeName;
    //申请寄送地址
    private String city;
    /**
     * city and addresseeAddr are independent strings; a full mailing address is whatever a reader
     * combines from them.
     */
    private String addresseeAddr;
    //代办区域
    private String agentArea;
    //身份证图片正面+反面
    private String idcarPositive;
    /**
     * The front and back of each document are separate fields, and nothing ties them together, so
     * a caller must set both.
     */
    private String idcarBack;
    //上一年度保险单+方向盘
    private String positive;
    private String back;
    //特殊车上传其他证件
    private String insuranceImg;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddresseeName() {
        return addresseeName;
    }

    public void setAddresseeName(String addresseeName) {
        this.addresseeName = addresseeName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddresseeAddr() {
        return addresseeAddr;
    }

    public void setAddresseeAddr(String addresseeAddr) {
        this.addresseeAddr = addresseeAddr;
    }

    public String getIdcarPositive() {
        return idcarPositive;
    }

    public void setIdcarPositive(String idcarPositive) {
        this.idcarPositive = idcarPositive;
    }

    public String getIdcarBack() {
        return idcarBack;
    }

    public void setIdcarBack(String idcarBack) {
        this.idcarBack = idcarBack;
    }

    public String getPositive() {
        return positive;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public String getInsuranceImg() {
        return insuranceImg;
    }

    public void setInsuranceImg(String insuranceImg) {
        this.insuranceImg = insuranceImg;
    }

    public String getAgentArea() {
        return agentArea;
    }

    public void setAgentArea(String agentArea) {
        this.agentArea = agentArea;
    }
}
