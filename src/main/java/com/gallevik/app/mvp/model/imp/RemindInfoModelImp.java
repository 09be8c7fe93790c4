/*
 * Fetches four kinds of vehicle reminder data for one vehicle id: insurance, maintenance, annual
 * and illegal records. Each result goes to the presenter given at construction. Every getter sends
 * a GET to the same reminder-info endpoint and differs only in the infoType value and in the bean
 * class the response data is parsed into. Calls are asynchronous: a getter returns at once, and
 * the presenter hears back later through its matching onGet callback or through onError. Timeouts
 * and cancellations make no presenter call, so a request can end with the presenter told nothing.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.IllegalInfoBean;
import com.gallevik.app.bean.InsureRemindInfoBean;
import com.gallevik.app.bean.LimitedInfoBean;
import com.gallevik.app.bean.MaintainRemindInfoBean;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.ResponseCallback;
import com.gallevik.app.mvp.model.IRemindInfoModel;
import com.gallevik.app.mvp.presenter.IRemindInfoPresenter;
import com.gallevik.app.utils.JSONUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class RemindInfoModelImp implements IRemindInfoModel {
    /**
     * Receives every result and error. It is set once in the constructor and read only inside the
     * response callbacks, so a null presenter fails with NullPointerException only when a callback
     * that reports to it runs.
     */
    private IRemindInfoPresenter mPresenter;

    public RemindInfoModelImp(IRemindInfoPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getInsureInfo(long vid) {
        // The vid and infoType pair selects the record; this method sends "Insurance" and parses
        // the reply as InsureRemindInfoBean.
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Remind.INFO);
        params.addParameter("vid", vid);
        params.addParameter("infoType", "Insurance");
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Empty, so a timeout ends the request without any presenter callback.
            @Override
            public void onTimeOut() {

            }

            @Override
            public void onSuccess(Response response) {
                // A delivered response can still carry a business failure; isSuccess separates the
                // two, and on failure the server's message goes to onError instead of a parsed
                // bean.
                if (response.isSuccess()) {
                    InsureRemindInfoBean info = JSONUtils.Json2Obj(InsureRemindInfoBean.class, response.getData());
                    mPresenter.onGetInsureInfo(info);
                } else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                // Transport failures arrive here, and only the exception's message is forwarded,
                // which is null for an exception created without one.
                mPresenter.onError(ex.getMessage());
            }
        });

    }

    @Override
    public void getMaintainInfo(long vid) {
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Remind.INFO);
        params.addParameter("vid", vid);
        // Sends "Health" and parses the reply as MaintainRemindInfoBean for onGetMaintainInfo.
        params.addParameter("infoType", "Health");
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    MaintainRemindInfoBean info = JSONUtils.Json2Obj(MaintainRemindInfoBean.class, response.getData());
                    mPresenter.onGetMaintainInfo(info);
                } else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }
        });
    }

    @Override
    public void getLimitedInfo(long vid) {
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Remind.INFO);
        params.addParameter("vid", vid);
        // Sends "Annual" and parses the reply as LimitedInfoBean for onGetLimitedInfo.
        params.addParameter("infoType", "Annual");
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    LimitedInfoBean info = JSONUtils.Json2Obj(LimitedInfoBean.class, response.getData());
                    mPresenter.onGetLimitedInfo(info);
                } else {
                    mPresenter.onError(response.getMessage());
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }
        });
    }

    @Override
    public void getIllegalInfo(long vid) {
        RequestParams params = new RequestParams(HTTP_HOST.Vehicle.Remind.INFO);
        params.addParameter("vid", vid);
        // Sends "Illegal" and parses the reply as IllegalInfoBean; error handling matches
        // getInsureInfo.
        params.addParameter("infoType", "Illegal");
        Request.doGet(params, new ResponseCallback<Response>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onSuccess(Response response) {
                if (response.isSuccess()) {
                    IllegalInfoBean info = JSONUtils.Json2Obj(IllegalInfoBean.class, response.getData());
                    mPresenter.onGetIllegalInfo(info);
                } else {
                    mPresenter.onError(response.getMessage());
                }

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex) {
                mPresenter.onError(ex.getMessage());
            }
        });
    }
}
