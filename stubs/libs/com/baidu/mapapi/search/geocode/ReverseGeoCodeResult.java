// Stand-in for the Baidu map SDK's ReverseGeoCodeResult (not served here): the address found for a
// point; getAddress() is null unless error is NO_ERROR.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    String address;

    public String getAddress() {
        return address;
    }
}
