// Stand-in for the app maker's private module com.libs.http (not served anywhere): the callback of
// one request made through RequestManager. All three methods are called on the main thread.
package com.libs.http;

public interface RequestListener {

    /**
     * Called before the request goes out.
     */
    void onStart();

    /**
     * Called with the response body when the server answered with a 2xx status.
     */
    void onSuccess(String response);

    /**
     * Called with a short description when the request failed or the status was not 2xx.
     */
    void onError(String errorMsg);
}
