/*
 * Describes one user coupon as read from JSON and passed between screens through Serializable:
 * certificate number and name, usage time and scope text, the linked store, discount terms, the
 * supported list, the issuer and the current status. Enum-typed members such as the status id and
 * the discount mode id are filled by constant name. showDetail is the only field with a setter,
 * and the client toggles it to expand or collapse a list row.
 */
package com.gallevik.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One coupon of the user. Travels in Intents, so every nested class is Serializable too.
 */
public class CouponInfoBean implements Serializable {

    private String certNo;
    private String name;
    /**
     * True for the coupon to preselect when choosing one for an order.
     */
    private boolean def;
    private String usetime;
    private String usescope;
    private boolean canGoOrder;
    /**
     * StoreBriefBean must itself be Serializable, or writing the coupon into an Intent fails.
     */
    private StoreBriefBean shopItem;
    /**
     * Client-side only: whether the row shows its support list.
     */
    private boolean showDetail;
    private DiscountBean discount;
    /**
     * Filled under the JSON key spelled surport, so renaming the field would leave it empty.
     */
    private List<SurportBean> surport;
    private IssuerBean issuer;
    private StatusBean status;

    public String getCertNo() {
        return certNo;
    }

    public String getName() {
        return name;
    }

    public boolean isDef() {
        return def;
    }

    public String getUsetime() {
        return usetime;
    }

    public String getUsescope() {
        return usescope;
    }

    public boolean isCanGoOrder() {
        return canGoOrder;
    }

    public StoreBriefBean getShopItem() {
        return shopItem;
    }

    public boolean isShowDetail() {
        return showDetail;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public DiscountBean getDiscount() {
        return discount;
    }

    public List<SurportBean> getSurport() {
        return surport;
    }

    public IssuerBean getIssuer() {
        return issuer;
    }

    public StatusBean getStatus() {
        return status;
    }

    /**
     * Coupon states, sent and received by name.
     */
    public enum CouponStatus {
        /**
         * Constant names must match the status ids in the JSON exactly, including case; renaming
         * one stops that status from being read.
         */
        UnUsed,
        Used,
        Expired,
        Disabled
    }

    public static class DiscountBean implements Serializable {

        /**
         * Amount for Money, rate for Percent, text otherwise.
         */
        private String value;
        /**
         * Threshold text; empty means no threshold.
         */
        private String rule;
        private ModeBean mode;

        public String getValue() {
            return value;
        }

        public String getRule() {
            return rule;
        }

        public ModeBean getMode() {
            return mode;
        }

        public static class ModeBean implements Serializable {

            /**
             * Typed by CouponConstant.CouponType, so the mode id in the JSON must name one of its
             * constants; this id decides how value is read.
             */
            private CouponConstant.CouponType id;
            private String name;

            public CouponConstant.CouponType getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class SurportBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class IssuerBean implements Serializable {

        private CouponIssuerType type;
        private String ico;

        public CouponIssuerType getType() {
            return type;
        }

        public String getIco() {
            return ico;
        }
    }

    public static class StatusBean implements Serializable {

        /**
         * Holds the CouponStatus constant whose name came in the JSON.
         */
        private CouponStatus id;

        public CouponStatus getId() {
            return id;
        }
    }
}
