package com.gallevik.app.bean;

/**
 * One traffic violation of a car.
 */
public class IllegalDetailBean {

    /**
     * Milliseconds since the epoch.
     */
    private long time;
    private String area;
    private String content;
    private String money;
    /**
     * Points taken off the licence.
     */
    private String decreaseBumber;

    public long getTime() {
        return time;
    }

    public String getArea() {
        return area;
    }

    public String getContent() {
        return content;
    }

    public String getMoney() {
        return money;
    }

    public String getDecreaseBumber() {
        return decreaseBumber;
    }
}
