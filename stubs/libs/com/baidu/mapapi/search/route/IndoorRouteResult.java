// Stand-in for the Baidu map SDK's IndoorRouteResult (not served here): the type of
// OnGetRoutePlanResultListener.onGetIndoorRouteResult. No indoor route is planned here.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
