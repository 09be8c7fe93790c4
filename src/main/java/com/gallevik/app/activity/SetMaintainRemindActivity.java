/*
 * Lets the user set the maintenance reminder for one car: the date of the last service and the
 * date to be reminded. On start it asks the remind-info presenter for saved values, which prefill
 * both fields, and each field keeps its savable value in its view tag. Picking a last date also
 * fills in the reminder date. Save sends both tags to the car-remind presenter. On success it
 * posts an EventBus event and moves to the maintenance info screen.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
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

public class SetMaintainRemindActivity extends BaseActivity implements View.OnClickListener, ICarRemindView, IRemindInfoView {
    private TextView mLastDate;
    private TextView mDate;
    private ICarRemindPresenter mCarRemindPresenter;
    private TimePickerView mDatePicker;
    /**
     * Car id from the "car_id" extra, or 0 if absent; used for loading, saving and the next
     * screen.
     */
    private long vid;
    private IRemindInfoPresenter mRemindInfoPresenter;

    @Override
    public int initContent() {
        return R.layout.activity_maintain_remind;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_maintain_remind_set;
    }

    @Override
    public void initView() {
        vid = getIntent().getLongExtra("car_id", 0);
        mCarRemindPresenter = new CarRemindPresenterImp(this);
        mRemindInfoPresenter = new RemindInfoPresenterImp(this);
        mLastDate = (TextView) findViewById(R.id.last);
        mDate = (TextView) findViewById(R.id.date);
        findViewById(R.id.last_date_group).setOnClickListener(this);
        findViewById(R.id.remind_date_group).setOnClickListener(this);
        findViewById(R.id.do_save).setOnClickListener(this);
        // Posted so the load runs on the UI thread after initView returns.
        mLastDate.post(new Runnable() {
            @Override
            public void run() {
                mRemindInfoPresenter.getMaintainInfo(vid);
            }
        });
    }

    /**
     * The picker is created once and reused. The anchor given to show comes back as v in
     * onTimeSelect, so one picker fills whichever field was tapped, showing year, month and day
     * from today.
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
                    // A new last date resets the reminder date to DateUtils.calDate of it with
                    // Calendar.MONTH and 6. Choosing the reminder date on its own leaves the last
                    // date as it was.
                    if (v.equals(mLastDate)) {
                        Calendar calendar = DateUtils.calDate(date, Calendar.MONTH, 6);
                        mDate.setText(getTime(calendar.getTime()));
                        mDate.setTag(mDate.getText());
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
        // Same hyphenated year-month-day form as the values loaded from the server.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.do_save:
                String lastDate = (String) mLastDate.getTag();
                String date = (String) mDate.getTag();
                // Both dates must be present as tags, not just as text, and one message covers
                // either gap.
                if (TextUtils.isEmpty(lastDate) || TextUtils.isEmpty(date)) {
                    showError(v, R.string.txt_tips_date);
                    return;
                }
                mCarRemindPresenter.replenishHealth(vid, lastDate, date);
                break;
            case R.id.last_date_group:
                initDatePicker(mLastDate);
                break;
            case R.id.remind_date_group:
                initDatePicker(mDate);
                break;
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onGetCarRemindInfo(CarRemindInfoBean info) {

    }

    @Override
    public void onReplenishSuccess() {
        // Once the snackbar is dismissed, listeners get UpdateCurCarInfoEvent, the maintenance
        // info screen opens for the same car id, and onBackPressed closes this editor.
        showSuccess(R.string.txt_save_success, new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar transientBottomBar, int event) {
                EventBus.getDefault().post(new UpdateCurCarInfoEvent());
                Intent intent = new Intent(SetMaintainRemindActivity.this, MaintainRemindInfoActivity.class);
                intent.putExtra("car_id", vid);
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
        // The health values map to the two fields, and an empty value leaves its field unchanged.
        if (!TextUtils.isEmpty(info.getLastHealth())) {
            mLastDate.setText(info.getLastHealth());
            mLastDate.setTag(info.getLastHealth());
        }
        if (!TextUtils.isEmpty(info.getHealthTire())) {
            mDate.setText(info.getHealthTire());
            mDate.setTag(info.getHealthTire());
        }
    }

    @Override
    public void onGetLimitedInfo(LimitedInfoBean info) {

    }

    @Override
    public void onGetIllegalInfo(IllegalInfoBean info) {

    }
}
