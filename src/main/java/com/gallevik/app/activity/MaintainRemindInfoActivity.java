/*
 * Shows a countdown and two date lines for the vehicle whose id arrives in the "car_id" long
 * extra. initView asks the remind presenter for maintain info, and onGetMaintainInfo fills the
 * views. An UpdateCurCarInfoEvent repeats the request. One button posts a store filter and a home
 * tab event and then goes back, and the title button opens the settings screen with the same id.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.IllegalInfoBean;
import com.gallevik.app.bean.InsureRemindInfoBean;
import com.gallevik.app.bean.LimitedInfoBean;
import com.gallevik.app.bean.MaintainRemindInfoBean;
import com.gallevik.app.eventbus.FilterStoreEvent;
import com.gallevik.app.eventbus.HomeIndexEvent;
import com.gallevik.app.eventbus.UpdateCurCarInfoEvent;
import com.gallevik.app.mvp.presenter.IRemindInfoPresenter;
import com.gallevik.app.mvp.presenter.imp.RemindInfoPresenterImp;
import com.gallevik.app.mvp.view.IRemindInfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaintainRemindInfoActivity extends BaseActivity implements IRemindInfoView, View.OnClickListener {

    TextView mSet;
    private IRemindInfoPresenter mRemindInfoPresenter;
    private TextView mCountDownDay;
    private long vid;
    private TextView mLastDate;
    private TextView mDate;

    @Override
    public int setTitleText() {
        return R.string.txt_baoyang_tips;
    }

    @Override
    public void initTitle() {
        mSet = (TextView) findViewById(R.id.function_map);
        mSet.setText(R.string.txt_setting);
        mSet.setOnClickListener(this);
    }

    @Override
    public int initContent() {
        return R.layout.activity_maintain_info;
    }

    @Override
    public void initView() {
        // A missing extra gives 0, and the request is still sent with that id.
        vid = getIntent().getLongExtra("car_id", 0);
        mRemindInfoPresenter = new RemindInfoPresenterImp(this);
        mCountDownDay = (TextView) findViewById(R.id.baoyang_countdown);
        mLastDate = (TextView) findViewById(R.id.last);
        mDate = (TextView) findViewById(R.id.date);
        findViewById(R.id.find_store).setOnClickListener(this);
        loadDate();
        // Registration follows loadDate, but the request itself is posted and runs later, so the
        // order does not affect it.
        EventBus.getDefault().register(this);
    }

    private void loadDate() {
        // Defers the presenter call to a later pass of the UI thread's queue via the view.
        mCountDownDay.post(new Runnable() {
            @Override
            public void run() {
                mRemindInfoPresenter.getMaintainInfo(vid);
            }
        });
    }

    /**
     * Same rendering as the limited screen, except that a negative count shows the expired text
     * from resources.
     */
    private void setByText(int day, TextView textView) {
        String text;
        if (day >= 0) {
            text = "<font color='#3987EE'><big>" + day + "</big></font><font color='#444444'> " + getString(R.string.txt_day_2) + " </font>";
        } else {
            text = "<font color='#f85170'><big>" + getString(R.string.txt_expired) + "</big></font>";
        }

        textView.setText(Html.fromHtml(text));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCurCarInfoEvent update) {
        // Refreshes the data on the UI thread when another screen reports a car change.
        loadDate();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onGetInsureInfo(InsureRemindInfoBean info) {

    }

    @Override
    public void onGetMaintainInfo(MaintainRemindInfoBean info) {
        // healthDuration is treated as a day count, and the two date fields are shown as received.
        setByText(info.getHealthDuration(), mCountDownDay);
        mLastDate.setText(info.getLastHealth());
        mDate.setText(info.getHealthTire());
    }

    @Override
    public void onGetLimitedInfo(LimitedInfoBean info) {

    }

    @Override
    public void onGetIllegalInfo(IllegalInfoBean info) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_store:
                findStore("B00");
                break;
            case R.id.function_map:
                // Started for result with request code 546, but this activity does not override
                // onActivityResult.
                Intent intent = new Intent(MaintainRemindInfoActivity.this, SetMaintainRemindActivity.class);
                intent.putExtra("car_id", vid);
                startActivityForResult(intent, 546);
                break;
        }
    }

    /**
     * Posts the store filter with the given business code and a fixed label, then
     * HomeIndexEvent(1), then goes back. The events are posted before leaving so their subscribers
     * have them when this screen closes.
     */
    private void findStore(String biz) {
        EventBus.getDefault().post(new FilterStoreEvent(biz, "保养"));
        EventBus.getDefault().post(new HomeIndexEvent(1));
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
