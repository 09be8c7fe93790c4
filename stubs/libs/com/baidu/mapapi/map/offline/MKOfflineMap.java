// Stand-in for the Baidu map SDK's MKOfflineMap (not served here): offline map packages come from
// Baidu's servers, which can't be reached here, so no package is ever downloaded: the list of
// packages is empty (null), no city has update info, and a download can't start.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {

    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    /** Null: no package is on the device. */
    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return null;
    }

    /** Null: no package of that city is on the device or downloading. */
    public MKOLUpdateElement getUpdateInfo(int cityId) {
        return null;
    }

    /** False: the download server can't be reached. */
    public boolean start(int cityId) {
        return false;
    }

    /** False: no download of that city is running. */
    public boolean pause(int cityId) {
        return false;
    }

    /** False: no package of that city is on the device. */
    public boolean remove(int cityId) {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
