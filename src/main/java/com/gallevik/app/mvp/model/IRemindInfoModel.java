/*
 * Declares four void fetches, each by long car ID, for maintain, insure, limited and illegal info.
 */
package com.gallevik.app.mvp.model;

public interface IRemindInfoModel {

    void getMaintainInfo(long carId);

    void getInsureInfo(long carId);

    void getLimitedInfo(long carId);

    void getIllegalInfo(long carId);

}
