// Stand-in for the Baidu map SDK's PoiResult (not served here): one page of a point-of-interest
// search; getAllPoi() is null unless error is NO_ERROR.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    List<PoiInfo> allPoi;

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
