/*
 * Contract for annual-inspection work in which request methods such as annualCheck and
 * saveAnnualInfo are answered later through on-prefixed callbacks. Examples are
 * onAnnualCheckReturn and onSaveSuccess. Failures arrive through the inherited onError.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.AnnualCarOrderInfo;
import com.gallevik.app.bean.AnnualInfo;
import com.gallevik.app.bean.AnnualMaterialInfo;
import com.gallevik.app.bean.AnnualStatusInfo;

import java.util.List;

public interface IAnnualPresenter  extends BasePresenter{

    void annualCheck(long id);
    void saveAnnualInfo(AnnualInfo annualInfo);
    void annualInfo(long id);
    void maturityDate(long buyDate,boolean accident);
    void materialsSubmit(String orderNo,AnnualMaterialInfo info);

    void onGetAnnualInfo(AnnualInfo annualInfo);
    void onGetMaturityDate(List<String> dates);
    void onSaveSuccess();
    void onAnnualCheckReturn(AnnualCarOrderInfo carOrderInfo);
    void onMaterialsSubmitSuccess();

    void annualStatusInfo(long id);

    void onGetAnnualStatusInfo(AnnualStatusInfo info);
}
