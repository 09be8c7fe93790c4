// Stand-in for the Baidu map SDK's BikingRouteResult (not served here): the type of
// OnGetRoutePlanResultListener.onGetBikingRouteResult. No biking route is planned here.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
