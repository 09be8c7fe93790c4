// Stand-in for the Baidu map SDK's PoiIndoorResult (not served here): the type of
// OnGetPoiSearchResultListener.onGetPoiIndoorResult. No indoor search is made here.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
