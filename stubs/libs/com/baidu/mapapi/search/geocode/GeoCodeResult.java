// Stand-in for the Baidu map SDK's GeoCodeResult (not served here): the type of
// OnGetGeoCoderResultListener.onGetGeoCodeResult. No forward geocoding is asked for here.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
