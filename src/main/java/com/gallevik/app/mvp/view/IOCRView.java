/*
 * Receives the driving licence read by OCR as one DrivingLicenseBean.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.DrivingLicenseBean;

public interface IOCRView extends BaseView{
    void onGetDrivingLicense(DrivingLicenseBean data);
}
