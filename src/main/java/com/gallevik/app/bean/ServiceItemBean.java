package com.gallevik.app.bean;

import java.io.Serializable;

/**
 * A service a store offers. title (the category name) and storeBrief are set on the client; the
 * item travels to the order screen with its store attached.
 */
public class ServiceItemBean implements Serializable {

    private String code;
    private String title;
    private String name;
    /**
     * Name of the parent business.
     */
    private String pname;
    /**
     * "Before" (pay first, priced) or "After" (pay after the service).
     */
    private String mode;
    /**
     * Parent business code, e.g. "E00" for annual inspection.
     */
    private String pcode;
    private String prize;
    /**
     * Market price, shown crossed out next to prize.
     */
    private String market;
    private String desc;
    private StoreBriefBean storeBrief;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPcode() {
        return pcode;
    }

    public String getPrize() {
        return prize;
    }

    public String getMarket() {
        return market;
    }

    public String getDesc() {
        return desc;
    }

    public StoreBriefBean getStoreBrief() {
        return storeBrief;
    }

    public void setStoreBrief(StoreBriefBean storeBrief) {
        this.storeBrief = storeBrief;
    }
}
