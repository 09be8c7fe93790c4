/*
 * Logs the user in again on an IntentService worker thread with a blocking HTTP POST that sends
 * the stored mobile number and the session seed header. On success the returned Security replaces
 * the one in the in-memory user data, the whole user data is saved under "UserData", and the
 * RabbitMQ listener is started; any other response opens the login screen in a new task. Every
 * exception or error is caught and only printed.
 */
package com.gallevik.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.gallevik.app.App;
import com.gallevik.app.activity.LoginActivity;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.http.Request;
import com.gallevik.app.http.Response;
import com.gallevik.app.http.Security;
import com.gallevik.app.mvp.presenter.ILoginPresenter;
import com.gallevik.app.utils.JSONUtils;
import com.gallevik.app.utils.SPUtils;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReCertificationService extends IntentService {
    public static final String TAG = ReCertificationService.class.getSimpleName();


    private ILoginPresenter mLoginPresenter;

    public ReCertificationService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            RequestParams params = new RequestParams(HTTP_HOST.User.LOGIN);
            params.addParameter("username", App.getUserData().getUser().getMobile());
            params.addHeader("CHH-Session-Seed", App.getUserData().getSecurity().getMetaSeed());
            Request.setParams(params, false);
            // postSync blocks until the response arrives, which is acceptable here because
            // onHandleIntent runs off the main thread.
            String result = x.http().postSync(params, String.class);
            Response response = JSONUtils.parseResponse(result);
            if (response.isSuccess()) {
                Security security = JSONUtils.Json2Obj(Security.class, response.getData());
                App.getUserData().setSecurity(security);
                // The user data is persisted only after the new Security is set, so the saved copy
                // already holds it.
                SPUtils spUtils = new SPUtils(this);
                spUtils.putObject("UserData", App.getUserData());
                // The listener is started only on the success path, after the new security data is
                // stored.
                App.getInstance().startRabbitListenerService();
            } else {
                Intent toLoginIntent = new Intent(this, LoginActivity.class);
                // NEW_TASK is required to start an activity from a service context.
                toLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(toLoginIntent);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
