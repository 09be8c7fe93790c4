/*
 * Runs a vehicle fault check and shows its result as a list of readings, a health score and an
 * animated ring. On open, an explanation dialog appears; its open button or a pull-to-refresh asks
 * the presenter to check the car whose id came with the intent. The presenter answers through the
 * IOBDView callbacks, and only onError and onGetFaultDetectionInfo act on them here. A result
 * becomes five list rows, and the health score sets the score text, a three-level color scheme and
 * the ring animation. Either callback stops the refresh spinner.
 */
package com.gallevik.app.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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
import com.gallevik.app.mvp.presenter.IOBDPresenter;
import com.gallevik.app.mvp.presenter.imp.OBDPresenterImp;
import com.gallevik.app.mvp.view.IOBDView;
import com.gallevik.app.utils.AbsViewHolderAdapter;
import com.gallevik.app.widget.CarStatusView;
import com.gallevik.app.widget.FaultDetectionExplainDialog;
import com.gallevik.app.widget.HoloCircularProgressBar;
import com.scwang.wave.MultiWaveHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FaultDetectionActivity extends BaseActivity implements IOBDView {
    private long vid;
    private IOBDPresenter mOBDPresenter;
    private ListView mDetectionList;
    private DetectionAdapter mDetectionAdapter;
    private FaultDetectionExplainDialog mExplainDialog;
    private SwipeRefreshLayout mRefreshLayout;
    private HoloCircularProgressBar mProgressBar;
    private ViewGroup mHeaderGroup;
    private TextView mScore;
    private TextView mTipsTxt;
    private MultiWaveHeader mWave;

    @Override
    public int initContent() {
        return R.layout.activity_fault_detection;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_fault_detection;
    }

    @Override
    public void initView() {
        // Car id from the caller, or 0 when the extra is absent; it is sent unchanged with every
        // detection request.
        vid = getIntent().getLongExtra("car_id", 0);
        mOBDPresenter = new OBDPresenterImp(this);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mDetectionList = (ListView) findViewById(R.id.detection_list);
        mProgressBar = (HoloCircularProgressBar) findViewById(R.id.progress_bar);
        mHeaderGroup = (ViewGroup) findViewById(R.id.head_group);
        mTipsTxt = (TextView) findViewById(R.id.tip_txt);

        mWave = (MultiWaveHeader) findViewById(R.id.wave);
        // Fixed starting level for the wave header; nothing else here changes it.
        mWave.setProgress(0.1f);
        mDetectionAdapter = new DetectionAdapter(this, R.layout.fault_detection_list_item);
        mDetectionList.setAdapter(mDetectionAdapter);
        mScore = (TextView) findViewById(R.id.percentage);
        mExplainDialog = new FaultDetectionExplainDialog(this);
        mExplainDialog.setOpenBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request started from code does not come from a swipe, so the spinner is turned
                // on by hand here. onError or onGetFaultDetectionInfo turns it off again.
                mRefreshLayout.setRefreshing(true);
                mOBDPresenter.faultDetection(vid);
                mExplainDialog.dismiss();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe already shows the spinner. Dismissing the dialog covers a swipe made
                // while it is still open.
                mOBDPresenter.faultDetection(vid);
                mExplainDialog.dismiss();
            }
        });
        // Posting to the list defers showing the dialog until the view is attached, rather than
        // during initView.
        mDetectionList.post(new Runnable() {
            @Override
            public void run() {
                mExplainDialog.show();
            }
        });

    }

    /**
     * 数据填充
     */
    class DetectionAdapter extends AbsViewHolderAdapter<DetectionItem> {

        public DetectionAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        /**
         * Fills one recycled row from an item built in onGetFaultDetectionInfo, using the views
         * the adapter's holder caches for the row layout.
         */
        @Override
        protected void bindData(int pos, DetectionItem itemData) {
            TextView title = (TextView) getViewFromHolder(R.id.title);
            TextView range = (TextView) getViewFromHolder(R.id.range);
            TextView value = (TextView) getViewFromHolder(R.id.value);
            CarStatusView statusView = (CarStatusView) getViewFromHolder(R.id.car_status);
            title.setText(itemData.getName());
            range.setText("正常范围：" + itemData.getStand());
            value.setText("当前参数：" + itemData.getValue());
            // Status codes map as 1 to normal and 2 to abnormal. Any other code, such as 0 or 3,
            // shows the error state and replaces the value with "none", because the reading is not
            // usable.
            switch (itemData.getStatus()) {
                case 1:
                    statusView.setStatus(CarStatusView.Status.normal);
                    break;
                case 2:
                    statusView.setStatus(CarStatusView.Status.abnormal);
                    break;
                default:
                    statusView.setStatus(CarStatusView.Status.error);
                    value.setText("当前参数：无");
            }

        }
    }

    /**
     * Plain holder for one list row: the label, the normal-range text and current-value text as
     * received, and the status code that bindData switches on.
     */
    static class DetectionItem {
        private String name;
        private String stand;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStand() {
            return stand;
        }

        public void setStand(String stand) {
            this.stand = stand;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        private String value;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        private int status;

    }

    /**
     * Only the spinner is reset; the list, score and colors keep whatever the last successful
     * result set.
     */
    @Override
    public void onError(String msg) {
        mRefreshLayout.setRefreshing(false);
        showError(msg);
    }

    /**
     * The IOBDView callbacks from here through onGetHabit are left empty, because this screen
     * reacts only to errors and fault-detection results.
     */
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

    }

    @Override
    public void onGetMoreStroke(List<DrivingRecordBean> list) {

    }

    @Override
    public void onGetTrajectory(List<LatLng> latLngs) {

    }

    @Override
    public void onDeleteTack(String tid) {

    }

    @Override
    public void onCloseLockRemind() {

    }

    @Override
    public void onOpenLockRemind() {

    }

    @Override
    public void onOpenFenceRemind() {

    }

    @Override
    public void onCloseFenceRemind() {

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

    /**
     * Builds five rows in a fixed order: air-fuel ratio, battery voltage, throttle opening, engine
     * speed and water temperature. Each row copies the standard, result code and value of its
     * reading. update then replaces the adapter's rows with this list.
     */
    @Override
    public void onGetFaultDetectionInfo(FaultDetectionInfo info) {
        mRefreshLayout.setRefreshing(false);
        List<DetectionItem> detectionItemList = new ArrayList<>();
        DetectionItem afr = new DetectionItem();
        afr.setName("空燃比系数");
        afr.setStand(info.getObdAFRStandard());
        afr.setStatus(info.getObdAFRResult());
        afr.setValue(info.getObdAFRValue());
        detectionItemList.add(afr);
        DetectionItem bv = new DetectionItem();
        bv.setName("蓄电池电压(V)");
        bv.setStand(info.getObdBVStandard());
        bv.setStatus(info.getObdBVResult());
        bv.setValue(info.getObdBVValue());

        detectionItemList.add(bv);
        DetectionItem cta = new DetectionItem();
        cta.setName("节气门开度(%)");
        cta.setStand(info.getObdCTAStandard());
        cta.setStatus(info.getObdCTAResult());
        cta.setValue(info.getObdCTAValue());

        detectionItemList.add(cta);
        DetectionItem rpm = new DetectionItem();
        rpm.setName("转速(rpm)");
        rpm.setStand(info.getObdRPMStandard());
        rpm.setStatus(info.getObdRPMResult());
        rpm.setValue(info.getObdRPMValue());

        detectionItemList.add(rpm);
        DetectionItem wt = new DetectionItem();
        wt.setName("水温(℃)");
        wt.setStand(info.getObdWatertempStandard());
        wt.setStatus(info.getObdWatertempResult());
        wt.setValue(info.getObdWatertempValue());

        detectionItemList.add(wt);
        mDetectionAdapter.update(detectionItemList);
        mScore.setText(info.getHealthNum() + "分");
        setStatusColor(info.getHealthNum());

        // Turns the 0–100 score into the ring's 0–1 range. For example, 85 becomes 0.85. The float
        // casts keep 85/100 from truncating to 0.
        float  progress = (float) info.getHealthNum() / (float) 100;
        // The property name "circleProgress" is resolved to setCircleProgress by reflection, so
        // renaming that method stops the ring animating without any compile error. Starting from
        // the bar's current progress makes a second result move on from the previous score instead
        // of from zero.
        ObjectAnimator mRingAnimator =
                ObjectAnimator.ofFloat(this, "circleProgress", mProgressBar.getProgress(), progress);
        mRingAnimator.setDuration(3000);
        // A null interpolator makes ObjectAnimator run linearly, so the ring fills at a constant
        // rate over the three seconds.
        mRingAnimator.setInterpolator(null);
        mRingAnimator.start();
    }

    /**
     * Last value pushed to the ring by the animator through setCircleProgress.
     */
    private float circleProgress;

    /**
     * Chooses one color and header drawable from the score and applies them to the title bar,
     * ring, spinner, header, score and tip text. Scores of 60 or less get red and the error
     * drawable, 61 to 99 get amber and the warning drawable, and 100 or more keep the primary
     * color and normal drawable. For example, 60 is red, 61 is amber and 100 is primary.
     */
    private void setStatusColor(int score) {
        int color = getResources().getColor(R.color.colorPrimary);
        Drawable drawable = getResources().getDrawable(R.drawable.detection_normal);
        if (score <= 60) {
            color = Color.parseColor("#fe323e");
            drawable = getResources().getDrawable(R.drawable.detection_error);
        } else if (score < 100) {
            color = Color.parseColor("#f0bf79");
            drawable = getResources().getDrawable(R.drawable.detection_warning);
        }
        findViewById(R.id.title_group).setBackgroundColor(color);
        mProgressBar.setProgressColor(color);
        mRefreshLayout.setColorSchemeColors(color);
        mHeaderGroup.setBackground(drawable);
        mScore.setTextColor(color);
        mTipsTxt.setTextColor(color);
    }

    /**
     * Called by the animator on each frame; it moves the ring and records the value.
     */
    public void setCircleProgress(float circleProgress) {
        mProgressBar.setProgress(circleProgress);
        this.circleProgress = circleProgress;

    }
}
