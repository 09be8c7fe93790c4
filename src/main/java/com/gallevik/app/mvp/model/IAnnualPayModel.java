package com.gallevik.app.mvp.model;

import com.gallevik.app.bean.WeChatPayBean;

public interface IAnnualPayModel {

    /**
     * carId is a String here, while every call in IAnnualModel takes it as a long.
     */
    void prepost(long annualId, String carId, String carOwner, int payWay);

    void onGetAliSign(String sign);

    void onGetWeChatSign(WeChatPayBean weChatPayBean);

}
