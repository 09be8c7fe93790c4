/*
 * A successful points redemption returns its details as RedeemSuccessBean.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.RedeemSuccessBean;

/**
 * 积分兑换
 */
public interface IRedeemView extends BaseView{
    void onRedeem(RedeemSuccessBean data);
}
