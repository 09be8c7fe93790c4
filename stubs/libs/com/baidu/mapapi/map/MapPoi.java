// Stand-in for the Baidu map SDK's MapPoi (not served here): a point of interest on the base map,
// the type BaiduMap.OnMapClickListener.onMapPoiClick takes. No base map is drawn here, so none is
// ever tapped.
package com.baidu.mapapi.map;

public class MapPoi {
}
