/*
 * Loads the vehicle color dictionary and reports it straight to an ICarColorView, with no
 * presenter between model and view. getCarColor sends one GET with the vehiclecolor code. On
 * success it unwraps the parsed DictionaryBean down to its vehiclecolor entry's data before
 * calling onGetColorList.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.ICarColorModel;
import com.gallevik.app.mvp.view.ICarColorView;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class CarColorModelImp implements ICarColorModel {
    /**
     * The view that receives both the color data and error messages; it is set once in the
     * constructor.
     */
    private ICarColorView mView;
    public CarColorModelImp(ICarColorView view) {
        mView = view;
    }

    @Override
    public void getCarColor() {
        RequestParams params = new RequestParams(HTTP_HOST.Data.CAR_COLOR);
        params.addParameter("code","vehiclecolor");
        Request.doGet(params, false, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                mView.onError(ex.getMessage());
            }

            // Timeouts and cancels produce no view call; only transport errors and unsuccessful
            // responses show a message.
            @Override
            public void onTimeOut() {

            }

            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    DictionaryBean carColorBean = JSONUtils.Json2Obj(DictionaryBean.class, result.getData());
                    // The view receives only the vehiclecolor entry's data, not the whole
                    // dictionary, so other entries in the payload are dropped.
                    mView.onGetColorList(carColorBean.getVehiclecolor().getData());
                }else{
                    mView.onError(result.getMessage());
                }
            }
        });
    }
}
