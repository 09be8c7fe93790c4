/*
 * Shows a car's driving-habit figures for one day, one month or one year, picked with three tabs
 * and a date picker. initView reads the car id, builds the grid adapter and the picker, and then
 * calls initData. A tab change rebuilds the picker for that granularity, and a picked date updates
 * mCurCalendar; both then call initData. initData turns mCurCalendar and the selected tab into
 * start and end date strings, sets the label and asks the presenter for habits. onGetHabit stores
 * the returned values on the DrivingHabits constants and refills the grid with all of them.
 */
package com.gallevik.app.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.TimePickerView;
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
import com.gallevik.app.utils.DateUtils;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DrivingHabitsActivity extends BaseActivity implements IOBDView, View.OnClickListener {

    /**
     * Format of the start and end strings sent to the presenter.
     */
    private String pattern = "yyyy-MM-dd";

    private TabLayout mTabLayout;
    private TextView mTimePickerText;
    private GridView mHabitList;
    private DrivingHabitsAdapter mHabitsAdapter;

    private long vid;
    private IOBDPresenter mOBDPresenter;
    private String startTime;
    private String endTime;
    private TimePickerView mTimePickerView;
    /**
     * Date the user last picked; tab switches keep it, so changing from day to month covers the
     * month of that same day.
     */
    private Calendar mCurCalendar;

    class DrivingHabitsAdapter extends AbsViewHolderAdapter<DrivingHabits> {

        public DrivingHabitsAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        protected void bindData(int pos, DrivingHabits itemData) {

            ImageView icon = getViewFromHolder(R.id.icon);
            TextView text = getViewFromHolder(R.id.text);
            TextView value = getViewFromHolder(R.id.value);

            icon.setImageResource(itemData.getIconRes());

            text.setText(itemData.getText());

            // A "time" placeholder marks a value in seconds shown as hours and minutes; any other
            // placeholder is a format string that takes the raw value.
            if ("time".equals(itemData.getPlaceholder())) {
                value.setText(format(itemData.getTextValue()));
            } else {
                value.setText(String.format(itemData.getPlaceholder(), itemData.getTextValue()));
            }

        }
    }

    @Override
    public int initContent() {
        return R.layout.activity_driving_habits;

    }

    @Override
    public int setTitleText() {
        return R.string.txt_driving_habits;
    }

    @Override
    public void initView() {

        // Car id from the caller; 0 when the extra is missing.
        vid = getIntent().getLongExtra("car_id", 0);
        mCurCalendar = Calendar.getInstance();
        mOBDPresenter = new OBDPresenterImp(this);

        mTimePickerText = (TextView) findViewById(R.id.time_picker_txt);

        mTimePickerText.setOnClickListener(this);

        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mHabitList = (GridView) findViewById(R.id.habit_list);

        mHabitsAdapter = new DrivingHabitsAdapter(this, R.layout.habit_list_item);
        mHabitList.setAdapter(mHabitsAdapter);

        initTimePicker(mTimePickerText,true,true);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 picks year, month and day, tab 1 year and month, tab 2 only the year.
                switch (tab.getPosition()) {
                    case 0:
                        initTimePicker(mTimePickerText,true,true);
                        break;
                    case 1:
                        initTimePicker(mTimePickerText,false,true);
                        break;
                    case 2:
                        initTimePicker(mTimePickerText,false,false);
                        break;
                    default:
                        break;
                }
                // initTimePicker reset the range to today, so initData must follow to recompute it
                // from mCurCalendar.
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        initData();

    }

    private void initData() {

        switch (mTabLayout.getSelectedTabPosition()) {
            case 0:

                // A single day is both the start and the end of the range.
                startTime = DateUtils.date2Str(mCurCalendar.getTime(),pattern);
                endTime = startTime;
                mTimePickerText.setText(DateUtils.date2Str(mCurCalendar.getTime(),"yyyy年MM月dd日"));

                break;
            case 1:

                // Works on a copy so mCurCalendar keeps the picked day.
                Calendar monthCalendar = (Calendar) mCurCalendar.clone();

                monthCalendar.set(Calendar.DATE,1);
                startTime = DateUtils.date2Str(monthCalendar.getTime(),pattern);
                // getActualMaximum gives the real month length, so February of a leap year ends on
                // the 29th and April on the 30th.
                monthCalendar.set(Calendar.DATE,monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                endTime = DateUtils.date2Str(monthCalendar.getTime(),pattern);
                mTimePickerText.setText(DateUtils.date2Str(monthCalendar.getTime(),"yyyy年MM月"));

                break;
            case 2:

                Calendar yearCalendar = (Calendar) mCurCalendar.clone();
                // Moving to the 1st of January first gives the year start; then December and its
                // last day give the year end.
                yearCalendar.set(Calendar.MONTH,0);
                yearCalendar.set(Calendar.DATE,1);

                startTime = DateUtils.date2Str(yearCalendar.getTime(),pattern);

                yearCalendar.set(Calendar.MONTH,yearCalendar.getActualMaximum(Calendar.MONTH));
                yearCalendar.set(Calendar.DATE,yearCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));

                endTime = DateUtils.date2Str(yearCalendar.getTime(),pattern);

                mTimePickerText.setText(DateUtils.date2Str(yearCalendar.getTime(),"yyyy年"));

                break;
        }

        // The request runs later on the view's message queue and reads startTime and endTime when
        // it runs, so it uses the latest range even if initData ran again before it.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mOBDPresenter.habit(vid,startTime,endTime);
            }
        });


    }

    @Override
    public void onError(String msg) {
        showError(null, msg);
        hideLoading();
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

    }

    @Override
    public void onGetMoreStroke(List<DrivingRecordBean> list) {

    }

    @Override
    public void onGetTrajectory(List<LatLng> latLngs) {

    }

    @Override
    public void onDeleteTack(String id) {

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
    public void onGetHabit(Map<DrivingHabits, String> habitList) {

        for (Map.Entry<DrivingHabits, String> entry : habitList.entrySet()) {
            // Looks up the constant named by the key's toString and stores the value on it;
            // constants missing from the map keep whatever value they held before.
            DrivingHabits.valueOf(entry.getKey().toString()).setTextValue(entry.getValue());
        }

        // The grid always lists every constant in declaration order, not only those returned.
        mHabitsAdapter.update(Arrays.asList(DrivingHabits.values()));

    }

    @Override
    public void onGetFaultDetectionInfo(FaultDetectionInfo info) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.time_picker_txt:
                mTimePickerView.show();
                break;
        }

    }

    private void initTimePicker(final TextView anchor,boolean isDay,boolean isMonth) {

        // The picker opens at the current moment and that is its upper bound, so no future date
        // can be picked; hour, minute and second columns are always hidden.
        Calendar selectedDate = Calendar.getInstance();

        try {

            // Resets the range and label to today; callers rely on initData afterwards to set the
            // real values.
            startTime = DateUtils.longToString(selectedDate.getTimeInMillis(),pattern);
            endTime = startTime;
            mTimePickerText.setText(DateUtils.longToString(selectedDate.getTimeInMillis(),"yyyy年MM月dd日"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A picked date becomes the new reference for every tab, and the data is reloaded
                // at once.
                mCurCalendar.setTime(date);
                initData();
            }
        })
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setType(new boolean[]{true, isMonth, isDay, false, false, false})
                .setDate(selectedDate)
                .setRangDate(null, selectedDate)
                .build();

    }

    /**
     * Turns a count of seconds into hours and minutes, dropping leftover seconds: 3725 gives 1时2分,
     * and anything under 60 gives 0时0分. A non-numeric string makes Long.parseLong throw
     * NumberFormatException.
     */
    private String format(String s) {
        String text;
        long seconds = Long.parseLong(s);
        if (seconds < 60) {
            text = "0时0分";
        } else {
            long hour = seconds / 3600;
            long minute = (seconds % 3600) / 60;
            text = hour + "时" + minute + "分";
        }

        return text;
    }
}
