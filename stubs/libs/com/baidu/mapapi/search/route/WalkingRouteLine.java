// Stand-in for the Baidu map SDK's WalkingRouteLine (not served here): one planned walking route:
// its start, its end and its steps, each step a run of way points. Routes are planned on Baidu's
// servers, which can't be reached here, so RoutePlanSearch never hands one out.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class WalkingRouteLine {

    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<WalkingStep> steps;

    WalkingRouteLine(RouteNode starting, RouteNode terminal, List<WalkingStep> steps) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<WalkingStep> getAllStep() {
        return steps;
    }

    public static class WalkingStep {

        private final List<LatLng> wayPoints;

        WalkingStep(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
