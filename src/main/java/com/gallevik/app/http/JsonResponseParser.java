/*
 * Converts each raw response body into a Response for xUtils after logging it. When the parsed
 * error code marks a need to re-authenticate, it stops the RabbitMQ listener service, posts a
 * ReCertificationEvent on the default EventBus and blanks the message.
 */
package com.gallevik.app.http;

import com.gallevik.app.App;
import com.gallevik.app.eventbus.ReCertificationEvent;
import com.gallevik.app.utils.JSONUtils;
import com.gallevik.app.utils.L;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

public class JsonResponseParser implements ResponseParser {

    @Override
    public void checkResponse(UriRequest request) throws Throwable {
    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        // 在这里打印日志
        L.i("----response[" + result + "]");

        Response response = JSONUtils.parseResponse(result);

        // 此错误码表示需要重新认证
        if ("B6010301".equals(response.getErrorCode())) {
            App.getInstance().stopRabbitListenerService();
            EventBus.getDefault().post(new ReCertificationEvent());
            response.setMessage("");
        }

        return response;
    }


}
