/*
 * Sends vehicle-reminder requests for one vehicle id and reports each outcome to the presenter
 * given at construction. getCarRemindInfo reads the reminder data with a GET and hands the parsed
 * CarRemindInfoBean to the presenter. The four replenish methods and switchNotice all POST to the
 * same SUPPLY endpoint, told apart only by the supplyType value and the fields sent with it. Every
 * write the server accepts ends in the same onReplenishSuccess call, so that callback alone does
 * not say which setting was saved. Results arrive through the ResponseCallback after the calling
 * method has returned.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.CarRemindInfoBean;
import com.gallevik.app.fragment.MyCarFragment;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.ICarRemindModel;
import com.gallevik.app.mvp.presenter.ICarRemindPresenter;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 车辆提醒接口实现
 */
public class CarRemindModelImp implements ICarRemindModel {

    /**
     * Receives every result and error message. It is set once in the constructor and read inside
     * each callback, so it must still be usable when a reply arrives later.
     */
    private ICarRemindPresenter mPresenter;

    public CarRemindModelImp(ICarRemindPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getCarRemindInfo(long vid) {
        // The vid is the only query parameter, and the reply data is parsed straight into
        // CarRemindInfoBean.
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Remind.INDEX);
        params.addParameter("vid",vid);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onError(Throwable e) {}

            // A timeout here sends a fixed retry prompt to the presenter, which none of the write
            // methods below do. A thrown error in onError is not forwarded.
            @Override
            public void onTimeOut() { mPresenter.onError("请求OBD超时，请下拉重试"); }

            @Override
            public void onSuccess(Response response) {
                // isSuccess decides between parsing the data and forwarding the server's own
                // message, so the presenter gets either a bean or an error text from one reply.
                if(response.isSuccess()){
                    CarRemindInfoBean carRemindBean = JSONUtils.Json2Obj(CarRemindInfoBean.class,response.getData());
                    mPresenter.onGetCarRemindInfo(carRemindBean);
                }else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) { }

            @Override
            public void onFinished() { }
        });
    }

    @Override
    public void replenishIllegal(long vid, String classNo, String number, String engineNo, String illegalCity) {
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Remind.SUPPLY);
        params.addParameter("vid",vid);
        // IllegalSet selects which group of fields the SUPPLY endpoint applies; here classNo,
        // number, engineNo and illegalCity travel with it.
        params.addParameter("supplyType","IllegalSet");
        params.addParameter("classNo",classNo);
        params.addParameter("number",number);
        params.addParameter("engineNo",engineNo);
        params.addParameter("illegalCity",illegalCity);
        Request.doPost(params, new ResponseCallback<Response>() {
            // For this request neither transport errors nor timeouts reach the presenter; only a
            // server reply produces a callback.
            @Override
            public void onError(Throwable e) { }

            @Override
            public void onTimeOut() {  }

            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    mPresenter.onReplenishSuccess();
                }else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) { }

            @Override
            public void onFinished() {}
        });
    }

    @Override
    public void replenishHealth(long vid, String lastHealth, String healthTire) {
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Remind.SUPPLY);
        params.addParameter("vid",vid);
        // HealthSet pairs with lastHealth and healthTire, both passed through as strings with no
        // format check here.
        params.addParameter("supplyType","HealthSet");
        params.addParameter("lastHealth",lastHealth);
        params.addParameter("healthTire",healthTire);
        Request.doPost(params, new ResponseCallback<Response>() {
            // Unlike replenishIllegal, a transport error here forwards the throwable's message to
            // the presenter, while a timeout still produces no callback.
            @Override
            public void onError(Throwable e) {
                mPresenter.onError(e.getMessage());
            }

            @Override
            public void onTimeOut() {  }

            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    mPresenter.onReplenishSuccess();
                }else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) { }

            @Override
            public void onFinished() {}
        });
    }

    @Override
    public void replenishAnnualVerify(long vid, String lastAnnual, String annualTire) {
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Remind.SUPPLY);
        params.addParameter("vid",vid);
        // AnnualSet carries lastAnnual and annualTire. The request and reply handling match
        // replenishHealth except for these names.
        params.addParameter("supplyType","AnnualSet");
        params.addParameter("lastAnnual",lastAnnual);
        params.addParameter("annualTire",annualTire);
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onError(Throwable e) {
                mPresenter.onError(e.getMessage());
            }

            @Override
            public void onTimeOut() {  }

            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    mPresenter.onReplenishSuccess();
                }else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) { }

            @Override
            public void onFinished() { }
        });
    }

    @Override
    public void replenishInsurance(long vid, String lastInsuranceDate, String insuranceTire, String lastInsuranceCompany) {
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Remind.SUPPLY);
        params.addParameter("vid",vid);
        // InsuranceSet sends three fields, adding lastInsuranceCompany to lastInsuranceDate and
        // insuranceTire. Reply handling matches replenishHealth.
        params.addParameter("supplyType","InsuranceSet");
        params.addParameter("lastInsuranceDate",lastInsuranceDate);
        params.addParameter("insuranceTire",insuranceTire);
        params.addParameter("lastInsuranceCompany",lastInsuranceCompany);
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onError(Throwable e) {
                mPresenter.onError(e.getMessage());
            }

            @Override
            public void onTimeOut() { }

            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    mPresenter.onReplenishSuccess();
                }else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) { }

            @Override
            public void onFinished() { }
        });
    }

    @Override
    public void switchNotice(long vid, MyCarFragment.SupplyType type, boolean isOpen) {
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Remind.SUPPLY);
        params.addParameter("vid",vid);
        // The enum constant name is used twice: as the supplyType and as the key of the on/off
        // flag. For a constant named X with isOpen true, the body holds supplyType=X and X=1; with
        // isOpen false it holds X=0.
        params.addParameter("supplyType",type.name());
        params.addParameter(type.name(),isOpen?1:0);
        Request.doPost(params, new ResponseCallback<Response>() {
            // Errors and timeouts give no callback. Success reuses onReplenishSuccess, the same
            // callback the replenish methods use.
            @Override
            public void onError(Throwable throwable) { }

            @Override
            public void onTimeOut() { }

            @Override
            public void onSuccess(Response response) {
                if(response.isSuccess()){
                    mPresenter.onReplenishSuccess();
                }else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) { }

            @Override
            public void onFinished() { }
        });
    }
}
