/*
 * Holds unread-message summaries for four categories (order, system, coupon, vehicle), each with a
 * count, a time and a title. getCount adds the four counts into one total. The other accessors
 * only read and write the fields.
 */
package com.gallevik.app.bean;

public class UnReadMessageBean {
    /**
     * Each category keeps three fields: an int count that defaults to 0, a boxed Long time and a
     * String title. The time and title stay null until they are set.
     */
    private int couponSize;
    private Long couponTime;
    private String couponTitle;
    private int orderSize;
    private Long orderTime;
    private String orderTitle;
    private int systemSize;
    private Long systemTime;
    private String systemTitle;
    private int vehicleSize;
    private Long vehicleTime;
    private String vehicleTitle;

    /**
     * Unread total of all four categories.
     */
    public int getCount() {
        return orderSize + systemSize + couponSize + vehicleSize;
    }


    public int getOrderSize() {
        return orderSize;
    }

    public void setOrderSize(int orderSize) {
        this.orderSize = orderSize;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public Long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Long orderTime) {
        this.orderTime = orderTime;
    }

    public int getSystemSize() {
        return systemSize;
    }

    public void setSystemSize(int systemSize) {
        this.systemSize = systemSize;
    }

    public String getSystemTitle() {
        return systemTitle;
    }

    public void setSystemTitle(String systemTitle) {
        this.systemTitle = systemTitle;
    }

    public Long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(Long systemTime) {
        this.systemTime = systemTime;
    }

    public int getCouponSize() {
        return couponSize;
    }

    public void setCouponSize(int couponSize) {
        this.couponSize = couponSize;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public Long getCouponTime() {
        return couponTime;
    }

    public void setCouponTime(Long couponTime) {
        this.couponTime = couponTime;
    }

    public int getVehicleSize() {
        return vehicleSize;
    }

    public void setVehicleSize(int vehicleSize) {
        this.vehicleSize = vehicleSize;
    }

    public String getVehicleTitle() {
        return vehicleTitle;
    }

    public void setVehicleTitle(String vehicleTitle) {
        this.vehicleTitle = vehicleTitle;
    }

    public Long getVehicleTime() {
        return vehicleTime;
    }

    public void setVehicleTime(Long vehicleTime) {
        this.vehicleTime = vehicleTime;
    }
}
