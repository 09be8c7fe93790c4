/*
 * Posts a crash report built from a CrashMessage to the error-catch endpoint and does nothing with
 * the outcome. The plain xutils CommonCallback has empty handlers, and there is no presenter to
 * notify.
 */
package com.gallevik.app.mvp.model.imp;

import com.gallevik.app.bean.CrashMessage;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.mvp.model.ICrashCatchModel;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class CrashModelImp implements ICrashCatchModel {

    @Override
    public void saveMessage(CrashMessage message) {
        RequestParams params = new RequestParams(HTTP_HOST.Message.ERROR_CATCH);
        params.addParameter("clientType",message.getClientType());
        params.addParameter("appType",message.getAppType());
        params.addParameter("versions",message.getVersions());
        // equipmentInfo is a fixed literal, not read from the message; the other four values come
        // from the message's getters.
        params.addParameter("equipmentInfo","{设备信息}");
        params.addParameter("errorMessage",message.getErrorMessage());
        // This doPost overload takes a raw String callback instead of the Response wrapper, so the
        // reply is never parsed.
        Request.doPost(params, false, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
