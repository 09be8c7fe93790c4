// Stand-in for the Baidu map SDK's MKOLUpdateElement (not served here): the state of one city's
// offline map package: its name, the percentage downloaded and the download status.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {

    public String cityName;
    public int ratio;
    /** 1 while downloading. */
    public int status;
}
