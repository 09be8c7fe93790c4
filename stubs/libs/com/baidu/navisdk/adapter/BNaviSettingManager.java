// Stand-in for the Baidu navi SDK's BNaviSettingManager (not served here): guidance settings. No
// guidance engine runs here (see BaiduNaviManager), so there is nothing to apply them to.
package com.baidu.navisdk.adapter;

public class BNaviSettingManager {

    public static void setShowTotalRoadConditionBar(int mode) {
    }

    public static void setVoiceMode(int mode) {
    }

    public static void setRealRoadCondition(int mode) {
    }
}
