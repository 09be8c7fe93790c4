/*
 * Drives the car home screen: it binds six car-feature entries and a weather card, starts location
 * once permission allows, and turns the located city into a weather request whose JSON fills the
 * card and picks its icon. A city picker popup, backed by a city database through DBManager,
 * offers browsing by letter, keyword search and relocation. Any city chosen there goes through
 * back() into the same weather request. The LocationClient is shared by the permission path, the
 * picker and the weather callbacks, which stop it once a request finishes. A delayed handler
 * message swaps the loading overlay for the content, and the day/night background follows the
 * current hour.
 */
package com.gallevik.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.gallevik.adapter.CityListAdapter;
import com.gallevik.adapter.ResultListAdapter;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.db.DBManager;
import com.gallevik.model.CityInfo;
import com.gallevik.model.WeatherInfo;
import com.gallevik.ui.FaultDetectionActivity;
import com.gallevik.ui.Historical_JourneyActivity;
import com.gallevik.ui.MyLoveCarActivity;
import com.gallevik.ui.Oil_WearActivity;
import com.gallevik.ui.RealTimeCarActivity;
import com.gallevik.ui.SecurityMaxActivity;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.LogUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.SideLetterBar;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Car_Fragment extends BaseFragment {

    private static final String TAG = "Car_Fragment";
    /**
     * Root of the inflated layout; also the anchor the city popup is shown against.
     */
    private View view;
    //====================================车
    @Bind(R.id.car_mecar)
    LinearLayout carMecar;
    @Bind(R.id.car_chekuang)
    LinearLayout carChekuang;
    @Bind(R.id.car_guzhang)
    LinearLayout carGuzhang;
    @Bind(R.id.car_xingcheng)
    LinearLayout carXingcheng;
    @Bind(R.id.car_youhao)
    LinearLayout carYouhao;
    @Bind(R.id.car_weishi)
    LinearLayout carWeishi;
    @Bind(R.id.loading_ly)
    FrameLayout loadingLy;
    @Bind(R.id.car_layout)
    LinearLayout carLayout;
    @Bind(R.id.city_name)
    TextView cityName;
    @Bind(R.id.weather_img)
    ImageView weatherImg;
    @Bind(R.id.weather_time)
    TextView weatherTime;
    @Bind(R.id.weather_details)
    TextView weatherDetails;
    @Bind(R.id.weather_c)
    TextView weatherC;
    @Bind(R.id.weather_xiche)
    TextView weatherXiche;
    @Bind(R.id.weather_bg)
    LinearLayout weatherBg;

    //================================end
    @Bind(R.id.select_city)
    LinearLayout selectCity;

    //城市选择开始

    private DBManager dbManager;
    /**
     * Adapter for keyword search results; it starts with no data and is refilled by each non-empty
     * search.
     */
    private ResultListAdapter mResultAdapter;
    /**
     * Adapter over all cities for the picker. It also shows the location state (LOCATING, SUCCESS,
     * FAILED) and reports city and relocate clicks through OnCityClickListener.
     */
    private CityListAdapter mCityAdapter;
    /**
     * Loaded once from the database in initData and handed to mCityAdapter.
     */
    private List<CityInfo> mAllCities;
    //城市选择 结束
    private PopupWindow pop;
    /**
     * pop and popView are rebuilt on each showSelectCity call; back() and the close button dismiss
     * whichever popup was built last.
     */
    private View popView;
//==========================
    @Override
    protected void onCreateViewLS(Bundle savedInstanceState) {
        super.onCreateViewLS(savedInstanceState);
        // Inflated with no parent; inflater is inherited from BaseFragment.
        view = inflater.inflate(R.layout.car_fragment,null);
        setContentView(view);

        // Binding must follow inflation, because the binder looks each id up inside view.
        ButterKnife.bind(this, view);
    }
    /**
     * Null until initData creates it; MyLocationListener checks it before using it.
     */
    public LocationClient mLocationClient = null;
    /**
     * Built at field initialization so it already exists when initData registers it.
     */
    public BDLocationListener myListener = new MyLocationListener();

    @Override
    protected void initData() {
        super.initData();

        //=====================定位 开始====================
        mLocationClient = new LocationClient(getApplicationContext());
        // The listener is registered before any start(), so the first fix reaches
        // MyLocationListener.
        mLocationClient.registerLocationListener(myListener);
        // On Android 6.0 and above, location needs a runtime grant. If fine location is missing,
        // phone state and fine location are requested together with code 100, and initLocation
        // waits for onRequestPermissionsResult. Below 6.0, location starts at once.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            } else {
                initLocation();
            }
        }else {
            initLocation();
        }
        //===================================开始
        dbManager = new DBManager(getActivity());
        // The database file is put in place before the first query below runs.
        dbManager.copyDBFile();

        mAllCities = dbManager.getAllCities();
        mCityAdapter = new CityListAdapter(getActivity(), mAllCities);

        // A city click dismisses the popup and fetches that city's weather via back(). The locate
        // entry shows the locating state and starts the client again, so the next fix updates the
        // adapter and the weather.
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                back(name);
            }

            @Override
            public void onLocateClick() {
               mCityAdapter.updateLocateState(CityListAdapter.LOCATING,null);
                mLocationClient.start();
            }
        });

        // Starts with no data; searches supply rows later through changeData.
        mResultAdapter = new ResultListAdapter(getActivity(), null);
        //=========结束===========
        setWeatherBg();
        // Sends what=1 after 1000 ms. It reveals the car layout whether or not location or weather
        // has finished.
        handler.sendEmptyMessageDelayed(1,1000);
    }

    //=============开始 设置天气背景=================
    private void setWeatherBg() {
        // Formats the hour as two digits on a 24-hour clock, e.g. "07" or "20".
        SimpleDateFormat formatter = new SimpleDateFormat ("HH");
        Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        // Hours 19 to 23 give the night background. At 20:xx, 20-19=1 ≥ 0, so night; at 07:xx,
        // 7-19=-12, so day. Every hour from 00 to 18 counts as day.
        if (Integer.valueOf(str)-19>=0){//天黑
            weatherBg.setBackgroundResource(R.mipmap.mycar_tianqi_bgy);
        }else{//天亮
            weatherBg.setBackgroundResource(R.mipmap.mycar_tianqi_bg);
        }
    }

