/*
 * Describes an inspection-status check in three nested levels. The outer object has flags, the
 * verifyInvalid value and a remaining count; Biz describes the offered service and its prices;
 * BizTypeBean describes the service category. Data moves only through getters and setters, and
 * nothing computes one field from another.
 */
package com.gallevik.app.bean;

public class AnnualStatusInfo {

    private Biz biz;
    private boolean intact;
    private boolean handle;
    private boolean notCheck;
    private long verifyInvalid;
    /**
     * A primitive int, so a missing value reads as 0 here, whereas CarRemindInfoBean keeps
     * remainder as a nullable Integer.
     */
    private int remainder;

    public Biz getBiz() {
        return biz;
    }

    public void setBiz(Biz biz) {
        this.biz = biz;
    }

    public boolean isIntact() {
        return intact;
    }

    public void setIntact(boolean intact) {
        this.intact = intact;
    }

    public boolean isHandle() {
        return handle;
    }

    public void setHandle(boolean handle) {
        this.handle = handle;
    }

    public boolean isNotCheck() {
        return notCheck;
    }

    public void setNotCheck(boolean notCheck) {
        this.notCheck = notCheck;
    }

    public long getVerifyInvalid() {
        return verifyInvalid;
    }

    public void setVerifyInvalid(long verifyInvalid) {
        this.verifyInvalid = verifyInvalid;
    }

    public int getRemainder() {
        return remainder;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    /**
     * Static nested, so a Biz can be created on its own without an enclosing AnnualStatusInfo
     * instance.
     */
    public static class Biz {

        private BizTypeBean bizType;
        private String serviceTime;
        private String oprType;
        /**
         * Independent of BizTypeBean's payType; setting one never updates the other, so the two
         * can disagree.
         */
        private String payType;
        /**
         * Prices are doubles, so sums or differences of them can carry binary rounding error and
         * may need rounding before display.
         */
        private double marketPrize;
        private double shopPrize;

        public BizTypeBean getBizType() {
            return bizType;
        }

        public void setBizType(BizTypeBean bizType) {
            this.bizType = bizType;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public void setServiceTime(String serviceTime) {
            this.serviceTime = serviceTime;
        }

        public String getOprType() {
            return oprType;
        }

        public void setOprType(String oprType) {
            this.oprType = oprType;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public double getMarketPrize() {
            return marketPrize;
        }

        public void setMarketPrize(double marketPrize) {
            this.marketPrize = marketPrize;
        }

        public double getShopPrize() {
            return shopPrize;
        }

        public void setShopPrize(double shopPrize) {
            this.shopPrize = shopPrize;
        }
    }

    /**
     * Also static; in this file it is referenced only by Biz.bizType, but other code can use it
     * directly as AnnualStatusInfo.BizTypeBean.
     */
    public static class BizTypeBean {

        private String code;
        private String name;
        private String payType;
        /**
         * Primitive int, so 0 is both the default and a value that can be set.
         */
        private int special;
        private String id;
        /**
         * Read with isPrimary and written with setPrimary, the usual bean naming for a boolean
         * property called primary.
         */
        private boolean primary;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public int getSpecial() {
            return special;
        }

        public void setSpecial(int special) {
            this.special = special;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isPrimary() {
            return primary;
        }

        public void setPrimary(boolean primary) {
            this.primary = primary;
        }
    }
}
