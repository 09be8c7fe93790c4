package com.gallevik.model;

/**
 * A route point of NavigationActivity: start, waypoint or end.
 */
public class MyPoiInfo {

    public String name;
    public double latitude;
    public double longitude;
}
