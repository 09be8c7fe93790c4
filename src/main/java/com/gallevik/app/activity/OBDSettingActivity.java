/*
 * Shows the OBD device bound to a car and lets the user bind a new one or unbind the current one.
 * initView reads the car id from the intent, creates the presenter with this activity as its view,
 * wires both buttons and queues the info request. The presenter answers through the IOBDView
 * callbacks, of which only onGetInfo, onUnbind, onError and onGetCarPosition act here. Unbinding
 * first needs confirmation in a dialog; on success two EventBus events are posted and the screen
 * closes.
 */
package com.gallevik.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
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
import com.gallevik.app.eventbus.UnbindOBDEvent;
import com.gallevik.app.eventbus.UpdateCurCarInfoEvent;
import com.gallevik.app.mvp.presenter.IOBDPresenter;
import com.gallevik.app.mvp.presenter.imp.OBDPresenterImp;
import com.gallevik.app.mvp.view.IOBDView;
import com.gallevik.app.widget.NormalAlertDialog;
import com.lc.tsnackbar.TSnackbar;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * intent: car_id
 */
public class OBDSettingActivity extends BaseActivity implements IOBDView, View.OnClickListener {
    private long mCarId;

    private TextView mOBDId;
    private TextView mSIMCode;
    private TextView mTime;
    private Button mBind;
    private Button mUnbind;

    private IOBDPresenter mOBDPresenter;

    @Override
    public int initContent() {
        return R.layout.activity_obdsetting;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_obd_setting;
    }

    @Override
    public void initView() {
        // A missing "car_id" extra yields 0, which is then passed unchanged to the presenter for
        // both the info and unbind requests.
        mCarId = getIntent().getLongExtra("car_id", 0);
        mOBDPresenter = new OBDPresenterImp(this);

        mOBDId = (TextView) findViewById(R.id.obd_id);
        mSIMCode = (TextView) findViewById(R.id.sim_no);
        mTime = (TextView) findViewById(R.id.update_time);
        mBind = (Button) findViewById(R.id.bind_device);
        mUnbind = (Button) findViewById(R.id.unbind);

        mBind.setOnClickListener(this);
        mUnbind.setOnClickListener(this);

        loadData();
    }

    private void loadData() {
        // Posting through the view's message queue runs the info request on the main thread only
        // after initView has returned.
        mOBDId.post(new Runnable() {
            @Override
            public void run() {
                mOBDPresenter.getOBDInfo(mCarId);
            }
        });
    }

    @Override
    public void onError(String msg) {
        // Errors are shown anchored to the unbind button, whichever request failed.
        showError(mUnbind, msg);
    }

    @Override
    public void onBind() {

    }

    @Override
    public void onUnbind() {
        // The events and the screen closing wait until the success snackbar is dismissed, not
        // until the unbind call returns.
        showSuccess("解绑成功", new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar transientBottomBar, int event) {
                // Both events go to any EventBus subscribers so they can react to the car no
                // longer having this device.
                EventBus.getDefault().post(new UnbindOBDEvent());
                EventBus.getDefault().post(new UpdateCurCarInfoEvent());
                // The snackbar can be dismissed after the activity is already finishing, so going
                // back is skipped then.
                if (!isFinishing()) {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onGetInfo(OBDInfoBean info) {
        // Each value is appended to the label text already shown, so a label reading "ID: " with
        // an eid of 123 becomes "ID: 123"; a second call would append again.
        mOBDId.setText(mOBDId.getText() + info.getEid());
        mSIMCode.setText(mSIMCode.getText() + info.getSim());
        mTime.setText(mTime.getText() + info.getLastTime());
    }

    @Override
    public void onGetDrivingDetail(DrivingDetailInfoBean info) {

    }

    @Override
    public void onGetMoreStroke(List<DrivingRecordBean> records) {

    }

    @Override
    public void onGetTrajectory(List<LatLng> points) {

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
    public void onGetCarPosition(CarPositionBean info) {
        // The position itself is ignored; this callback only clears the loading indicator.
        hideLoading();
    }

    @Override
    public void onGetHabit(Map<DrivingHabits, String> habits) {
    }

    @Override
    public void onGetFaultDetectionInfo(FaultDetectionInfo info) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_device:
                Intent intent = new Intent(this, OBDBindActivity.class);
                // The bind screen receives the car id under the same "car_id" key this screen
                // reads.
                intent.putExtra("car_id", mCarId);
                startActivity(intent);
                break;
            case R.id.unbind:
                // The presenter's unbind is only requested from this dialog listener, so nothing
                // is sent unless the user confirms.
                NormalAlertDialog.show(this, "提示", "确定解绑该设备？", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mOBDPresenter.unbind(mCarId);
                    }
                });
                break;
        }
    }
}
