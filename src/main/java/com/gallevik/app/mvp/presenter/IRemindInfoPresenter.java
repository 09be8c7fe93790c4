/*
 * Declares requests for illegal, insure, maintain and limited info, each taking a long vid, and
 * four callbacks that each receive one bean type; it also inherits BasePresenter's members.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.IllegalInfoBean;
import com.gallevik.app.bean.InsureRemindInfoBean;
import com.gallevik.app.bean.LimitedInfoBean;
import com.gallevik.app.bean.MaintainRemindInfoBean;

public interface IRemindInfoPresenter extends BasePresenter {

    void getIllegalInfo(long vid);

    void getInsureInfo(long vid);

    void getMaintainInfo(long vid);

    void getLimitedInfo(long vid);

    void onGetIllegalInfo (IllegalInfoBean info);

    void onGetInsureInfo (InsureRemindInfoBean info);

    void onGetMaintainInfo (MaintainRemindInfoBean info);

    void onGetLimitedInfo(LimitedInfoBean info);
}