//==============结束=======================

    @OnClick({R.id.car_mecar, R.id.car_chekuang, R.id.car_guzhang, R.id.car_xingcheng, R.id.car_youhao, R.id.car_weishi,R.id.select_city})
    void setOnClicks(View view){
        // Dispatches all seven bound click targets by view id. My-car and the city selector open
        // directly; the other five features first need a device on the logged-in user.
        switch (view.getId()){
            case R.id.car_mecar://我的车
                ChhUtils.SwitchActivity(getActivity(),MyLoveCarActivity.class,null);
                break;
            case R.id.car_chekuang://车况
                // Shared device guard: a null device id shows a toast, and the return skips
                // opening the screen.
                if ((CheHHApplication.getInstance().getLoginUser().getData().getDeviceid())==null){
                    ToastUtils.show("该车辆没有绑定设备",3);
                    return;
                }
                ChhUtils.SwitchActivity(getActivity(),RealTimeCarActivity.class,null);
                break;
            case R.id.car_guzhang://故障检测
                if ((CheHHApplication.getInstance().getLoginUser().getData().getDeviceid())==null){
                    ToastUtils.show("该车辆没有绑定设备",3);
                    return;
                }
                ChhUtils.SwitchActivity(getActivity(),FaultDetectionActivity.class,null);
                break;
            case R.id.car_xingcheng://行程
                if ((CheHHApplication.getInstance().getLoginUser().getData().getDeviceid())==null){
                    ToastUtils.show("该车辆没有绑定设备",3);
                    return;
                }
                ChhUtils.SwitchActivity(getActivity(),Historical_JourneyActivity.class,null);
                break;
            case R.id.car_youhao://油耗
                if ((CheHHApplication.getInstance().getLoginUser().getData().getDeviceid())==null){
                    ToastUtils.show("该车辆没有绑定设备",3);
                    return;
                }
                ChhUtils.SwitchActivity(getActivity(),Oil_WearActivity.class,null);
                break;
            case R.id.car_weishi://卫士
                if ((CheHHApplication.getInstance().getLoginUser().getData().getDeviceid())==null){
                    ToastUtils.show("该车辆没有绑定设备",3);
                    return;
                }
                ChhUtils.SwitchActivity(getActivity(), SecurityMaxActivity.class, null);
                break;
            // Opens the city picker popup over the fragment.
            case R.id.select_city:
                showSelectCity();
                break;
        }
    }

    /**
     * 定位结果回调
     */
    class MyLocationListener implements BDLocationListener {
        /**
         * Sets the city label straight from the fix, then marks the picker as located and requests
         * weather for that city; the weather callbacks later stop the client. Exceptions from
         * getWeather, such as from URL encoding, are caught and printed so they do not propagate
         * out of the callback.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            cityName.setText(location.getCity());
            try {
                if (mLocationClient!=null){
                    Log.e("onLocationChanged", "city: " + location.getCity());
                    Log.e("onLocationChanged", "district: " + location.getDistrict());
                    mCityAdapter.updateLocateState(CityListAdapter.SUCCESS, location.getCity());
                    getWeather(location.getCity());
                }else{
                    // Taken only when mLocationClient is null; the picker then shows the failed
                    // state.
                    mCityAdapter.updateLocateState(CityListAdapter.FAILED,null);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyViewLS() {
        super.onDestroyViewLS();
        // Unbinding nulls every bound view, so the pending what=1 message is removed too.
        // Otherwise handleMessage would run against null loadingLy and carLayout.
        ButterKnife.unbind(this);
        handler.removeMessages(1);
    }

    /**
     * Builds a fresh full-screen popup on each call and wires its close button, letter index,
     * search box and result list to the shared adapters and dbManager.
     */
    public void showSelectCity(){
        popView = LayoutInflater.from(getActivity()).inflate(R.layout.city_poplayout,null);
        pop = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setAnimationStyle(R.style.PopupAnimation);
        // A background drawable, together with focusable and outside-touchable, lets the popup
        // take key events and touches outside it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(popView);
        // The y offset equals the status bar height, so the popup's top sits just below the status
        // bar.
        pop.showAtLocation(view, Gravity.TOP, 0, ChhUtils.getStatusHeight(getApplicationContext()));

        // 退出
        popView.findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                popView.clearAnimation();
            }
        });
        final ListView allCityListView = (ListView) popView.findViewById(R.id.listview_all_city);
        // The same mCityAdapter is reused for every popup, so the location state it shows carries
        // over between openings.
        allCityListView.setAdapter(mCityAdapter);

        //=========city 开始
        final TextView overlay = (TextView) popView.findViewById(R.id.tv_letter_overlay);
        //初始化字母表控件
        SideLetterBar mLetterBar = (SideLetterBar) popView.findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Maps the touched letter to the adapter's position for it and jumps the list
                // there.
                int position = mCityAdapter.getLetterPosition(letter);
                allCityListView.setSelection(position);
            }
        });

        //查询城市列表
        final EditText searchBox = (EditText) popView.findViewById(R.id.et_search);
        final LinearLayout emptyView = (LinearLayout) popView.findViewById(R.id.empty_view);
        final ListView mResultListView = (ListView) popView.findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);
        final ImageView clearBtn = (ImageView) popView.findViewById(R.id.iv_search_clear);
        // Only afterTextChanged acts; TextWatcher requires the other two callbacks.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Empty text hides the clear button, the empty hint and the result list.
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);
                    // Each edit queries the database with the whole current text.
                    List<CityInfo> result = dbManager.searchCity(keyword);
                    // Null and empty results are treated alike and only toggle the empty hint. The
                    // adapter is updated only for non-empty results.
                    if (result == null || result.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        mResultAdapter.changeData(result);
                    }
                }
            }
        });

        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the clicked row's city name and hands it to back(), which closes the popup
                // and fetches weather.
                back(mResultAdapter.getItem(position).getName());
            }
        });

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty keyword, which hides the
                // same three views as the lines below.
                searchBox.setText("");
                clearBtn.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mResultListView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests weather for city from the Baidu weather API, with results arriving in the
     * RequestListener callbacks. The name is percent-encoded as UTF-8, and that encoding call is
     * why the method declares Exception.
     */
    public void getWeather(String city) throws Exception {
        String url="http://api.map.baidu.com/telematics/v3/weather?output=json&ak=YOUR_BAIDU_AK&mcode=com.gallevik.app&location="+ URLEncoder.encode(city,"UTF-8");
        HttpUtils.doGet(url, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                LogUtils.E(response);
                WeatherInfo weatherInfo = new Gson().fromJson(response, WeatherInfo.class);
                // Views are updated only when the API error code is 0, the fragment is still bound
                // (unbind nulls cityName) and it is attached to an activity.
                if (weatherInfo.getError()==0 && cityName != null && getActivity() != null){
                    // The card is filled from the first result and from that result's first
                    // weather_data entry.
                    WeatherInfo.ResultsEntity resultsEntity = weatherInfo.getResults().get(0);
                    cityName.setText(resultsEntity.getCurrentCity());
                    weatherDetails.setText(resultsEntity.getWeather_data().get(0).getWeather());
                    weatherTime.setText(resultsEntity.getWeather_data().get(0).getDate());
                    weatherC.setText(resultsEntity.getWeather_data().get(0).getTemperature());
                    String weather = resultsEntity.getWeather_data().get(0).getWeather();

                    // The same description text also chooses the icon.
                    selectImg(weather);

                    // The wash text uses the index entry at position 1, so it is set only when the
                    // list has at least two entries; otherwise the previous text stays.
                    if (resultsEntity.getIndex().size()>1){
                        weatherXiche.setText("洗车指数:  "+resultsEntity.getIndex().get(1).getZs()+"洗车");
                    }
                    // The client stops after a response that was applied, and also on error below.
                    // A response with a nonzero error code, or one arriving after unbind, leaves
                    // it running.
                    mLocationClient.stop();

                }
            }

            @Override
            public void onError(String errorMsg) {
                mLocationClient.stop();
            }
        }, true);
    }
    @Override
    protected void onFragmentStopLS() {
        super.onFragmentStopLS();
        // Location stops whenever the fragment stops. The background is refreshed here as well.
        setWeatherBg();
        mLocationClient.stop();
        System.out.println("onFragmentStopLS");
    }
    @Override
    protected void onFragmentStartLS() {
        super.onFragmentStartLS();
        // Refreshes the day/night background, since the hour may have crossed 19:00 while the
        // fragment was away.
        setWeatherBg();
    }
    //=============设置定位参数============
    private void initLocation(){
        // Configures and starts the client. It runs only once the permission check passes, either
        // directly from initData or from onRequestPermissionsResult.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // Each fix must carry an address, because the listener reads getCity() from it.
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setIgnoreKillProcess(false);//stop的时候杀死定位进程
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Ignores msg.what; the only message sent is what=1 from initData.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            loadingLy.setVisibility(View.GONE);
            carLayout.setVisibility(View.VISIBLE);
        }
    };

    public void selectImg(String Weather){
        // Matches the description by substring and scans every entry, loading an icon for each
        // match. 小雨转中雨 matches indexes 7, 8 and 21; each later Glide load into weatherImg replaces
        // the earlier one, so index 21's icon is shown. List order thus decides which icon wins. A
        // description matching no entry leaves the icon unchanged.
        String weatherList[]={"晴","多云","阴","阵雨","雷阵雨","雷阵雨伴有冰雹","雨夹雪","小雨","中雨","大雨","暴雨","大暴雨","特大暴雨","阵雪","小雪","中雪","大雪","暴雪","雾","冻雨","沙尘暴","小雨转中雨","中雨转大雨","大雨转暴雨","暴雨转大暴雨","大暴雨转特大暴雨","小雪转中雪","中雪转大雪","大雪转暴雪","浮尘","扬沙","强沙尘暴","霾"};
        for (int i = 0; i < weatherList.length; i++) {

            if (Weather.contains(weatherList[i])){
                switch (i){
                    case 0:
                        Glide.with(getActivity()).load(R.mipmap.qing).fitCenter().into(weatherImg);
                        break;
                    case 1:
                        Glide.with(getActivity()).load(R.mipmap.duoyun).fitCenter().into(weatherImg);
                        break;
                    case 2:
                        Glide.with(getActivity()).load(R.mipmap.yin).fitCenter().into(weatherImg);
                        break;
                    case 3:
                        Glide.with(getActivity()).load(R.mipmap.zhenyu).fitCenter().into(weatherImg);
                        break;
                    case 4:
                        Glide.with(getActivity()).load(R.mipmap.leizhenyu).fitCenter().into(weatherImg);
                        break;
                    case 5:
                        Glide.with(getActivity()).load(R.mipmap.leizhenyubanyoubingbao).fitCenter().into(weatherImg);
                        break;
                    case 6:
                        Glide.with(getActivity()).load(R.mipmap.yujiaxue).fitCenter().into(weatherImg);
                        break;
                    case 7:
                        Glide.with(getActivity()).load(R.mipmap.xiaoyu).fitCenter().into(weatherImg);
                        break;
                    case 8:
                        Glide.with(getActivity()).load(R.mipmap.zhongyu).fitCenter().into(weatherImg);
                        break;
                    case 9:
                        Glide.with(getActivity()).load(R.mipmap.dayu).fitCenter().into(weatherImg);
                        break;
                    case 10:
                        Glide.with(getActivity()).load(R.mipmap.baoyu).fitCenter().into(weatherImg);
                        break;
                    case 11:
                        Glide.with(getActivity()).load(R.mipmap.dabaoyu).fitCenter().into(weatherImg);
                        break;
                    case 12:
                        Glide.with(getActivity()).load(R.mipmap.tedabaoyu).fitCenter().into(weatherImg);
                        break;
                    case 13:
                        Glide.with(getActivity()).load(R.mipmap.zhenxue).fitCenter().into(weatherImg);
                        break;
                    case 14:
                        Glide.with(getActivity()).load(R.mipmap.xiaoxue).fitCenter().into(weatherImg);
                        break;
                    case 15:
                        Glide.with(getActivity()).load(R.mipmap.zhongxue).fitCenter().into(weatherImg);
                        break;
                    case 16:
                        Glide.with(getActivity()).load(R.mipmap.daxue).fitCenter().into(weatherImg);
                        break;
                    case 17:
                        Glide.with(getActivity()).load(R.mipmap.baoxue).fitCenter().into(weatherImg);
                        break;
                    case 18:
                        Glide.with(getActivity()).load(R.mipmap.wu).fitCenter().into(weatherImg);
                        break;
                    case 19:
                        Glide.with(getActivity()).load(R.mipmap.dongyu).fitCenter().into(weatherImg);
                        break;
                    case 20:
                        Glide.with(getActivity()).load(R.mipmap.shachenbao).fitCenter().into(weatherImg);
                        break;
                    // Indexes 21 to 28 reuse the icon of the heavier single condition; for
                    // example, 小雨转中雨 shows the 中雨 icon.
                    case 21:
                        Glide.with(getActivity()).load(R.mipmap.zhongyu).fitCenter().into(weatherImg);
                        break;
                    case 22:
                        Glide.with(getActivity()).load(R.mipmap.dayu).fitCenter().into(weatherImg);
                        break;
                    case 23:
                        Glide.with(getActivity()).load(R.mipmap.baoyu).fitCenter().into(weatherImg);
                        break;
                    case 24:
                        Glide.with(getActivity()).load(R.mipmap.dabaoyu).fitCenter().into(weatherImg);
                        break;
                    case 25:
                        Glide.with(getActivity()).load(R.mipmap.tedabaoyu).fitCenter().into(weatherImg);
                        break;
                    case 26:
                        Glide.with(getActivity()).load(R.mipmap.zhongxue).fitCenter().into(weatherImg);
                        break;
                    case 27:
                        Glide.with(getActivity()).load(R.mipmap.daxue).fitCenter().into(weatherImg);
                        break;
                    case 28:
                        Glide.with(getActivity()).load(R.mipmap.baoxue).fitCenter().into(weatherImg);
                        break;
                    case 29:
                        Glide.with(getActivity()).load(R.mipmap.fuchen).fitCenter().into(weatherImg);
                        break;
                    case 30:
                        Glide.with(getActivity()).load(R.mipmap.yangsha).fitCenter().into(weatherImg);
                        break;
                    case 31:
                        Glide.with(getActivity()).load(R.mipmap.qiangshachenbao).fitCenter().into(weatherImg);
                        break;
                    case 32:
                        Glide.with(getActivity()).load(R.mipmap.mai).fitCenter().into(weatherImg);
                        break;
                    default:
                        Glide.with(getActivity()).load(R.mipmap.n_a).fitCenter().into(weatherImg);
                        break;
                }
            }
        }
    }

    /**
     * Closes the popup and fetches weather for the chosen name, catching exceptions from
     * getWeather. pop is set at this point because both callers are lists inside a popup that
     * showSelectCity built.
     */
    private void back(String cityname) {
         try {
            pop.dismiss();
            popView.clearAnimation();
            getWeather(cityname);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case 100:
                // grantResults follows the order of the requested array, so index 1 is
                // ACCESS_FINE_LOCATION; the length check covers a cancelled request that returns
                // an empty array. On denial a toast is shown and initLocation is not called.
                if (grantResults.length>1 && grantResults[1]==PackageManager.PERMISSION_GRANTED){
                    initLocation();
                }else{
                    ToastUtils.show("没有获取定位权限",3);
                }
                break;
        }
    }
}
