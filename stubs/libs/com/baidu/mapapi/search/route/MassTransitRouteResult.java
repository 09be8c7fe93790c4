// Stand-in for the Baidu map SDK's MassTransitRouteResult (not served here): the type of
// OnGetRoutePlanResultListener.onGetMassTransitRouteResult. No mass-transit route is planned here.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
