/*
 * Applies a coupon's discount to an order amount and returns the amount to pay.
 */
package com.gallevik.app.utils;

import android.content.Context;

import com.gallevik.app.bean.CouponInfoBean;

public class CouponCalcUtils {

    public static double calc(Context context, CouponInfoBean info, double amountPrice) {
        CouponInfoBean.DiscountBean discount = info.getDiscount();

        // Without a discount the amount is returned unchanged. A value that is not numeric makes
        // Double.parseDouble throw.
        if (discount != null) {

            String value = discount.getValue();
            switch (info.getDiscount()
                       .getMode()
                       .getId()) {
                case Money:
                    //减免金额
                    double couponPrice = Double.parseDouble(value);
                    // Fixed reduction with a floor of zero. Value "30" on 100 gives 70, and value
                    // "120" on 100 gives 0.
                    if (couponPrice >= amountPrice) amountPrice = 0;
                    else amountPrice = DecimalUtils.sub(amountPrice, couponPrice);
                    break;

                case Percent:
                    // Subtracts amountPrice times the proportion derived from value. A proportion
                    // of 0.2 turns 100 into 80.
                    double percent = DecimalUtils.toProportion(Double.parseDouble(value));
                    amountPrice = DecimalUtils.sub(amountPrice, DecimalUtils.mul(amountPrice,
                            percent));
                    break;
                case Equal:
                    amountPrice = 0;
                    break;
                // Equal and any unlisted mode both make the order free.
                default:
                    amountPrice = 0;
                    break;
            }

        }
        return amountPrice;
    }


}
