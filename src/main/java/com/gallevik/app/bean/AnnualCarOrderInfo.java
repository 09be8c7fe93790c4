/*
 * Holds one annual-inspection order as returned data: identifiers, a status string, the ordered
 * step list, the amount paid and the dynamic form entries, with no logic beyond getters and
 * setters.
 */
package com.gallevik.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes the steps and dynamicForms lists, so their element types
 * must be serializable too or writing the object fails.
 */
public class AnnualCarOrderInfo implements Serializable{

    private int oid;
    private String code;
    /**
     * A primitive, so it reads false until set and cannot express an unknown state.
     */
    private boolean down;
    private String status;
    private List<OrderStepItem> steps;
    private String bizCode;
    private double realPay;
    //年检表单
    private List<OrderInfoBean.OrderBean.DataBean> dynamicForms;

    public int getOid() {
        return oid;
    }

    public void setOid(int oid) {
        this.oid = oid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<OrderStepItem> getSteps() {
        return steps;
    }

    public void setSteps(List<OrderStepItem> steps) {
        this.steps = steps;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public double getRealPay() {
        return realPay;
    }

    public void setRealPay(double realPay) {
        this.realPay = realPay;
    }

    public List<OrderInfoBean.OrderBean.DataBean> getDynamicForms() {
        return dynamicForms;
    }

    public void setDynamicForms(List<OrderInfoBean.OrderBean.DataBean> dynamicForms) {
        this.dynamicForms = dynamicForms;
    }
}
