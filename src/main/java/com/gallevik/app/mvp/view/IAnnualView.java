/*
 * Annual-inspection callbacks: status, info and car-order results each arrive as a bean, saving
 * and material submission signal success with no data, and maturity dates come as strings.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.AnnualCarOrderInfo;
import com.gallevik.app.bean.AnnualInfo;
import com.gallevik.app.bean.AnnualStatusInfo;

import java.util.List;

public interface IAnnualView extends BaseView{
    void onGetAnnualStatusInfo(AnnualStatusInfo data);
    void onGetAnnualInfo(AnnualInfo data);
    void onAnnualCheckReturn(AnnualCarOrderInfo data);
    void onSaveSuccess();
    void onMaterialsSubmitSuccess();
    void onGetMaturityDate(List<String> date);
}
