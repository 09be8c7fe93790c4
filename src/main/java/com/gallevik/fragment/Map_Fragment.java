/*
 * Shows the user's position and a vehicle's position on a map screen. Location fixes from
 * LocationClient and headings from MyOrientationListener both feed the my-location layer through
 * the static latitude and longitude cache. One second after initData, the handler reveals the map
 * and updata either plans a walking route from the user to the car's HTTP-reported point or
 * recentres on the user. The car-location button opens a socket: a fresh reply plots the car from
 * socket data, while a stale reply or a disconnect falls back to the HTTP position. mInfo,
 * routeOverlay and mSearch are shared across these callbacks.
 */
package com.gallevik.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.listeners.MyOrientationListener;
import com.gallevik.model.OBDInfo;
import com.gallevik.ui.FindActivity;
import com.gallevik.ui.Historical_JourneyActivity;
import com.gallevik.ui.NavigationActivity;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.Constant;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.LogUtils;
import com.gallevik.utils.OverlayManager;
import com.gallevik.utils.ToastUtils;
import com.gallevik.utils.WalkingRouteOverlay;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.socketclient.SocketClient;
import com.libs.socketclient.helper.SocketResponsePacket;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 地图fragment
 */
public class Map_Fragment extends BaseFragment implements OnGetRoutePlanResultListener {
    @Bind(R.id.loading_ly)
    FrameLayout loadingLy;
    @Bind(R.id.bmapView)
    MapView bmapView;
    @Bind(R.id.map_layout)
    RelativeLayout mapLayout;
    @Bind(R.id.my_loaction)
    ImageView myLoaction;
    @Bind(R.id.sslk)
    LinearLayout sslk;
    @Bind(R.id.find)
    LinearLayout find;
    @Bind(R.id.img_sslk)
    ImageView imgSslk;
    private BaiduMap mBaiduMap;
    private float mCurrentAccracy;
    /**
     * Public and static, so they hold the last fix across instances; both stay 0.0 until the first
     * location arrives, and userLocation and the route start use whatever is cached.
     */
    public static double mCurrentLantitude;
    public static double mCurrentLongitude;
    private LocationClient mLocationClient;
    private View view;
    private float mXDirection;
    private MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    BitmapDescriptor mCurrentMarker;
    /**
     * Cleared after the first fix so the camera is moved to the user only once, not on every
     * periodic update.
     */
    private volatile boolean isFristLocation = true;
    private MyOrientationListener myOrientationListener;
    private MyLocationListener mMyLocationListener;
    /**
     * A new client is created on every car-location click; it stays null until then, which
     * onPauseLS and getCarPosition check.
     */
    private SocketClient mMSocketClient;
    /**
     * Last parsed HTTP location response; the marker click listener reads its point, so it must be
     * set before a marker is tapped.
     */
    private CarLocationInfo mInfo;
    private WaitingDialog dialog;
    /**
     * Parity of this counter tracks the traffic layer: odd means the next tap turns traffic on,
     * even means off.
     */
    private int cou = 1;
    private PlanNode fromLoaction;
    private PlanNode toLoaction;
    RoutePlanSearch mSearch = null;
    /**
     * Set when a walking route is drawn; while it is non-null getOneCarRoute skips the HTTP
     * request and only removes the route.
     */
    private OverlayManager routeOverlay;


