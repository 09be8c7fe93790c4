/*
 * Binds an OBD device to a car. initView reads car_id and builds the presenter. The bind button
 * checks the trimmed serial number and passes it with the car id to the presenter, which answers
 * with onBind or onError. The other IOBDView callbacks are left empty on this page.
 */
package com.gallevik.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

import java.util.List;
import java.util.Map;

/**
 * intent: car_id. The user types the device serial number; a successful bind returns RESULT_OK.
 */
public class OBDBindActivity extends BaseActivity implements IOBDView {
    /**
     * Falls back to 0 when the intent has no car_id, and is passed to bind unchanged.
     */
    private long mCarId;
    private EditText mSerial;

    /**
     * Created in initView with this activity as the view for its callbacks.
     */
    private IOBDPresenter mOBDPresenter;

    @Override
    public int initContent() {
        return R.layout.activity_obd_bind;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_bind_obd;
    }

    @Override
    public void initView() {
        mCarId = getIntent().getLongExtra("car_id", 0);
        mOBDPresenter = new OBDPresenterImp(this);

        mSerial = (EditText) findViewById(R.id.obd_sn);
        findViewById(R.id.do_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that input made only of spaces counts as empty: "  " becomes "",
                // which shows the error and sends no request.
                String sn = getValue(mSerial).trim();
                if (TextUtils.isEmpty(sn)) {
                    showError(v, "请输入设备序列号");
                    return;
                }
                // The outcome comes back through onBind on success or onError on failure.
                mOBDPresenter.bind(mCarId, sn);
            }
        });
    }

    @Override
    public void onError(String msg) {
        // Shown against the serial field, so the user sees it next to the value that was sent.
        showError(mSerial, msg);
    }

    @Override
    public void onBind() {
        // Returns no data, so the caller learns only that the bind succeeded.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The unbind, info, position, reminder, habit and track callbacks have no use on this page and
     * do nothing.
     */
    @Override
    public void onUnbind() {

    }

    @Override
    public void onGetInfo(OBDInfoBean data) {

    }

    @Override
    public void onGetFaultDetectionInfo(FaultDetectionInfo data) {

    }

    @Override
    public void onGetTrajectory(List<LatLng> points) {

    }

    @Override
    public void onGetDrivingDetail(DrivingDetailInfoBean data) {

    }

    @Override
    public void onGetCarPosition(CarPositionBean data) {

    }

    @Override
    public void onGetRemindInfo(EFenceInfo data) {

    }

    @Override
    public void onCloseFenceRemind() {

    }

    @Override
    public void onCloseLockRemind() {

    }

    @Override
    public void onOpenFenceRemind() {

    }

    @Override
    public void onOpenLockRemind() {

    }

    @Override
    public void onGetHabit(Map<DrivingHabits, String> map) {

    }

    @Override
    public void onGetMoreStroke(List<DrivingRecordBean> data) {

    }

    @Override
    public void onDeleteTack(String date) {

    }
}
