// Stand-in for the Baidu map SDK's PoiSearch (not served here): point-of-interest searches run on
// Baidu's servers, which can't be reached here, so every search answers its listener, later on the
// main thread, with a PoiResult whose error is NETWORK_ERROR.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public void searchInCity(PoiCitySearchOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    PoiResult result = new PoiResult();
                    result.error = SearchResult.ERRORNO.NETWORK_ERROR;
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
