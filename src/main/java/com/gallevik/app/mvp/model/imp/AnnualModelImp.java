/*
 * Runs the vehicle annual-inspection requests for one IAnnualPresenter: reading inspection info
 * and status, saving info, computing maturity dates, submitting materials for an order, and
 * starting an inspection order. Each method builds its own RequestParams and sends one GET or POST
 * through Request. The answer comes back asynchronously through the presenter: parsed data or a
 * success signal when the Response reports success, otherwise onError with the response message,
 * the exception message or a fixed timeout text. The methods share only mPresenter, so no call
 * depends on another having run first.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.AnnualCarOrderInfo;
import com.gallevik.app.bean.AnnualInfo;
import com.gallevik.app.bean.AnnualMaterialInfo;
import com.gallevik.app.bean.AnnualStatusInfo;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IAnnualModel;
import com.gallevik.app.mvp.presenter.IAnnualPresenter;
import com.gallevik.app.utils.DateUtils;
import com.gallevik.app.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class AnnualModelImp implements IAnnualModel {
    /**
     * Receives every result and error from all six requests; it is set once in the constructor and
     * never replaced.
     */
    private IAnnualPresenter mPresenter;
    public AnnualModelImp(IAnnualPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Sends a GET by vehicle id and parses the data payload into AnnualInfo. A cancel is swallowed
     * here, so a cancelled request produces no presenter call.
     */
    @Override
    public void annualInfo(long vid) {
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Annual.INFO);
        params.addParameter("vid",vid);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {}
            @Override
            public void onFinished() {}
            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {
                mPresenter.onError("请求超时，请稍后再试");
            }

            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    AnnualInfo info = JSONUtils.Json2Obj(AnnualInfo.class, result.getData());
                    mPresenter.onGetAnnualInfo(info);
                }else{
                    mPresenter.onError(result.getMessage());
                }
            }
        });
    }

    /**
     * Follows the same flow as annualInfo against the status endpoint, parsing the payload into
     * AnnualStatusInfo for onGetAnnualStatusInfo.
     */
    @Override
    public void annualStatusInfo(long vid) {
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Annual.STATUS);
        params.addParameter("vid",vid);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {}
            @Override
            public void onFinished() {}
            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {
                mPresenter.onError("请求超时，请稍后再试");
            }

            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    AnnualStatusInfo info = JSONUtils.Json2Obj(AnnualStatusInfo.class, result.getData());
                    mPresenter.onGetAnnualStatusInfo(info);
                }else{
                    mPresenter.onError(result.getMessage());
                }
            }
        });
    }

    /**
     * Posts the seven AnnualInfo fields as separate form parameters rather than one JSON body. The
     * reply's data is not read; only its success flag matters, and success becomes onSaveSuccess.
     */
    @Override
    public void saveAnnualInfo(AnnualInfo info) {
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Annual.SAVE_INFO);
        params.addParameter("vid",info.getVid());
        params.addParameter("buyDate",info.getBuyDate());
        params.addParameter("run",info.isRun());
        params.addParameter("fiveSeats",info.isFiveSeats());
        params.addParameter("verifyInvalid",info.getVerifyInvalid());
        params.addParameter("number",info.getNumber());
        params.addParameter("accident",info.isAccident());
        Request.doPost(params, new ResponseCallback<Response>() {
            // Unlike the other calls in this class, a cancelled save is reported to the presenter
            // as an error.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                mPresenter.onError("请求已取消");
            }
            @Override
            public void onFinished() {}
            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {
                mPresenter.onError("请求超时请稍后再试");
            }

            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    mPresenter.onSaveSuccess();
                }else{
                    mPresenter.onError(result.getMessage());
                }
            }
        });
    }

    /**
     * Asks the server for the maturity dates that follow from a buy date and an accident flag. The
     * buy date is sent as the raw long the caller passes in.
     */
    @Override
    public void maturityDate(long date, boolean accident) {
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Annual.MATURITY_DATE);
        params.addParameter("buyDate",date);
        params.addParameter("accident",accident);
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {
                mPresenter.onError("请求超时，请稍后再试");
            }

            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    // The payload is read as a JSON array of longs, and each one is formatted with
                    // DateUtils.longToString in order. For example, a payload of two timestamps
                    // gives the presenter a list of two strings in the same order.
                    List<Long> dateList = JSONUtils.Json2List(result.getData(), Long[].class);
                    List<String> strDateList = new ArrayList<>();
                    for (Long date :dateList
                         ) {
                        strDateList.add(DateUtils.longToString(date));
                    }
                    mPresenter.onGetMaturityDate(strDateList);
                }else {
                    mPresenter.onError(result.getMessage());
                }
            }
        });
    }

    /**
     * Unlike saveAnnualInfo, the whole material info is serialized to JSON and sent as one data
     * parameter next to the order code. A success carries no data and becomes
     * onMaterialsSubmitSuccess.
     */
    @Override
    public void materialsSubmit(String orderCode, AnnualMaterialInfo info) {
        RequestParams params = new RequestParams(HTTP_HOST.Order.ANNUAL_REPLENISH);
        params.addParameter("code",orderCode);
        params.addParameter("data", JSONUtils.obj2Json(info));
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {
                mPresenter.onError("请求超时，请稍后再试");
            }

            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    mPresenter.onMaterialsSubmitSuccess();
                }else {
                    mPresenter.onError(result.getMessage());
                }
            }
        });
    }

    /**
     * Posts the vehicle id to the order endpoint and hands the parsed AnnualCarOrderInfo to
     * onAnnualCheckReturn. Cancels produce no callback here.
     */
    @Override
    public void annualCheck(long vid) {
        RequestParams params = new RequestParams(HTTP_HOST.Order.ANNUAL_CHECK);
        params.addParameter("vid",vid);
        Request.doPost(params, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }

            @Override
            public void onTimeOut() {
                mPresenter.onError("请求超时请稍后再试");
            }

            @Override
            public void onSuccess(Response result) {
                if (result.isSuccess()){
                    AnnualCarOrderInfo orderInfo = JSONUtils.Json2Obj(AnnualCarOrderInfo.class, result.getData());
                    mPresenter.onAnnualCheckReturn(orderInfo);
                }else{
                    mPresenter.onError(result.getMessage());
                }
            }
        });
    }

}
