// Stand-in for the Baidu map SDK's DrivingRouteResult (not served here): the type of
// OnGetRoutePlanResultListener.onGetDrivingRouteResult. No driving route is planned here.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
