/*
 * Computes the distance in metres between two AMap coordinates, either with its own spherical
 * formula or by rounding the AMap library's own straight-line result.
 */
package com.gallevik.app.utils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class AMapTools {
    /** 
      * 计算两点之间的距离
      * @param start 起始点
      * @param end   终点
      * @return   返回的是距离，单位m
      */
    public static double calDistance(LatLng start, LatLng end) {

        // Degrees are turned into radians because Math.sin, Math.cos and Math.acos take radians.
        double lon1 = (Math.PI / 180) * start.longitude;
        double lon2 = (Math.PI / 180) * end.longitude;
        double lat1 = (Math.PI / 180) * start.latitude;
        double lat2 = (Math.PI / 180) * end.latitude;

        // 地球半径
        double R = 6371;

        // 两点间距离km，如果想要米的话，结果*1000
        double d =  Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) +Math.cos
                (lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1))) * R;
        // The acos of the cosine term is the central angle, and multiplying by R gives kilometres.
        // Math.min caps rounding drift above 1.0, which would make acos return NaN for two equal
        // points instead of 0. The factor 1000 turns kilometres into metres.
        return d*1000;

    }

    public static int calDistance2(LatLng start, LatLng end){
        // AMap gives a float in metres, and Math.round(float) returns an int, so 12.5 becomes 13.
        return Math.round(AMapUtils.calculateLineDistance(start, end));
    }
}
