/*
 * Sends coordinates to the AMap reverse-geocoding REST service and reports the decoded result or
 * an error text to the view given at construction. regeo issues the GET directly through xUtils
 * rather than the app's Request helper. Because of that, the service's own JSON is parsed here,
 * and its infocode field decides success. The record list is not used in the request. It is
 * carried in the callback's closure and handed back with the result, so the view can pair
 * addresses with records.
 */
package com.gallevik.app.mvp.model.imp;

import com.amap.api.maps.model.LatLng;
import com.gallevik.app.bean.DrivingRecordBean;
import com.gallevik.app.bean.RegoCodeFormatBean;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IGeocodeModel;
import com.gallevik.app.mvp.view.IGeocodeView;
import com.gallevik.app.utils.JSONUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GeocodeModelImp implements IGeocodeModel {

    private final String REGEO = "http://restapi.amap.com/v3/geocode/regeo";
    private final String AMAP_TO_BAIDU = "http://api.map.baidu.com/geoconv/v1/?coords="+"114.21892734521,29.575429778924"+"&from=1&to=5&ak="+"你的密钥";
    private IGeocodeView mView;

    public GeocodeModelImp(IGeocodeView view) {
        mView = view;
    }

    @Override
    public void regeo(String location, final List<DrivingRecordBean> recordList) {
        RequestParams params = new RequestParams(REGEO);
        params.addParameter("key","YOUR_AMAP_KEY");
        params.addParameter("location",location);
        params.addParameter("batch",true);
        params.addParameter("radius","100");
        x.http().get(params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                RegoCodeFormatBean bean = JSONUtils.Json2Obj(RegoCodeFormatBean.class,result);
                // Only an infocode of exactly 10000 counts as success. Any other code forwards the
                // service's info text to onError.
                if ("10000".equals(bean.getInfocode())){
                    mView.OnRegeo(bean,recordList);
                }else{
                    mView.onError(bean.getInfo());
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Only transport errors reach onError. The cancel, finish and timeout hooks give
                // the view no callback at all.
                mView.onError(ex.getMessage());

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onTimeOut() {

            }
        });
    }

    @Override
    public void pointAmapToBaidu(LatLng latLng) {
    }
}
