/*
 * Four separate reminder callbacks, for violations, insurance, driving limits and maintenance,
 * each carry their own bean, so each section can be delivered on its own.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.IllegalInfoBean;
import com.gallevik.app.bean.InsureRemindInfoBean;
import com.gallevik.app.bean.LimitedInfoBean;
import com.gallevik.app.bean.MaintainRemindInfoBean;

/**
 * 提醒信息view
 */
public interface IRemindInfoView extends BaseView{
    void onGetIllegalInfo(IllegalInfoBean data);
    void onGetInsureInfo(InsureRemindInfoBean data);
    void onGetLimitedInfo(LimitedInfoBean data);
    void onGetMaintainInfo(MaintainRemindInfoBean data);
}
