/*
 * A reverse-geocoding result arrives as a formatted address, together with a list of
 * driving-record tracks in the same call.
 */
package com.gallevik.app.mvp.view;

import com.gallevik.app.bean.DrivingRecordBean;
import com.gallevik.app.bean.RegoCodeFormatBean;

import java.util.List;

/**逆地址编码
 */
public interface IGeocodeView extends BaseView {
    void OnRegeo(RegoCodeFormatBean address, List<DrivingRecordBean> tracks);
}
