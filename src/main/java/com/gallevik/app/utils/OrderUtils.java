/*
 * Holds one ServiceItemBean in a static field, set and read from anywhere in the process.
 * placeOrder opens the order confirmation screen for a logged-in user and the login screen
 * otherwise.
 */
package com.gallevik.app.utils;

import android.content.Context;
import android.content.Intent;

import com.gallevik.app.App;
import com.gallevik.app.activity.ConfirmOrderActivity;
import com.gallevik.app.activity.LoginActivity;
import com.gallevik.app.bean.ServiceItemBean;

public class OrderUtils {

    /**
     * Shared process-wide and null until setSupport is called; it holds whatever was set last.
     */
    private static ServiceItemBean support;

    /**
     * Chooses the screen only by App.isLogin(). The OrderType argument is not put on either
     * intent.
     */
    private static void placeOrder(Context context, String OrderType) {
        if (App.isLogin()) {
            Intent intent = new Intent(context, ConfirmOrderActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }


    public static void prepost() {
        //预提交

    }

    public static void aftpost() {
        //后提交
    }

    public static ServiceItemBean getSupport() {
        return support;
    }

    public static void setSupport(ServiceItemBean support){
        OrderUtils.support = support;
    }
}
