/*
 * Lets the user set the annual inspection reminder for the car passed in as a serialized
 * CarInfoBean under "key_car_info". On start it requests the saved inspection values through the
 * remind-info presenter and prefills the last-inspection and reminder dates, and each field keeps
 * its savable value in its view tag. Picking a last date also fills in the reminder date. Save
 * sends both tags with the car's vid. On success it posts an EventBus event and reopens the
 * inspection info screen with the same CarInfoBean.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.bean.CarRemindInfoBean;
import com.gallevik.app.bean.IllegalInfoBean;
import com.gallevik.app.bean.InsureRemindInfoBean;
import com.gallevik.app.bean.LimitedInfoBean;
import com.gallevik.app.bean.MaintainRemindInfoBean;
import com.gallevik.app.eventbus.UpdateCurCarInfoEvent;
import com.gallevik.app.mvp.presenter.ICarRemindPresenter;
import com.gallevik.app.mvp.presenter.IRemindInfoPresenter;
import com.gallevik.app.mvp.presenter.imp.CarRemindPresenterImp;
import com.gallevik.app.mvp.presenter.imp.RemindInfoPresenterImp;
import com.gallevik.app.mvp.view.ICarRemindView;
import com.gallevik.app.mvp.view.IRemindInfoView;
import com.gallevik.app.utils.DateUtils;
import com.lc.tsnackbar.TSnackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SetYearlyInspectionActivity extends BaseActivity implements View.OnClickListener, ICarRemindView, IRemindInfoView {
    private TextView mLastDate;
    private TextView mRemindDate;
    private TimePickerView mDatePicker;
    /**
     * The whole car record from the intent. Its getVid supplies the id for loading and saving, and
     * the record is forwarded to the next screen as it is.
     */
    private CarInfoBean mCarInfo;
    private ICarRemindPresenter mCarRemindPresenter;
    private IRemindInfoPresenter mRemindInfoPresenter;

    @Override
    public int setTitleText() {
        return R.string.txt_limited_remind_set;
    }

    @Override
    public int initContent() {
        return R.layout.activity_yearly_inspection;
    }

    @Override
    public void initView() {
        mCarInfo = (CarInfoBean) getIntent().getSerializableExtra("key_car_info");
        // Without a car record, setup stops here: no presenters, views or click listeners are
        // wired, so the screen shows its layout and does nothing.
        if (mCarInfo == null) {
            return;
        }
        mCarRemindPresenter = new CarRemindPresenterImp(this);
        mRemindInfoPresenter = new RemindInfoPresenterImp(this);
        mLastDate = (TextView) findViewById(R.id.last_date);
        mRemindDate = (TextView) findViewById(R.id.remind_date);
        findViewById(R.id.last_date_group).setOnClickListener(this);
        findViewById(R.id.remind_date_group).setOnClickListener(this);
        findViewById(R.id.do_save).setOnClickListener(this);
        loadData();
    }

    private void loadData() {
        // Posted so the request runs on the UI thread after initView returns.
        mLastDate.post(new Runnable() {
            @Override
            public void run() {
                mRemindInfoPresenter.getLimitedInfo(mCarInfo.getVid());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.do_save:
                String lastDate = (String) mLastDate.getTag();
                String remindDate = (String) mRemindDate.getTag();
                // Both dates must be present as tags, and one message covers either gap.
                if (TextUtils.isEmpty(lastDate) || TextUtils.isEmpty(remindDate)) {
                    showError(v, R.string.txt_tips_date);
                    return;
                }
                mCarRemindPresenter.replenishAnnualVerify(mCarInfo.getVid(), lastDate, remindDate);
                break;
            case R.id.last_date_group:
                initDatePicker(mLastDate);
                break;
            case R.id.remind_date_group:
                initDatePicker(mRemindDate);
                break;
        }
    }

    /**
     * The picker is built once and reused. The anchor passed to show is handed back as v in
     * onTimeSelect, which tells the listener which field to fill. It offers year, month and day,
     * starting from today.
     */
    private void initDatePicker(final TextView anchor) {
        if (mDatePicker == null) {
            Calendar selectedDate = Calendar.getInstance();
            mDatePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    TextView btn = (TextView) v;
                    btn.setText(getTime(date));
                    btn.setTag(btn.getText());
                    // A new last date overwrites the reminder date with DateUtils.calDate of it
                    // with Calendar.MONTH and 11. Setting the reminder date directly leaves the
                    // last date untouched.
                    if (v.equals(mLastDate)) {
                        Calendar calendar = DateUtils.calDate(date, Calendar.MONTH, 11);
                        mRemindDate.setText(getTime(calendar.getTime()));
                        mRemindDate.setTag(mRemindDate.getText());
                    }
                }
            }).setLabel("", "", "", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(0xFF444444)
                    .setContentSize(21)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setDate(selectedDate)
                    .setDecorView(null)
                    .build();
        }
        mDatePicker.show(anchor);
    }

    private String getTime(Date date) {
        // Hyphenated four-digit year, two-digit month and two-digit day, matching the form of the
        // loaded values.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onError(String msg) {
        // Errors are shown anchored on the last-date field.
        showError(mLastDate, msg);
    }

    @Override
    public void onGetCarRemindInfo(CarRemindInfoBean info) {

    }

    @Override
    public void onReplenishSuccess() {
        // After the snackbar is dismissed, listeners get UpdateCurCarInfoEvent, the inspection
        // screen opens with the same car record, and onBackPressed closes this editor.
        showSuccess(R.string.txt_save_success, new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar transientBottomBar, int event) {
                EventBus.getDefault().post(new UpdateCurCarInfoEvent());
                Intent intent = new Intent(SetYearlyInspectionActivity.this, LimitedRemindActivity.class);
                intent.putExtra("key_car_info", mCarInfo);
                startActivity(intent);
                onBackPressed();
            }
        });
    }

    @Override
    public void onGetInsureInfo(InsureRemindInfoBean info) {

    }

    @Override
    public void onGetMaintainInfo(MaintainRemindInfoBean info) {

    }

    @Override
    public void onGetLimitedInfo(LimitedInfoBean info) {
        // The annual values fill the two fields, and an empty value leaves its field unchanged.
        if (!TextUtils.isEmpty(info.getLastAnnual())) {
            mLastDate.setText(info.getLastAnnual());
            mLastDate.setTag(info.getLastAnnual());
        }
        if (!TextUtils.isEmpty(info.getAnnualTire())) {
            mRemindDate.setText(info.getAnnualTire());
            mRemindDate.setTag(info.getAnnualTire());
        }
    }

    @Override
    public void onGetIllegalInfo(IllegalInfoBean info) {

    }
}
