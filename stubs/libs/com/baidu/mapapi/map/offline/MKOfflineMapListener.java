// Stand-in for the Baidu map SDK's MKOfflineMapListener (not served here): told of offline map
// events (type 0: download progress of the city id in state; type 6: new packages).
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
