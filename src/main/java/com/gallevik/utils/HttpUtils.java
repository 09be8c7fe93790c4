package com.gallevik.utils;

import com.libs.http.RequestListener;
import com.libs.http.RequestManager;
import com.libs.http.RequestMap;

/**
 * The screens' requests, sent through RequestManager. isSession says whether the request carries
 * the logged-in session; it is false for the calls made before a login.
 */
public class HttpUtils {

    /**
     * GET url as given; its query is already in it.
     */
    public static void doGet(String url, RequestListener listener, boolean isSession) {
        RequestManager.getInstance().get(url, null, listener, isSession);
    }

    /**
     * POST params (may be null) to url as a form.
     */
    public static void doPost(String url, RequestMap params, RequestListener listener, boolean isSession) {
        RequestManager.getInstance().post(url, params, listener, isSession);
    }
}
