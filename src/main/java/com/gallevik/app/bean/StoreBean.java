package com.gallevik.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Full data of one store, as shown on the store page. Travels in Intents and fragment arguments,
 * so every nested class is Serializable too.
 */
public class StoreBean implements Serializable {

    private long sid;
    private String ico;
    private String shopName;
    /**
     * Metres from the user, as text.
     */
    private String distance;
    private String addr;
    private int settlementLevel;
    private String[] tags;
    private Classify classify;
    private String orderNum;
    private String star;
    private boolean online;
    /**
     * Store level, 0 for none.
     */
    private Integer vip;
    private Position posi;
    private String worktime;
    private String phone;
    private Promotion promotion;
    /**
     * Coupons of the store the user may claim, each with the user's received status.
     */
    private List<StoreCouponItem> coupons;
    /**
     * Certified when non-null and not 0.
     */
    private Integer cert;
    private List<Slider> slider;
    /**
     * Whether the user has collected the store.
     */
    private boolean collect;
    private List<ServiceRootItemBean> support;

    public long getSid() {
        return sid;
    }

    public String getIco() {
        return ico;
    }

    public String getShopName() {
        return shopName;
    }

    public String getDistance() {
        return distance;
    }

    public String getAddr() {
        return addr;
    }

    public int getSettlementLevel() {
        return settlementLevel;
    }

    public String[] getTags() {
        return tags;
    }

    public Classify getClassify() {
        return classify;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getStar() {
        return star;
    }

    public boolean isOnline() {
        return online;
    }

    public Integer getVip() {
        return vip;
    }

    public Position getPosi() {
        return posi;
    }

    public String getWorktime() {
        return worktime;
    }

    public String getPhone() {
        return phone;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public List<StoreCouponItem> getCoupons() {
        return coupons;
    }

    public Integer getCert() {
        return cert;
    }

    public List<Slider> getSlider() {
        return slider;
    }

    public boolean isCollect() {
        return collect;
    }

    public List<ServiceRootItemBean> getSupport() {
        return support;
    }

    /**
     * Kinds of store promotion, received by name.
     */
    public enum PromotionType {
        Percent,
        VIP,
        First,
        Number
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

    public static class Position implements Serializable {

        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    public static class Promotion implements Serializable {

        private List<CouponsBean> coupons;

        public List<CouponsBean> getCoupons() {
            return coupons;
        }
    }

    public static class CouponsBean implements Serializable {

        private String text;
        private PromotionType type;

        public String getText() {
            return text;
        }

        public PromotionType getType() {
            return type;
        }
    }

    public static class Slider implements Serializable {

        private String image;

        public String getImage() {
            return image;
        }
    }
}
