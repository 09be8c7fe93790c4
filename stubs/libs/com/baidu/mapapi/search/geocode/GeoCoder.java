// Stand-in for the Baidu map SDK's GeoCoder (not served here): geocoding runs on Baidu's servers,
// which can't be reached here, so a reverse geocode answers its listener, later on the main
// thread, with a ReverseGeoCodeResult whose error is NETWORK_ERROR.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                    result.error = SearchResult.ERRORNO.NETWORK_ERROR;
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }
}
