/*
 * Wraps xUtils HTTP calls so requests carry the app's common parameters and headers. doPost and
 * doGet run setParams, log the request through printRequest, then pass it to x.http(). They return
 * a Cancelable while the callback receives the result asynchronously. The overloads without
 * isAuthority send credentials by default. doGet2 skips setParams entirely, so its requests carry
 * neither the common fields nor the authentication headers.
 */
package com.gallevik.app.http;

import android.text.TextUtils;

import com.gallevik.app.App;
import com.gallevik.app.utils.L;
import com.gallevik.app.utils.MobileUtils;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 说明：网络请求工具
 */
public class Request {

    private static final int RETRY_COUNT = 1;                   // 请求失败连接次数
    /**
     * 60 × 1000 = 60 000 milliseconds, applied only as the connection timeout.
     */
    private static final int TIME_OUT = 60 * 1000;              // 请求超时时间

    /**
     * 设置公共请求参数和请求头
     * @param requestParams
     * @param isAuthority 是否附带认证信息
     */
    public static void setParams(RequestParams requestParams, boolean isAuthority) {
        // 字符集
        requestParams.setCharset("utf-8");
        // 请求超时时间
        requestParams.setConnectTimeout(TIME_OUT);

        // User-Agent is the fixed prefix, the MAC address, then the first two entries of
        // App.getSystemInfo, each followed by a semicolon, as in "CHH-Terminal;<mac>;<a>;<b>;".
        // getSystemInfo must therefore return at least two elements.
        StringBuffer agent = new StringBuffer();
        agent.append("CHH-Terminal;");
        agent.append(MobileUtils.getMacAddress() + ";");
        String[] sysInfo = App.getSystemInfo();
        agent.append(sysInfo[0] + ";");
        agent.append(sysInfo[1] + ";");

        // 设置用户信息
        requestParams.addParameter("channel","GalleVik");
        requestParams.setHeader("User-Agent", agent.toString());
        requestParams.setHeader("CHH-Client-SN", App.getDeviceInfo());
        requestParams.setHeader("CHH-Client-Type", "AndroidMobile");
        // Logged before the authentication headers are added, so this line never contains the
        // token or the seed.
        L.i("UserAgent", requestParams.getHeaders().toString());
        requestParams.addParameter("V", "V2.0.21");

        // 添加验证权限的参数
        if (isAuthority && App.getUserData() != null && App.getUserData().getSecurity() != null) {
            String metaSeed = App.getUserData().getSecurity().getMetaSeed();
            if (!TextUtils.isEmpty(metaSeed)) {
                requestParams.addHeader("CHH-Session-Seed", metaSeed);
            }
            String token = App.getUserData().getSecurity().getToken();
            if (!TextUtils.isEmpty(token)) {
                requestParams.addHeader("CHH-Authority-Token", token);
            }
        }
    }

    /**
     * POST 请求
     */
    public static <T> Callback.Cancelable doPost(RequestParams requestParams, boolean isAuthority, Callback.CommonCallback<T> callback) {
        setParams(requestParams, isAuthority);
        printRequest(requestParams);
        return x.http().post(requestParams, callback);
    }

    public static <T> Callback.Cancelable doPost(RequestParams requestParams, Callback.CommonCallback<T> callback) {
        return doPost(requestParams, true, callback);
    }

    public static <T> Callback.Cancelable doGet(RequestParams requestParams, Callback.CommonCallback<T> callback) {
        return doGet(requestParams, true, callback);
    }

    /**
     * GET 请求
     */
    public static <T> Callback.Cancelable doGet(RequestParams requestParams, boolean isAuthority, Callback.CommonCallback<T> callback) {
        setParams(requestParams, isAuthority);
        printRequest(requestParams);
        return x.http().get(requestParams, callback);
    }

    /**
     * GET 请求（不设置公共参数）
     */
    public static <T> Callback.Cancelable doGet2(RequestParams requestParams, Callback.CommonCallback<T> callback) {
        printRequest(requestParams);
        return x.http().get(requestParams, callback);
    }

    /**
     * 打印请求的字符串
     * @param requestParams
     */
    private static void printRequest(RequestParams requestParams) {
        // Values of CHH-Authority-Token and CHH-Session-Seed are logged as "***". Every other
        // header is logged verbatim.
        for (KeyValue keyValue : requestParams.getHeaders()) {
            // 认证信息不写入日志
            boolean secret = "CHH-Authority-Token".equals(keyValue.key) || "CHH-Session-Seed".equals(keyValue.key);
            L.i("[header:" + keyValue.key + "," + (secret ? "***" : keyValue.value) + "]");
        }

        // Query-string parameters are logged verbatim, with no masking.
        for (KeyValue keyValue : requestParams.getQueryStringParams()) {
            L.i("[body:" + keyValue.key + "," + keyValue.value + "]");
        }
    }

}
