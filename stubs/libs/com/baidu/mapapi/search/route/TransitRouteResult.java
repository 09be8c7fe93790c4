// Stand-in for the Baidu map SDK's TransitRouteResult (not served here): the type of
// OnGetRoutePlanResultListener.onGetTransitRouteResult. No transit route is planned here.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