    @Override
    protected void onCreateViewLS(Bundle savedInstanceState) {
        super.onCreateViewLS(savedInstanceState);
        view = inflater.inflate(R.layout.map_fragment, null);
        setContentView(view);
        // Binds the @Bind fields and the setOnClicks handler using the inflated view as the root.
        ButterKnife.bind(this, view);

    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog is created here because every car-position path dismisses it.
        dialog = new WaitingDialog(getActivity());
        //初始化搜索模块
        mSearch = RoutePlanSearch.newInstance();
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.wsdk_drawable_rg_ic_car3d);
        bmapView.showZoomControls(false);
        bmapView.showScaleControl(false);
        mBaiduMap = bmapView.getMap();
        // Initial zoom level 17; userLocation later raises it to 18.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
        mBaiduMap.setMapStatus(msu);
        // On API 23 and later without fine location, tracking starts only from
        // onRequestPermissionsResult; otherwise it starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is matched in onRequestPermissionsResult, where index 1 of the
                // results is this location permission.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            } else {
                getPersonLocation();
            }
        } else {
            getPersonLocation();
        }
        // After one second the handler hides the loading layout, shows the map and calls updata.
        handler.sendEmptyMessageDelayed(1, 1000);
        mSearch.setOnGetRoutePlanResultListener(this);
        // This listener is replaced by the route overlay once a walking route has been drawn.
        mBaiduMap.setOnMarkerClickListener(listener);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }

            public void onMapClick(LatLng point) {
                // Tapping empty map closes any info window opened from a marker.
                mBaiduMap.hideInfoWindow();
            }
        });
    }

    /**
     * 刷新数据
     */
    public void updata() {
        // The device id decides the path: with one, the car's position is fetched and a walking
        // route planned; without one, the camera just returns to the user.
        mBaiduMap.hideInfoWindow();
        if (CheHHApplication.getInstance().getLoginUser().getData().getDeviceid() != null) {
            getOneCarRoute();
        } else {
            userLocation();
            ToastUtils.show("该车辆没有绑定设备", 3);
        }
    }

    @Override
    protected void onDestroyViewLS() {
        super.onDestroyViewLS();
        ButterKnife.unbind(this);
        mBaiduMap.setMyLocationEnabled(false);
        // mLocationClient and myOrientationListener are created only by getPersonLocation.
        mLocationClient.stop();
        myOrientationListener.stop();
        // Removing the pending message keeps the delayed handler from touching views after unbind.
        handler.removeMessages(1);
    }

    @Override
    protected void onFragmentStopLS() {
        super.onFragmentStopLS();
        // Tracking is paused when the fragment stops; onFragmentStartLS only calls super.
        mBaiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();
        myOrientationListener.stop();
    }

    @Override
    protected void onFragmentStartLS() {
        super.onFragmentStartLS();
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // A null result or any error code ends here with a log line and leaves the map unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            System.out.println("抱歉，未找到结果");
            return;
        }

        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(mBaiduMap);
            // The overlay becomes the marker click listener, taking over from the info-window
            // listener set in initData.
            mBaiduMap.setOnMarkerClickListener(overlay);
            routeOverlay = overlay;
            // Only the first returned route line is drawn, then the camera zooms to fit it.
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    /**
     * This fragment only issues walking searches, so the other route callbacks do nothing.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }


    /**
     * Receives periodic fixes, every 1000 ms as set in getPersonLocation, and pushes them onto the
     * map's my-location layer.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix can arrive after the map view has been unbound to null, so it is dropped then.
            if (location == null || bmapView == null) {
                return;
            }

            // Combines the new position and accuracy radius with the latest heading stored by the
            // orientation listener.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mXDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // Cached so the orientation callback and userLocation can rebuild location data
            // without a new fix.
            mCurrentAccracy = location.getRadius();
            mCurrentLantitude = location.getLatitude();
            mCurrentLongitude = location.getLongitude();
            mBaiduMap.setMyLocationData(locData);
            // Reapplying the configuration keeps the custom car icon as the my-location marker.
            MyLocationConfiguration config = new MyLocationConfiguration(
                    mCurrentMode, true, mCurrentMarker);
            mBaiduMap.setMyLocationConfigeration(config);

            // 第一次定位
            if (isFristLocation) {
                // Cleared before animating so only the first fix recentres the map.
                isFristLocation = false;

                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }

        }
    }

    private void getPersonLocation() {
        // 定位初始化
        mLocationClient = new LocationClient(getActivity());
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);

        // 设置定位的相关配置
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // GPS is not opened; fixes come from the high-accuracy mode's other sources.
        option.setOpenGps(false);// 是否打开gps
        // bd09ll coordinates match the map's coordinate system, so fixes can be drawn without
        // conversion.
        option.setCoorType("bd09ll");
        option.setAddrType("all");
        // A 1000 ms span asks for a new fix every second.
        option.setScanSpan(1000);
        // Options are set before initOritationListener, because that method starts the client.
        mLocationClient.setLocOption(option);
        // 初始化方向传感器
        initOritationListener();

    }

    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(getActivity()
                .getApplicationContext());
        myOrientationListener
                .setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
                    @Override
                    public void onOrientationChanged(float x) {
                        // Each heading change rebuilds location data from the cached position, so
                        // the arrow turns between fixes.
                        mXDirection = x;
                        // 构造定位数据
                        MyLocationData locData = new MyLocationData.Builder()
                                .accuracy(mCurrentAccracy)
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                                .direction(mXDirection)
                                .latitude(mCurrentLantitude)
                                .longitude(mCurrentLongitude).build();

                        mBaiduMap.setMyLocationData(locData);
                        // 设置自定义图标
                        MyLocationConfiguration config = new MyLocationConfiguration(
                                mCurrentMode, true, mCurrentMarker);
                        mBaiduMap.setMyLocationConfigeration(config);
                    }
                });
        // The my-location layer is enabled before the client starts, so the first fix is drawn.
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient.start();
        myOrientationListener.start();
    }

    private Handler handler = new Handler() {
        // Any message reveals the map and refreshes it; only message 1 is sent, once, from
        // initData.
        public void handleMessage(Message msg) {
            loadingLy.setVisibility(View.GONE);
            mapLayout.setVisibility(View.VISIBLE);
            updata();
        }

        ;
    };

    @OnClick({R.id.find, R.id.navigation, R.id.sslk, R.id.history_guiji, R.id.car_location, R.id.my_loaction})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.find:
                ChhUtils.SwitchActivity(getActivity(), FindActivity.class, null);
                break;
            case R.id.navigation:
                ChhUtils.SwitchActivity(getActivity(), NavigationActivity.class, null);
                break;
            case R.id.sslk:
                // Example: cou starts at 1, so the first tap enables traffic and makes cou 2; the
                // second tap disables it and makes cou 3.
                if (cou % 2 != 0) {
                    mBaiduMap.setTrafficEnabled(true);
                    imgSslk.setBackgroundResource(R.mipmap.map_road_pre);
                    ToastUtils.show("实时路况开启", 3);
                    cou++;
                } else {
                    mBaiduMap.setTrafficEnabled(false);
                    imgSslk.setBackgroundResource(R.mipmap.map_road);
                    ToastUtils.show("实时路况关闭", 3);
                    cou++;
                }

                break;
            case R.id.history_guiji:
                ChhUtils.SwitchActivity(getActivity(), Historical_JourneyActivity.class, null);
                break;
            case R.id.car_location:
                // Without a bound device id no socket is opened and only a toast is shown.
                if (CheHHApplication.getInstance().getLoginUser().getData().getDeviceid() != null) {
                    getSocketClient();//请求socket接口
                } else
                    ToastUtils.show("该车辆没有绑定设备", 3);
                break;
            case R.id.my_loaction:
                // Recentres and zooms on the cached user position.
                userLocation();
                break;
        }
    }

    /**
     * socket请求数据
     */
    private void getSocketClient() {
        // The waiting dialog stays up until a reply, a disconnect or the HTTP fallback dismisses
        // it.
        dialog.showInfo("正在获取车辆位置");
        // A new client replaces any earlier one on every click.
        mMSocketClient = new SocketClient("203.0.113.10", 8003);
        // Connection timeout of 15000 ms, and the heartbeat below resends the request string every
        // 10000 ms.
        mMSocketClient.setConnectionTimeout(15000);
        mMSocketClient.getHeartBeatHelper().setSendString(Constant.Vehicle_Condition);
        mMSocketClient.getHeartBeatHelper().setHeartBeatInterval(10000L);
        mMSocketClient.setCharsetName("UTF-8");
        mMSocketClient.connect();
        // The delegate is registered only if the client reports Connecting right after connect;
        // any other state shows a failure toast and nothing else.
        if (SocketClient.State.Connecting == mMSocketClient.getState()) {
            mMSocketClient.registerSocketDelegate(new SocketClient.SocketDelegate() {
                @Override
                public void onConnected(SocketClient client) {
                    // Once connected, the request string is sent; replies arrive in onResponse.
                    mMSocketClient.sendString(Constant.Vehicle_Condition);
                }

                @Override
                public void onDisconnected(SocketClient client) {
                    dialog.dismiss();
                    // A lost connection falls back to the HTTP position.
                    getCarPosition(false);
                }

                @Override
                public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {
                    String msg = responsePacket.getMessage();
                    System.out.println("--Map--" + msg);
                    OBDInfo obdInfo = new Gson().fromJson(msg, OBDInfo.class);
                    // When both freshness flags are 0 the data counts as stale and the HTTP
                    // position is used; otherwise the socket's latitude, longitude and direction
                    // are plotted.
                    if (Integer.valueOf(obdInfo.getFreshObd()) == 0 && Integer.valueOf(obdInfo.getFreshGps()) == 0) {
                        getCarPosition(false);
                    } else {
                        setCarLocation(Double.valueOf(obdInfo.getLatitude()), Double.valueOf(obdInfo.getLongitude()), Float.valueOf(obdInfo.getDirection()), true);
                    }
                }
            });
        } else {
            ToastUtils.show("连接失败", 3);
        }

    }

    /**
     * obd没连上，服务器给传数据
     * 断开socket连接，访问借口
     */
    private void getCarPosition(boolean isCon) {
        // Every call in this file passes false, so the socket is disconnected before the HTTP
        // request.
        dialog.dismiss();
        if (mMSocketClient != null) {
            if (isCon) {
                mMSocketClient.connect();
                LogUtils.E("链接");
            } else {
                mMSocketClient.disconnect();
                LogUtils.E("断开链接");
            }
        }
        // Fetches the last stored point for the logged-in user's device.
        HttpUtils.doGet(API.locartionAPI + "?deviceid=" + CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                mInfo = new Gson().fromJson(response, CarLocationInfo.class);
                // Only code 1 with a non-null point draws anything; other replies and errors
                // change nothing.
                if (mInfo.code == 1) {
                    if (mInfo.getData().getPoint() != null) {
                        if (routeOverlay != null) {
                            routeOverlay.removeFromMap();
                            routeOverlay.addToMap();
                        }
                        // Clears all overlays and markers before drawing the single car marker.
                        mBaiduMap.clear();
                        LatLng point = new LatLng(mInfo.getData().getPoint().getLatitude(), mInfo.getData().getPoint().getLongitude());
                        Matrix matrix = new Matrix();
                        // The car icon is rotated by the reported direction so it points along the
                        // heading.
                        matrix.postRotate(mInfo.getData().getPoint().Direction);
                        Bitmap mark = BitmapFactory.decodeResource(getResources(), R.mipmap.car_poi);
                        // The rotated bitmap is built by Bitmap.createBitmap with the matrix;
                        // zIndex 5 keeps it above lower overlays.
                        OverlayOptions overlayOptions = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(mark, 0, 0, mark.getWidth(),
                                mark.getHeight(), matrix, true))).zIndex(5);
                        mBaiduMap.addOverlay(overlayOptions);
                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
                        mBaiduMap.setMapStatus(u);
                        // This path is reached when the socket is stale or disconnected, hence the
                        // offline message.
                        ToastUtils.show("车辆不在线,当前显示的是车辆最后的位置", 3);
                    }

                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        }, true);
    }

    /**
     * 判断是否为科学计数法
     *
     * @param str
     * @return
     */
    public static boolean isENum(String str) {
        // Matches numbers in E notation such as "3.012345E7" or "-1e5"; "30.5" has no exponent and
        // fails.
        String regx = "^((-?\\d+.?\\d*)[Ee]{1}(-?\\d+))$";
        Pattern pattern = Pattern.compile(regx);
        return pattern.matcher(str).matches();
    }

    /**
     * 访问接口获取车辆位置，规划步行路线
     */
    private void getOneCarRoute() {
        // Dismissed first because this can run from onPauseLS after a socket request.
        dialog.dismiss();
        // When a route exists it is only removed; the car position is fetched and a new route
        // planned only while no route has been drawn yet.
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
        } else {
            HttpUtils.doGet(API.locartionAPI + "?deviceid=" + CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), new RequestListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) {
                    mInfo = new Gson().fromJson(response, CarLocationInfo.class);
                    if (mInfo.code == 1) {
                        if (mInfo.getData().getPoint() != null) {
                            // The route starts at the cached user position, so it starts at 0.0,
                            // 0.0 before the first fix.
                            fromLoaction = PlanNode.withLocation(new LatLng(mCurrentLantitude, mCurrentLongitude));
                            LatLng point = new LatLng(mInfo.getData().getPoint().latitude, mInfo.getData().getPoint().longitude);
                            toLoaction = PlanNode.withLocation(point);
                            // The search result arrives asynchronously in onGetWalkingRouteResult,
                            // which draws the route.
                            mSearch.walkingSearch((new WalkingRoutePlanOption())
                                    .from(fromLoaction).to(toLoaction));
                        }
                    }
                }

                @Override
                public void onError(String errorMsg) {

                }
            }, true);
        }

        mSearch.setOnGetRoutePlanResultListener(this);
    }

    /**
     * 将socket返回数据标在地图上
     *
     * @param latitude
     * @param longitude
     * @param direction
     */

    private void setCarLocation(double latitude, double longitude, float direction, boolean isonline) {
        // Called from onResponse with isonline true, so the socket client is reconnected there.
        dialog.dismiss();
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
            routeOverlay.addToMap();
        }
        if (isonline) {
            mMSocketClient.connect();
        } else {
            mMSocketClient.disconnect();
        }


        mBaiduMap.clear();
        double lat;
        double lon;
        double eLat = 0;
        double eLon = 0;
        // Double.toString prints E notation for large magnitudes, e.g. 3.012345E7; that value is
        // reparsed from its plain form "30123450".
        if (isENum(String.valueOf(latitude)) == true) {
            BigDecimal db = new BigDecimal(String.valueOf(latitude));
            eLat = Double.valueOf(db.toPlainString());
        } else {
            eLat = latitude;
        }
        if (isENum(String.valueOf(longitude)) == true) {
            BigDecimal db = new BigDecimal(String.valueOf(longitude));
            eLon = Double.valueOf(db.toPlainString());
        } else {
            eLon = longitude;
        }
        // The raw socket values are divided by 100000: for example 3012345.0 becomes 30.12345.
        lat = eLat / 100000;
        lon = eLon / 100000;
        System.out.println("latitude" + lat + "-------------");
        System.out.println("longitude" + lon + "-------------");
        LatLng point = new LatLng(lat, lon);
        Matrix matrix = new Matrix();
        // Rotates the car icon by the socket direction before it is placed.
        matrix.postRotate(direction);
        Bitmap mark = BitmapFactory.decodeResource(getResources(), R.mipmap.car_poi);
        OverlayOptions overlayOptions = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(mark, 0, 0, mark.getWidth(),
                mark.getHeight(), matrix, true))).zIndex(5);

        mBaiduMap.addOverlay(overlayOptions);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
        // Centres the camera on the car without animation.
        mBaiduMap.setMapStatus(u);
    }

    /**
     * 点击标记时显示车辆信息
     */
    BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {
        // Builds a Button as the info window body, reverse-geocodes mInfo's point and shows the
        // window when the address returns.
        public boolean onMarkerClick(Marker marker) {
            // The icon height is used as a negative offset so the window opens above the marker
            // instead of covering it.
            final int yOffset = marker.getIcon().getBitmap().getHeight();
            final Button location = new Button(getActivity());
            location.setTextSize(14);
            location.setGravity(Gravity.CENTER);
            location.setLineSpacing(0.5f, 1.0f);

            location.setBackgroundResource(R.drawable.img_drop);
            GeoCoder geoCoder = GeoCoder.newInstance();
            // The lookup uses mInfo's point, not the tapped marker's position, so mInfo must
            // already hold a parsed response.
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(new LatLng(mInfo.getData().getPoint().getLatitude(),
                    mInfo.getData().getPoint().getLongitude()));
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult r) {
                    // Text is plate number and speed on one line, then the resolved address
                    // indented on the next.
                    location.setText(CheHHApplication.getInstance().getLoginUser().getData().getLicenseplatenumber() + "\t\t\t(" + mInfo.getData().getPoint().getSpeed() + "KM/h)\n\t\t\t\t" + r.getAddress().toString());
                    InfoWindow infoWindow = new InfoWindow(location,
                            new LatLng(mInfo.getData().getPoint().getLatitude(),
                                    mInfo.getData().getPoint().getLongitude()), -yOffset);
                    mBaiduMap.showInfoWindow(infoWindow);
                }
            });

            // Returning false leaves the click unconsumed by this listener.
            return false;
        }
    };

    /**
     * 标出当前用户位置
     */

    public void userLocation() {
        // 定位当前用户位置
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(mCurrentLantitude, mCurrentLongitude));
        // The pan built above goes to the cached user fix; zoom 18 is applied instantly, then the
        // pan is animated.
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(config);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
        mBaiduMap.setMapStatus(msu);
        mBaiduMap.animateMapStatus(u);
    }


    @Override
    protected void onPauseLS() {
        super.onPauseLS();
        // A socket exists only after a car-location click; pausing closes it and refreshes the
        // route state through updata.
        if (mMSocketClient != null) {
            mMSocketClient.disconnect();
            if (mSearch != null) {
                updata();
            }
        }
    }


    /**
     * Draws walking routes with a custom start icon and the car icon at the end.
     */
    private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

        public MyWalkingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.car_poi);
        }
    }

    /**
     * 解析车位置信息实体类
     */
    static class CarLocationInfo {

        /**
         * Code 1 is the only value treated as success.
         */
        private int code;

        private DataEntity data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public DataEntity getData() {
            return data;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public static class DataEntity {

            private PointEntity point;

            public PointEntity getPoint() {
                return point;
            }

            public void setPoint(PointEntity point) {
                this.point = point;
            }

            /**
             * Gson maps JSON keys to these field names as written, so the capital D in Direction
             * is part of the expected key.
             */
            public static class PointEntity {
                private int Direction;
                private int altitude;
                private double latitude;
                private double longitude;
                private int speed;
                private String time;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public int getSpeed() {
                    return speed;
                }

                public void setSpeed(int speed) {
                    this.speed = speed;
                }

                public int getAltitude() {
                    return altitude;
                }

                public void setAltitude(int altitude) {
                    this.altitude = altitude;
                }

                public double getLongitude() {
                    return longitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public double getLatitude() {
                    return latitude;
                }

                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }

                public int getDirection() {
                    return Direction;
                }

                public void setDirection(int Direction) {
                    this.Direction = Direction;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Index 1 is checked because ACCESS_FINE_LOCATION is the second permission
                // requested in initData.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    getPersonLocation();
                } else {
                    ToastUtils.show("没有获取定位权限", 3);
                }
                break;
            default:
        }
    }
}
