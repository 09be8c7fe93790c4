/*
 * Holds a price breakdown: a list of discount entries, each with its reduction, mode and title,
 * and one MoneyBean with sale price, discounted price, amount paid, an amount figure and pay type.
 * The values are stored as supplied; nothing here computes factPrize or realPay from prize and the
 * decreases.
 */
package com.gallevik.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and both nested classes are Serializable, so the whole breakdown can be
 * serialized, provided the list implementation passed to setDiscount is serializable too.
 */
public class DiscountInfoBean implements Serializable{
    //优惠方式
    private List<DiscountList> discount;
    //金额
    private MoneyBean money;

    //优惠方式封装
    public static class DiscountList implements Serializable{
        //降低金额
        private double decrease;
        //优惠方式
        private String mode;
        //优惠意义：如：车险优惠，使用积分 等等
        private String title;

        /**
         * decrease is a double, so adding several can show binary rounding; for example, 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        public double getDecrease() {
            return decrease;
        }

        public void setDecrease(double decrease) {
            this.decrease = decrease;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    //金额封装
    public static class MoneyBean implements Serializable{
        //售价
        private double prize;
        //优惠后价格
        private double factPrize;
        //实际支付
        private double realPay;
        /**
         * amount is kept separately from realPay, and neither setter touches the other.
         */
        private double amount;
        //支付方式
        private String payType;

        public double getPrize() {
            return prize;
        }

        public void setPrize(double prize) {
            this.prize = prize;
        }

        public double getFactPrize() {
            return factPrize;
        }

        public void setFactPrize(double factPrize) {
            this.factPrize = factPrize;
        }

        public double getRealPay() {
            return realPay;
        }

        public void setRealPay(double realPay) {
            this.realPay = realPay;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }

    /**
     * Returns the stored MoneyBean itself, so changes made through it alter this object; it is
     * null until setMoney is called.
     */
    public MoneyBean getMoney() {
        return money;
    }

    public void setMoney(MoneyBean money) {
        this.money = money;
    }

    public List<DiscountList> getDiscount() {
        return discount;
    }

    public void setDiscount(List<DiscountList> discount) {
        this.discount = discount;
    }
}
