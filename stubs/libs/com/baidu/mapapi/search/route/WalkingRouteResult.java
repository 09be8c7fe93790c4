// Stand-in for the Baidu map SDK's WalkingRouteResult (not served here): the routes found by a
// walking search; getRouteLines() is null unless error is NO_ERROR.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class WalkingRouteResult extends SearchResult {

    List<WalkingRouteLine> routeLines;

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}
