/*
 * Lets the user pick a start, an optional waypoint and a destination and hand them to the Baidu
 * navigation engine, and offers a download of the offline map for the current city. onCreate binds
 * views, then initData starts a location request, creates the offline-map manager and, when
 * external storage is mounted, initializes the navigation engine. The location listener fills the
 * start point, city name and city code, while address searches come back through onActivityResult
 * keyed by request codes 2 and 3. A click on commit_nav needs an initialized engine plus start and
 * end; routeplanToNavi then builds the node list, and the route listener opens the guide screen.
 * Offline-map progress arrives in onGetOfflineMapState.
 */
package com.gallevik.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.gallevik.app.R;
import com.gallevik.model.MyPoiInfo;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.LogUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NavigationActivity extends BaseActivity implements MKOfflineMapListener {

    @Bind(R.id.get_back)
    LinearLayout getBack;//返回上一页

    @Bind(R.id.start_address)
    TextView startAddress;   //起点地址

    @Bind(R.id.way_address)
    TextView wayAddress;    //途经点地址

    @Bind(R.id.end_of_address)
    TextView endOfAddress;  //终点地址

    @Bind(R.id.nav_setting)
    RelativeLayout navSetting;  //导航设置入口

    @Bind(R.id.commit_nav)

    Button commitNav;   //开始导航

    @Bind(R.id.tinydog)
    LinearLayout tinydog;

    @Bind(R.id.lixian)
    LinearLayout lixian;    //离线地图界面

    @Bind(R.id.top_title)
    TextView topTitle;

    @Bind(R.id.tv_ratio)
    TextView tvRatio;

    /**
     * Shared extras passed to every SwitchActivity call; after a location fix it carries the
     * "city" key.
     */
    private Bundle bundle;
    private LocationClient mLocationClient;
    /**
     * City code from the latest location fix, null until one arrives; startMap, removeMap and
     * onPause parse it with Integer.parseInt.
     */
    private String cityId;
    private MKOfflineMap mOffline = null;
    private String authinfo = null;
    /**
     * Static, so it is shared by all instances: each instance adds itself in initData and removes
     * itself in onDestroy, and DemoRoutePlanListener scans it to see whether a guide screen is
     * already open.
     */
    public static List<Activity> activityList = new LinkedList<Activity>();
    /**
     * External storage root set by initDirs; null when storage is not mounted, in which case
     * initNavi is never called.
     */
    private String mSDCardPath = null;
    private static final String APP_FOLDER_NAME = "gallevik";
    private ArrayList<MKOLUpdateElement> localMapList;
    private String cityName = "";
    /**
     * Set true by a non-null location callback and false by a null one; downloadMap refuses to go
     * on while it is false.
     */
    private boolean isLocation = false;

    /**
     * Start, waypoint and end points in BD09LL coordinates: sinfo comes from the location
     * listener, and winfo and einfo come from onActivityResult. Only winfo may stay null when
     * navigating.
     */
    private MyPoiInfo sinfo;
    private MyPoiInfo winfo;
    private MyPoiInfo einfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        activityList.add(this);

        bundle = new Bundle();

        topTitle.setText("导航");
        getPersonLocation();

        mOffline = new MKOfflineMap();
        // init registers this activity as the MKOfflineMapListener, so download events reach
        // onGetOfflineMapState.
        mOffline.init(this);
        // The navigation engine is initialized only when initDirs returns true, that is, when
        // external storage is mounted.
        if (initDirs()) {
            initNavi();
        }
    }


    @OnClick({R.id.way_address, R.id.tinydog, R.id.get_back, R.id.nav_setting, R.id.lixian, R.id.commit_nav, R.id.start_address, R.id.end_of_address})
    void setOnClicks(View view) {
        // Request codes 2, 3 and 4 passed to SwitchActivity match the cases onActivityResult
        // switches on.
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.way_address:
                ChhUtils.SwitchActivity(this, SearchAddressActivity.class, bundle, 2);
                break;
            case R.id.end_of_address:
                ChhUtils.SwitchActivity(this, SearchAddressActivity.class, bundle, 3);
                break;
            case R.id.nav_setting:
                ChhUtils.SwitchActivity(this, NavSettingActivity.class, bundle, 4);
                break;

            case R.id.commit_nav:

                // While the engine is not initialized the click does nothing and shows no message;
                // the waypoint is optional and passed through as null.
                if (BaiduNaviManager.isNaviInited()) {
                    if (sinfo != null && einfo != null) {
                        routeplanToNavi(BNRoutePlanNode.CoordinateType.BD09LL, sinfo, winfo, einfo);
                    } else {
                        ToastUtils.show("请输入地址", 3);
                    }
                }
                break;
            case R.id.lixian:
                // A null result and the no-match case both lead to downloadMap; a matching city
                // name only shows the "already exists" toast.
                localMapList = mOffline.getAllUpdateInfo();
                if (localMapList != null) {
                    boolean exists = false;
                    for (MKOLUpdateElement e : localMapList) {
                        if (cityName.equals(e.cityName)) {
                            ToastUtils.show(cityName + "的离线地图包已存在", 3);
                            exists = true;
                        }
                    }
                    if (!exists) {
                        downloadMap(cityName, cityId);
                    }
                } else {
                    downloadMap(cityName, cityId);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Until a location fix has set isLocation, this only shows a failure toast. Otherwise it
     * builds a ConfirmDialog whose confirm button reveals tvRatio for progress text and calls
     * startMap with cId, while cancel only dismisses it.
     */
    public void downloadMap(final String cName, final String cId) {
        if (isLocation) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitles("提示");
            confirmDialog.setMessages("是否下载'" + cName + "'的离线地图？");
            confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    confirmDialog.dismiss();
                    // tvRatio is made visible before startMap so the progress text set in
                    // onGetOfflineMapState can be seen.
                    tvRatio.setVisibility(View.VISIBLE);
                    startMap(cId);
                }

                @Override
                public void doCancel() {
                    confirmDialog.dismiss();
                }
            });
        } else {
            ToastUtils.show("定位失败", 3);
        }
    }

    private void initNavi() {

        // Engine data lives under mSDCardPath/gallevik. Callbacks arrive later, and settings are
        // applied only in initSuccess.
        BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                // Status 0 counts as a successful key check; any other status logs the message the
                // engine supplied.
                if (0 == status) {
                    authinfo = "key校验成功!";
                } else {
                    authinfo = "key校验失败, " + msg;
                }
                LogUtils.E(authinfo);
            }

            public void initSuccess() {
                LogUtils.E("百度导航引擎初始化成功");
                initSetting();
            }

            public void initStart() {
                LogUtils.E("百度导航引擎初始化开始");
            }

            public void initFailed() {
                LogUtils.E("百度导航引擎初始化失败");
            }


        }, null, null, null);

    }

    /**
     * After the storage path is found, this returns true whether the gallevik folder already
     * existed or mkdir was just called. Only an exception from mkdir makes it return false at that
     * point.
     */
    private boolean initDirs() {
        boolean result = false;
        mSDCardPath = getSdcardDir();
        if (mSDCardPath != null) {
            File f = new File(mSDCardPath, APP_FOLDER_NAME);
            if (!f.exists()) {
                try {
                    f.mkdir();
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    private String getSdcardDir() {
        // Any storage state other than MEDIA_MOUNTED, such as read-only or removed, yields null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        switch (type) {
            case 0: { // download progress update
                // For type 0, state is the id of the city whose package changed; it is used to
                // look up that package's progress.
                MKOLUpdateElement update = mOffline.getUpdateInfo(state);
                if (update != null) {
                    // ratio is a percentage, so 42 becomes the text "42%". At exactly 100 a
                    // completion toast appears and the view is hidden again.
                    tvRatio.setText(String.format("%d%%", update.ratio));
                    if (update.ratio == 100) {
                        ToastUtils.show("下载完成", 3);
                        tvRatio.setVisibility(View.GONE);
                    }
                }
            }
            break;
            case 6: // new offline package
                // For type 6, state is only logged as a count.
                LogUtils.D("OfflineDemo", String.format("add offlinemap num:%d", state));
                break;
            default:
                break;
        }
    }


    /**
     * One client is created per activity instance and stopped in onDestroy. Coordinates are
     * requested as bd09ll to match the BD09LL type used in routeplanToNavi.
     */
    private void getPersonLocation() {

        //声明LocationClient类

        mLocationClient = new LocationClient(this);

        //注册监听函数

        mLocationClient.registerLocationListener(new MyLocationListener());

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        option.setOpenGps(false);

        option.setCoorType("bd09ll");

        // Address type "all" requests the address and city fields that onReceiveLocation reads.
        option.setAddrType("all");

        option.setScanSpan(0);

        mLocationClient.setLocOption(option);

        mLocationClient.start();

    }


    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix marks location as failed but keeps any earlier start point, city or
            // sinfo.
            if (location == null) {
                isLocation = false;
                return;
            }
            startAddress.setText(location.getAddress().address);
            // The city goes into the shared bundle, so screens opened from setOnClicks receive it
            // under "city".
            bundle.putString("city", location.getCity());
            cityName = location.getCity();
            cityId = location.getCityCode();
            isLocation = true;

            // A fresh sinfo replaces the previous one, so the start point always follows the
            // latest fix.
            sinfo = new MyPoiInfo();
            sinfo.name = location.getAddress().address;
            sinfo.latitude = location.getLatitude();
            sinfo.longitude = location.getLongitude();

        }

    }


    /*
     *导航功能实现
     * */

    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        /**
         * The start node, handed to the guide screen under "datas" when navigation begins.
         */
        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;

        }

        @Override
        public void onJumpToNavigator() {
            // If any listed activity's class name ends with BNDemoGuideActivity, no second guide
            // screen is started.
            for (Activity ac : activityList) {

                if (ac.getClass().getName().endsWith("BNDemoGuideActivity")) {

                    return;
                }
            }
            Intent intent = new Intent(NavigationActivity.this, BNDemoGuideActivity.class);
            // This local bundle shadows the activity's shared bundle field, so the "city" extra is
            // not sent to the guide screen.
            Bundle bundle = new Bundle();
            bundle.putSerializable("datas", mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onRoutePlanFailed() {

            ToastUtils.show("计算路线失败", 3);

        }

    }

    /**
     * Builds nodes passing longitude before latitude and orders the list as start, optional
     * waypoint, end. For example, without a waypoint the list holds two nodes.
     */
    private void routeplanToNavi(BNRoutePlanNode.CoordinateType coType, MyPoiInfo sPoiInfo, MyPoiInfo wPoiInfo, MyPoiInfo ePoiInfo) {
        BNRoutePlanNode sNode = null;
        BNRoutePlanNode wNode = null;
        BNRoutePlanNode eNode = null;

        // sPoiInfo and ePoiInfo must be non-null here; setOnClicks checks both before calling.
        sNode = new BNRoutePlanNode(sPoiInfo.longitude, sPoiInfo.latitude, sPoiInfo.name, null, coType);

        eNode = new BNRoutePlanNode(ePoiInfo.longitude, ePoiInfo.latitude, ePoiInfo.name, null, coType);

        if (wPoiInfo != null) {
            wNode = new BNRoutePlanNode(wPoiInfo.longitude, wPoiInfo.latitude, wPoiInfo.name, null, coType);
        }


        if (sNode != null && eNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add(sNode);
            if (wNode != null) {
                list.add(wNode);
            }
            list.add(eNode);

            // The outcome of route planning arrives in DemoRoutePlanListener, which either opens
            // the guide screen or shows a failure toast.
            BaiduNaviManager.getInstance().launchNavigator(this, list, 1, false, new DemoRoutePlanListener(sNode));
        }
    }

    /**
     * Applies three engine settings once the engine reports success; onActivityResult later sets
     * the road condition bar setting to 0 when request 4 returns data.
     */
    private void initSetting() {
        BNaviSettingManager.setShowTotalRoadConditionBar(1);

        BNaviSettingManager.setVoiceMode(0);

        BNaviSettingManager.setRealRoadCondition(1);

    }

    /**
     * cityId must be a numeric city code; a null or non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void startMap(String cityId) {
        mOffline.start(Integer.parseInt(cityId));
        ToastUtils.show("开始下载'" + cityName + "'离线地图", 3);
    }

    /**
     * Same parsing rule as startMap; the toast names the current cityName, not a name derived from
     * the cityId argument.
     */
    public void removeMap(String cityId) {
        mOffline.remove(Integer.parseInt(cityId));
        ToastUtils.show("删除'" + cityName + "'离线地图", 3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With no location fix there is no city code and nothing to pause, and parseInt would
        // throw on null.
        if (cityId == null) return;
        MKOLUpdateElement update = mOffline.getUpdateInfo(Integer.parseInt(cityId));
        // pause a download still in progress
        if (update != null && update.status == 1) {
            mOffline.pause(Integer.parseInt(cityId));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the offline manager and location client, then drops this instance from the
        // static activityList so the list no longer references it.
        mOffline.destroy();
        mLocationClient.stop();
        activityList.remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 sets the waypoint and 3 the destination, each from a PoiInfo parcel under
        // "datas"; 4 only changes a navigation setting.
        if (data != null) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case 2:
                    PoiInfo wpoi = bundle.getParcelable("datas");
                    winfo = new MyPoiInfo();
                    winfo.name = wpoi.name;
                    winfo.latitude = wpoi.location.latitude;
                    winfo.longitude = wpoi.location.longitude;
                    wayAddress.setText(wpoi.name);
                    break;
                case 3:
                    PoiInfo epoi = bundle.getParcelable("datas");
                    einfo = new MyPoiInfo();
                    einfo.name = epoi.name;
                    einfo.latitude = epoi.location.latitude;
                    einfo.longitude = epoi.location.longitude;
                    endOfAddress.setText(einfo.name);
                    break;

                case 4:
                    // Whatever NavSettingActivity put in the intent, any non-null result for code
                    // 4 sets this to 0.
                    BNaviSettingManager.setShowTotalRoadConditionBar(0);

                    break;

                default:
                    break;

            }

        }
    }
}
