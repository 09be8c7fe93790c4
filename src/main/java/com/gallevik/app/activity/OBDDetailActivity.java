/*
 * Shows the detail screen for one car's OBD data: a list header holds mileage, fuel and health
 * figures, two bar charts and action buttons, and trip records fill the rows below it. loadData
 * asks the presenter for the driving summary, and onGetDrivingDetail fills the header and charts.
 * Trip batches from that call or from loadMore are sent to geocode, which reverse-geocodes each
 * trip's start and end points. The records reach the adapter only in OnRegeo, where the shared
 * isRefresh flag decides whether the batch replaces the rows or is appended. EventBus registration
 * in initView is paired with unregistration in onDestroy, and an unbind event closes the screen.
 */
package com.gallevik.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarPositionBean;
import com.gallevik.app.bean.DrivingDetailInfoBean;
import com.gallevik.app.bean.DrivingHabits;
import com.gallevik.app.bean.DrivingRecordBean;
import com.gallevik.app.bean.EFenceInfo;
import com.gallevik.app.bean.FaultDetectionInfo;
import com.gallevik.app.bean.OBDInfoBean;
import com.gallevik.app.bean.OBDRemindType;
import com.gallevik.app.bean.PopListItemBean;
import com.gallevik.app.bean.RegoCodeFormatBean;
import com.gallevik.app.eventbus.UnbindOBDEvent;
import com.gallevik.app.mvp.model.IGeocodeModel;
import com.gallevik.app.mvp.model.imp.GeocodeModelImp;
import com.gallevik.app.mvp.presenter.IOBDPresenter;
import com.gallevik.app.mvp.presenter.imp.OBDPresenterImp;
import com.gallevik.app.mvp.view.IGeocodeView;
import com.gallevik.app.mvp.view.IOBDView;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.widget.CarInvisibleDialog;
import com.gallevik.app.widget.LockCarDialog;
import com.gallevik.app.widget.NormalAlertDialog;
import com.gallevik.app.widget.PopMenu;
import com.gallevik.app.widget.SpringListView;
import com.gallevik.app.widget.ViewPagerAdapter;
import com.gallevik.app.widget.charts.BarChartManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OBDDetailActivity extends BaseActivity implements IOBDView, IGeocodeView, View.OnClickListener {

    /**
     * Presenter for every server request; its results come back through the IOBDView callbacks
     * below.
     */
    private IOBDPresenter mOBDPresenter;

    private DrivingDetailInfoBean mDrivingDetailInfo;

    private SpringListView mOBDData;
    private TextView mMileage;
    private TextView mFuelConsumption;
    private TextView mHealthIndex;

    private ViewPager mChartPager;
    private BarChart mKmChart;
    private BarChart mLChart;
    private RadioGroup mChartRadioGroup;
    private ViewPagerAdapter mChartPagerAdapter;
    private BarChartManager mKmBarChartManager;
    private BarChartManager mLBarChartManager;

    private TextView mFindCar;
    private TextView mTesting;
    private TextView mEFence;
    private TextView mDrivingHabits;

    private View mHeaderView;
    private DrivingRecordListAdapter mRecordListAdapter;

    /**
     * Car id taken from the "car_id" extra (0 when absent); sent with every presenter call and
     * forwarded to each screen opened from here.
     */
    private long mCarId;
    /**
     * Index of the last trip page loaded. It starts at -1 so the first load-more asks for page 0.
     * A non-empty first batch from a refresh sets it to 0, and each non-empty load-more batch adds
     * one.
     */
    private int page = -1; // 最后加载的页码

    private ImageView mLockCar;
    private ImageView mCarInvisible;

    private LockCarDialog mLockCarDialog;
    private CarInvisibleDialog mCarInvisibleDialog;

    /**
     * Set true by pull-to-refresh and false by load-more, then read in OnRegeo to choose replace
     * or append. OnRegeo resets it to false after a replace. It is still false during the first
     * load from initView, so that batch is appended to the empty adapter.
     */
    private boolean isRefresh;

    /**
     * Set up once in initView with GPS as the source type; coord() reuses it for every trip point.
     */
    private CoordinateConverter converter;

    private PopMenu<PopMenuItem> mPopMenu;

    private IGeocodeModel mGeocodeModel;

    private ImageView mSetting;

    @Override
    public int initContent() {
        return R.layout.activity_obd_detail;
    }

    @Override
    public void initTitle() {
        // The title bar's map view is reused as the settings button, and it opens the settings
        // screen for the same car.
        mSetting = (ImageView) findViewById(R.id.function_map);
        mSetting.setImageResource(R.drawable.manage);
        mSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OBDDetailActivity.this, OBDSettingActivity.class);
                intent.putExtra("car_id", mCarId);
                startActivity(intent);
            }
        });
    }

    @Override
    public int setTitleText() {
        return R.string.txt_obd;
    }

    @Override
    public void initView() {

        mCarId = getIntent().getLongExtra("car_id", 0);
        mOBDPresenter = new OBDPresenterImp(this);
        mGeocodeModel = new GeocodeModelImp(this);

        // Inflated with no parent and then added as the list header, so list positions are one
        // higher than adapter positions.
        mHeaderView = getLayoutInflater().inflate(R.layout.obd_detail_header, null);
        mMileage = (TextView) mHeaderView.findViewById(R.id.cur_mileage);
        mFuelConsumption = (TextView) mHeaderView.findViewById(R.id.fuel_consumption);
        mHealthIndex = (TextView) mHeaderView.findViewById(R.id.health_no);
        mChartRadioGroup = (RadioGroup) mHeaderView.findViewById(R.id.chart_radio);
        // Both charts are built in code and become pager pages: index 0 is mileage and index 1 is
        // fuel. The radio buttons and the pager both rely on this order.
        mKmChart = new BarChart(this);
        mLChart = new BarChart(this);
        mChartPager = (ViewPager) mHeaderView.findViewById(R.id.chart_pager);

        List<View> views = new ArrayList<>();
        views.add(mKmChart);
        views.add(mLChart);
        mChartPagerAdapter = new ViewPagerAdapter(views);
        mChartPager.setAdapter(mChartPagerAdapter);

        mLockCar = (ImageView) mHeaderView.findViewById(R.id.look_car);
        mLockCar.setOnClickListener(this);
        // The tag holds the lock-reminder state as a Boolean. It starts false so the cast in
        // lockCarClick works before the server has reported a state.
        mLockCar.setTag(false);
        mCarInvisible = (ImageView) mHeaderView.findViewById(R.id.car_invisible);
        mCarInvisible.setOnClickListener(this);
        mCarInvisible.setTag(false);

        // Moves the pager when a radio button is picked: the lc button selects page 0 and the yh
        // button selects page 1.
        mChartRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.lc:
                        mChartPager.setCurrentItem(0);
                        break;
                    case R.id.yh:
                        mChartPager.setCurrentItem(1);
                        break;
                }
            }
        });

        mChartPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton)mChartRadioGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mFindCar = (TextView) mHeaderView.findViewById(R.id.find_car);
        mTesting = (TextView) mHeaderView.findViewById(R.id.testing);
        mEFence = (TextView) mHeaderView.findViewById(R.id.efence);
        mDrivingHabits = (TextView) mHeaderView.findViewById(R.id.driving_habits);

        mFindCar.setOnClickListener(this);
        mTesting.setOnClickListener(this);
        mEFence.setOnClickListener(this);
        mDrivingHabits.setOnClickListener(this);

        mOBDData = (SpringListView) findViewById(R.id.obd_data);
        mRecordListAdapter = new DrivingRecordListAdapter(this, R.layout.obd_trip_record_item);
        mOBDData.hideDivider();
        mOBDData.addHeadView(mHeaderView);
        mOBDData.setAdapter(mRecordListAdapter);

        // Converts the device's GPS coordinates into the map's coordinate system before the points
        // go to reverse geocoding.
        converter = new CoordinateConverter(this);
        converter.from(CoordinateConverter.CoordType.GPS);

        mOBDData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 位置 0 是列表头部
                if (position - 1 >= 0) {
                    DrivingRecordBean record = mRecordListAdapter.getItem(position - 1);
                    toTack(record.getId());
                }
            }
        });

        mKmChart.setNoDataText("暂无里程数据");
        mLChart.setNoDataText("暂无油耗数据");
        mKmBarChartManager = new BarChartManager(mKmChart);
        mLBarChartManager = new BarChartManager(mLChart);

        // Pull-down reloads the summary and the first trip page, and pull-up fetches the next trip
        // page.
        mOBDData.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                loadData();
            }

            @Override
            public void onLoadmore() {
                isRefresh = false;
                loadMore();
            }
        });

        mOBDData.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Same header offset as the tap handler. The long press is always consumed, so no
                // tap fires after it.
                if (position - 1 >= 0) {
                    DrivingRecordBean recordBean = mRecordListAdapter.getItem(position - 1);
                    showPop(recordBean.getId(), view);
                }
                return true;
            }
        });

        mOBDData.displayEmptyGroup(false);
        loadData();

        // Registered after the views are ready; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Shows the spinner first, then posts the request to the main thread's queue so it runs after
     * the current UI work finishes. The spinner is hidden in onError, OnRegeo or the empty-trip
     * branch of onGetDrivingDetail.
     */
    private void loadData() {
        showLoading();
        mHeaderView.post(new Runnable() {
            @Override
            public void run() {
                mOBDPresenter.getDrivingInfo(mCarId);
            }
        });
    }

    private void loadMore() {
        // Requests the page after the last one loaded: from the initial -1 this is page 0, and
        // after a refresh that set page to 0 it is page 1.
        mOBDPresenter.getMoreStroke(mCarId, page + 1);
    }

    @Override
    public void onError(String msg) {
        // Ends both the loading dialog and the pull gesture so the list can be pulled again; the
        // message is shown anchored on the header.
        hideLoading();
        mOBDData.refreshComplete();
        showError(mHeaderView, msg);
    }

    @Override
    public void onBind() {

    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onGetInfo(OBDInfoBean info) {

    }

    @Override
    public void onGetDrivingDetail(DrivingDetailInfoBean info) {
        mOBDData.refreshComplete();

        // Header texts change only when the server sends a non-empty value; otherwise the previous
        // text stays.
        if (!TextUtils.isEmpty(info.getMileage())) {
            mMileage.setText(info.getMileage());
        }
        if (!TextUtils.isEmpty(info.getFuel())) {
            mFuelConsumption.setText(info.getFuel());
        }
        mHealthIndex.setText(String.valueOf(info.getHealth()));

        List<DrivingDetailInfoBean.MileageChartBean> kmChart = info.getMileageChart();
        List<DrivingDetailInfoBean.FuelChartBean> lChart = info.getFuelChart();

        ArrayList<BarEntry> kmEntries = new ArrayList<>();
        ArrayList<BarEntry> lEntries = new ArrayList<>();
        // X-axis labels come from the mileage chart's days and are shared by both charts, so fuel
        // bar i is labelled with mileage day i.
        List<String> pastSven = new ArrayList<>();

        int i = 0;
        // Each bar's x value is its list index, which XAxisTextFormatter turns back into a label
        // index.
        for (; i < kmChart.size(); i++) {
            pastSven.add(kmChart.get(i).getDay());
            kmEntries.add(new BarEntry(i, kmChart.get(i).getMileage()));
        }

        for (i = 0; i < lChart.size(); i++) {
            lEntries.add(new BarEntry(i, lChart.get(i).getFuel()));
        }

        mKmChart.getXAxis().setValueFormatter(new XAxisTextFormatter(pastSven));
        mLChart.getXAxis().setValueFormatter(new XAxisTextFormatter(pastSven));

        mKmBarChartManager.setBarChart(kmEntries, "", getResources().getColor(R.color.colorAccent));
        mLBarChartManager.setBarChart(lEntries, "2", getResources().getColor(R.color.color_order_submit_btn_normal));

        // A non-empty trip list goes on to geocoding, and spinner and refresh are cleared later in
        // OnRegeo. An empty list clears them here, since no OnRegeo call will follow.
        if (info.getStroke().size() > 0) {
            geocode(info.getStroke());
            page = 0;
        } else {
            hideLoading();
            mOBDData.refreshComplete();
        }

        // Sets the lock icon and tag from the server state so the next lock dialog starts from it.
        setLockCarImgEnable(info.isLockCarEnable());
    }

    @Override
    public void onGetMoreStroke(List<DrivingRecordBean> list) {
        // page is increased as soon as the batch arrives, before geocoding ends. An empty batch
        // leaves page unchanged, so the next load-more asks for the same page again.
        if (list.size() > 0) {
            geocode(list);
            page++;
        } else {
            hideLoading();
            mOBDData.refreshComplete();
        }
    }

    /**
     * Uses the shared converter by setting the source point and then converting. The two calls
     * must stay together, because the converter keeps the last point set.
     */
    private LatLng coord(LatLng sourceLatLng) {
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    @Override
    public void onGetTrajectory(List<LatLng> latLngs) {

    }

    @Override
    public void onDeleteTack(String tid) {
        // Removes the first record whose id matches the deleted trip; the loop stops there so the
        // list is not changed while it is being iterated.
        for (DrivingRecordBean record : mRecordListAdapter.getData()) {
            if (record.getId().equals(tid)) {
                mRecordListAdapter.delete(record);
                break;
            }
        }
        hideLoading();
    }

    @Override
    public void onCloseLockRemind() {
        hideLoading();
        // The dialog exists here because this request can only start from its open button in
        // lockCarClick.
        mLockCarDialog.dismiss();
        setLockCarImgEnable(false);
    }

    @Override
    public void onOpenLockRemind() {
        hideLoading();
        mLockCarDialog.dismiss();
        setLockCarImgEnable(true);
    }

    private void setLockCarImgEnable(boolean enable) {

        if (enable) {
            mLockCar.setImageResource(R.drawable.lock);
        } else {
            mLockCar.setImageResource(R.drawable.unlock);
        }
        // The tag mirrors the icon, so the next dialog press asks for the opposite state.
        mLockCar.setTag(enable);

    }

    @Override
    public void onOpenFenceRemind() {
        hideLoading();
    }

    @Override
    public void onCloseFenceRemind() {
        hideLoading();
    }

    @Override
    public void onGetRemindInfo(EFenceInfo info) {

    }

    @Override
    public void onGetCarPosition(CarPositionBean position) {

    }

    @Override
    public void onGetHabit(Map<DrivingHabits, String> map) {

    }

    @Override
    public void onGetFaultDetectionInfo(FaultDetectionInfo info) {

    }

    /**
     * Builds one request string with two "lng,lat" pairs per record, start then end, all joined by
     * "|". Two records give four pairs and three separators. An empty list gives an empty string.
     * Longitude comes first, and the coordinates are converted first.
     */
    private void geocode(List<DrivingRecordBean> recordList) {
        Iterator<DrivingRecordBean> iterator = recordList.iterator();
        StringBuffer sb = new StringBuffer();

        if (iterator.hasNext()) {
            while (true) {
                DrivingRecordBean record = iterator.next();
                LatLng startLatLng = coord(record.getStartPoint().getLatLng());
                sb.append(startLatLng.longitude + "," + startLatLng.latitude);
                sb.append("|");
                LatLng endLatLng = coord(record.getEndPoint().getLatLng());
                sb.append(endLatLng.longitude + "," + endLatLng.latitude);
                if (iterator.hasNext()) {
                    sb.append("|");
                } else {
                    break;
                }
            }
        }
        mGeocodeModel.regeo(sb.toString(), recordList);
    }


    /**
     * Delivered on the main thread; unbinding the device ends this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnbindOBDEvent unbindOBDEvent) {
        finish();
    }

    @Override
    public void OnRegeo(RegoCodeFormatBean regeoInfo, List<DrivingRecordBean> recordList) {
        // Results are read in request order, two per record: result 2i is record i's start and
        // result 2i+1 is its end, matching the order built in geocode.
        List<RegoCodeFormatBean.RegeocodesBean> beans = regeoInfo.getRegeocodes();
        Iterator<RegoCodeFormatBean.RegeocodesBean> iterator = beans.iterator();
        for (int i = 0; i < recordList.size(); i++) {
            RegoCodeFormatBean.RegeocodesBean startRegeocode = iterator.next();
            String startProvince = startRegeocode.getAddressComponent().getProvince();
            String startCity = startRegeocode.getAddressComponent().getCity();
            // Removes the province and city names from the formatted address, so
            // "ProvinceCityDistrict Road" becomes "District Road" for a shorter row text.
            String startAddress = startRegeocode.getFormatted_address().replace(startProvince, "").replace(startCity, "");
            recordList.get(i).setStartAddress(startAddress);

            RegoCodeFormatBean.RegeocodesBean endRegeocode = iterator.next();
            String endProvince = endRegeocode.getAddressComponent().getProvince();
            String endCity = endRegeocode.getAddressComponent().getCity();
            String endAddress = endRegeocode.getFormatted_address().replace(endProvince, "").replace(endCity, "");
            recordList.get(i).setEndAddress(endAddress);
        }

        // A refresh redraws both charts with the data set in onGetDrivingDetail and replaces all
        // rows. A load-more appends the batch after the existing rows.
        if (isRefresh) {
            mKmChart.invalidate();
            mLChart.invalidate();
            mRecordListAdapter.update(recordList);
            isRefresh = false;
        } else {
            mRecordListAdapter.append(recordList);
        }
        mOBDData.refreshComplete();
        hideLoading();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.find_car:
                to(FindCarActivity.class);
                break;
            case R.id.look_car:
                lockCarClick();
                break;
            case R.id.car_invisible:
                // Created on first use and reused afterwards.
                if (mCarInvisibleDialog == null) {
                    mCarInvisibleDialog = new CarInvisibleDialog(this);
                }
                mCarInvisibleDialog.show();
                break;
            case R.id.testing:
                to(FaultDetectionActivity.class);
                break;
            case R.id.efence:
                to(EFenceActivity.class);
                break;
            case R.id.driving_habits:
                to(DrivingHabitsActivity.class);
                break;
        }
    }

    /**
     * Forwards this car's id and the "car_num" extra from this screen's own intent to every screen
     * it opens.
     */
    @Override
    public void to(Class<?> clz) {
        Intent intent = new Intent(this, clz);
        intent.putExtra("car_id", mCarId);
        intent.putExtra("car_num", getIntent().getStringExtra("car_num"));
        startActivity(intent);
    }

    private void lockCarClick() {
        // The dialog and its listener are created only once. The listener reads the tag when it is
        // pressed, so it always requests the opposite of the current state.
        if (mLockCarDialog == null) {
            mLockCarDialog = new LockCarDialog(this);
            mLockCarDialog.setOpenBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lockCarEnable(!((Boolean) mLockCar.getTag()));
                }
            });
        }
        // Passes the current state so the dialog can show whether the reminder is on.
        mLockCarDialog.show((Boolean) mLockCar.getTag());
    }

    private void lockCarEnable(boolean enable) {
        showLoading();
        // The request sets no extra options; onOpenLockRemind or onCloseLockRemind finishes it.
        mOBDPresenter.remindEnable(mCarId, OBDRemindType.LockCarRemind, enable, null);
    }

    private void showPop(String id, View view) {
        // The menu is built once, with id "0" for the trip track and id "1" for delete. The
        // listener reads the anchor id when clicked, so it acts on the most recently pressed
        // record.
        if (mPopMenu == null) {
            List<PopMenuItem> items = new ArrayList<>();
            items.add(new PopMenuItem().setId("0").setName("行驶轨迹"));
            items.add(new PopMenuItem().setId("1").setName("删除"));

            mPopMenu = new PopMenu<>(this, items);
            mPopMenu.setMenuItemClickListener(new PopMenu.OnMenuItemClickListener<PopMenuItem>() {
                @Override
                public void onClick(PopMenu popMenu, PopMenuItem popMenuItem) {
                    switch (popMenuItem.getId()) {
                        case "0":
                            toTack(mPopMenu.getAnchorId());
                            break;
                        case "1":
                            delete(mPopMenu.getAnchorId());
                            break;
                    }
                }
            });
        }
        // Stores the pressed record's id on the menu for the listener above.
        mPopMenu.setAnchorId(id);

        int width = mPopMenu.getContentView().getMeasuredWidth();
        int height = mPopMenu.getContentView().getMeasuredHeight();
        // Places the menu so its bottom-right corner is at the last touch point. For a touch at
        // (500, 900) and a 200×100 menu, the top-left is (300, 800).
        mPopMenu.showAtLocation(view, Gravity.NO_GRAVITY,
                (int) mOBDData.getLastRawX() - width,
                (int) mOBDData.getLastRawY() - height);
    }

    private void toTack(String tid) {
        Intent intent = new Intent(this, DrivingTackActivity.class);
        intent.putExtra("car_id", mCarId);
        // The track screen receives both the car id and the trip id.
        intent.putExtra("key_tack_id", tid);
        startActivity(intent);
    }

    private void delete(final String tid) {
        // Nothing is sent until the confirm button is pressed; onDeleteTack then removes the row.
        NormalAlertDialog.show(this, "确认删除该行程记录？(删除后无法恢复)", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoading();
                mOBDPresenter.deleteTack(mCarId, tid);
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Adapter for trip rows; both format strings are read once in the constructor and reused for
     * every row.
     */
    class DrivingRecordListAdapter extends AbsViewHolderAdapter<DrivingRecordBean> {

        private String distanceStr;
        private String speedStr;

        public DrivingRecordListAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
            distanceStr = getString(R.string.txt_trip_distance);
            speedStr = getString(R.string.txt_top_speed);
        }

        @Override
        protected void bindData(int pos, final DrivingRecordBean itemData) {
            TextView startAddress = getViewFromHolder(R.id.start_address);
            TextView startTime = getViewFromHolder(R.id.start_time);
            TextView endAddress = getViewFromHolder(R.id.end_address);
            TextView endTime = getViewFromHolder(R.id.end_time);
            TextView distance = getViewFromHolder(R.id.distance);
            TextView speed = getViewFromHolder(R.id.speed);
            ImageView delete = getViewFromHolder(R.id.delete);

            // A new listener is set on each bind because rows are recycled, so the delete button
            // always targets the record currently shown.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OBDDetailActivity.this.delete(itemData.getId());
                }
            });

            startAddress.setText(itemData.getStartAddress());
            endAddress.setText(itemData.getEndAddress());
            startTime.setText(itemData.getStartTime());
            endTime.setText(itemData.getEndTime());
            // The resource strings are format patterns filled with the trip distance and the top
            // speed.
            distance.setText(String.format(distanceStr, itemData.getStroke()));
            speed.setText(String.format(speedStr, itemData.getMaxSpeed()));
        }
    }

    /**
     * Popup menu entry that adds an id to the shown text; the setters return this so entries can
     * be built in one chained expression.
     */
    public static class PopMenuItem extends PopListItemBean {

        private String id;

        public String getId() {
            return id;
        }

        public PopMenuItem setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * Stores the display text through the parent's item field.
         */
        public PopMenuItem setName(String item) {
            setItem(item);
            return this;
        }
    }

    /**
     * Maps a chart x value back to its day label.
     */
    private class XAxisTextFormatter implements IAxisValueFormatter {

        private List<String> mTexts;

        public XAxisTextFormatter(List<String> texts) {
            mTexts = texts;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The float x value is truncated to a list index, so 2.0 gives the third label.
            return mTexts.get((int) value);
        }
    }
}
