package com.gallevik.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A store as listed in store lists. Also built on the client (from a StoreBean) and attached to
 * a ServiceItemBean for the order screen, so it is Serializable.
 */
public class StoreBriefBean implements Serializable {

    private long sid;
    private String ico;
    private String shopName;
    private String addr;
    /**
     * Metres from the user, as text.
     */
    private String distance;
    private int settlementLevel;
    /**
     * Certified when non-null and not 0.
     */
    private Integer cert;
    private boolean discount;
    /**
     * Store level, 0 for none.
     */
    private Integer vip;
    private Classify classify;
    private FreeRescueType rescue;
    private String[] tags;
    /**
     * The first services of the store; supportMoreThenThree tells that it has more.
     */
    private List<ServiceItemBean> support;
    private boolean supportMoreThenThree;
    private float star;
    private String orderNum;
    /**
     * Score of the store.
     */
    private float list;
    /**
     * How many customers arrived at the store.
     */
    private int arrive;
    private Position posi;

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getSettlementLevel() {
        return settlementLevel;
    }

    public void setSettlementLevel(int settlementLevel) {
        this.settlementLevel = settlementLevel;
    }

    public Integer getCert() {
        return cert;
    }

    public boolean isDiscount() {
        return discount;
    }

    public Integer getVip() {
        return vip;
    }

    public Classify getClassify() {
        return classify;
    }

    public FreeRescueType getRescue() {
        return rescue;
    }

    public String[] getTags() {
        return tags;
    }

    public List<ServiceItemBean> getSupport() {
        return support;
    }

    public boolean isSupportMoreThenThree() {
        return supportMoreThenThree;
    }

    public float getStar() {
        return star;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public float getList() {
        return list;
    }

    public int getArrive() {
        return arrive;
    }

    public Position getPosi() {
        return posi;
    }

    /**
     * Store type; id is a key of StoreConstant.STORE_TYPE.
     */
    public static class Classify implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Coordinates as text.
     */
    public static class Position implements Serializable {

        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
