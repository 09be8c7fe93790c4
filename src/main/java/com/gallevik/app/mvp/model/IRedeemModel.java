/*
 * Declares one void call that submits a redeem code string.
 */
package com.gallevik.app.mvp.model;

public interface IRedeemModel {

    void redeem(String redeemCode);

}
