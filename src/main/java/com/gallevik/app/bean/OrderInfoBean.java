/*
 * Groups the three parts of an order's detail answer: the order, its store and its car, each read
 * through getters. The order part nests its business, progress steps, allowed actions, form
 * values, money, discount groups and evaluation. OrderBean and the nested types it declares
 * implement Serializable, but the outer object, ShopBean and VehicleBean do not. So the order can
 * be passed on its own as a Serializable value, while the store and car cannot.
 */
package com.gallevik.app.bean;

import com.gallevik.app.widget.DynaactionformView;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one order: the order itself, the store that serves it and the car it is for.
 * OrderBean travels in fragment arguments, so it and everything it holds is Serializable.
 */
public class OrderInfoBean {

    /**
     * Any of the three parts stays null if it is never set, and the getters return the field as
     * stored.
     */
    private OrderBean order;
    private ShopBean shop;
    private VehicleBean vehicle;

    public OrderBean getOrder() {
        return order;
    }

    public ShopBean getShop() {
        return shop;
    }

    public VehicleBean getVehicle() {
        return vehicle;
    }

    /**
     * Serializable so it can be passed on its own. The type of each non-transient field must also
     * be Serializable, or writing a non-null value of it fails with NotSerializableException.
     */
    public static class OrderBean implements Serializable {

        private String code;
        /**
         * An OrderConstant status name.
         */
        private String status;
        private String remark;
        private BizBean biz;
        private List<OrderStepItem> steps;
        /**
         * What the customer may do with the order now.
         */
        private List<OrderActions> actions;
        /**
         * The form values the order was placed with.
         */
        private List<DataBean> data;
        /**
         * The amounts inside are doubles, so arithmetic on them can carry binary rounding; for
         * example, 0.1 + 0.2 yields 0.30000000000000004.
         */
        private MoneyBean money;
        /**
         * Each DiscountBean is a group, so the order's discount lines are the items of every
         * group's list taken together.
         */
        private List<DiscountBean> discount;
        /**
         * Typed by OrderInfoBean.EvaluationBean, which is declared outside OrderBean. It must stay
         * Serializable, or serializing an order that has an evaluation fails.
         */
        private EvaluationBean evaluation;
        /**
         * The times are milliseconds since the epoch; currentTime is the server's clock.
         */
        private long expiredTime;
        /**
         * Milliseconds left before expiry on the server's clock are expiredTime minus currentTime.
         * For example, 1,800,000 minus 1,500,000 gives 300,000, which is five minutes.
         */
        private long orderTime;
        private long currentTime;

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public BizBean getBiz() {
            return biz;
        }

        public List<OrderStepItem> getSteps() {
            return steps;
        }

        public List<OrderActions> getActions() {
            return actions;
        }

        public List<DataBean> getData() {
            return data;
        }

        public MoneyBean getMoney() {
            return money;
        }

        public List<DiscountBean> getDiscount() {
            return discount;
        }

        public EvaluationBean getEvaluation() {
            return evaluation;
        }

        public long getExpiredTime() {
            return expiredTime;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public static class BizBean implements Serializable {

            private String code;
            private String name;
            /**
             * Name of the parent business.
             */
            private String pname;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getPname() {
                return pname;
            }
        }

        /**
         * One form value of the order; dataType is the form field type it was entered with.
         */
        public static class DataBean implements Serializable {

            private String code;
            private String label;
            private String value;
            private DynaactionformView.ViewType dataType;

            public String getCode() {
                return code;
            }

            public String getLabel() {
                return label;
            }

            public String getValue() {
                return value;
            }

            /**
             * The only setter in the order. Because getData returns the stored list itself,
             * setting a value here changes that order's data in place.
             */
            public void setValue(String value) {
                this.value = value;
            }

            public DynaactionformView.ViewType getDataType() {
                return dataType;
            }
        }

        public static class MoneyBean implements Serializable {

            /**
             * "Before" or "After".
             */
            private String payType;
            private double realPay;
            private double factPrize;

            public String getPayType() {
                return payType;
            }

            public double getRealPay() {
                return realPay;
            }

            public double getFactPrize() {
                return factPrize;
            }
        }

        /**
         * A group of discount lines.
         */
        public static class DiscountBean implements Serializable {

            /**
             * Stays null if never set, so check it before iterating.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {

                private String text;
                private double money;

                public String getText() {
                    return text;
                }

                public double getMoney() {
                    return money;
                }
            }
        }
    }

    /**
     * The customer's comment on a finished order.
     */
    public static class EvaluationBean implements Serializable {

        /**
         * A float, so half values such as 4.5 can be held.
         */
        private float level;
        private String content;

        public float getLevel() {
            return level;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Not Serializable, unlike OrderBean, so a ShopBean cannot be put into a Bundle or Intent as a
     * Serializable extra.
     */
    public static class ShopBean {

        /**
         * 0 when no store is attached.
         */
        private long sid;
        private String shopName;
        private String addr;
        private String ico;
        private int settlementLevel;
        private String phone;
        /**
         * Its coordinates are Strings, unlike the double fields of StoreBean.Position. Parse them,
         * e.g. with Double.parseDouble, before using them as numbers; parsing null throws
         * NullPointerException.
         */
        private PosiBean posi;

        public long getSid() {
            return sid;
        }

        public String getShopName() {
            return shopName;
        }

        public String getAddr() {
            return addr;
        }

        public String getIco() {
            return ico;
        }

        public int getSettlementLevel() {
            return settlementLevel;
        }

        public String getPhone() {
            return phone;
        }

        public PosiBean getPosi() {
            return posi;
        }

        /**
         * Coordinates as text.
         */
        public static class PosiBean {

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

    /**
     * Not Serializable either, like ShopBean.
     */
    public static class VehicleBean {

        /**
         * A primitive long, so it is left at 0 if never set.
         */
        private long id;
        private String ico;
        private String seriesName;
        private String licenseplate;

        public long getId() {
            return id;
        }

        public String getIco() {
            return ico;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getLicenseplate() {
            return licenseplate;
        }
    }
}
