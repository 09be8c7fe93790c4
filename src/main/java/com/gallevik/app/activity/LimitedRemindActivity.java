/*
 * Shows a countdown, dates and a status line for one car, using the CarInfoBean passed in the
 * "key_car_info" intent extra. initView finds the views, fills the static tips and asks the remind
 * presenter for limited info by vehicle id. The presenter answers through onGetLimitedInfo, which
 * fills the views. The same request is repeated when an UpdateCurCarInfoEvent arrives on the main
 * thread and when the settings screen started with request code 546 returns. The settings button
 * opens a screen for result, and the other button hands off to a proxy screen.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarInfoBean;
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
import com.gallevik.app.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LimitedRemindActivity extends BaseActivity implements IRemindInfoView, View.OnClickListener {

    private TextView mSet;
    private IRemindInfoPresenter mRemindInfoPresenter;
    private CarInfoBean mCarInfo;
    private TextView mCountDownDay;
    private TextView mRegisterDate;
    private TextView mExpiryDate;
    private TextView mHandleDate;
    private TextView mStatus;
    private TextView mTips;

    @Override
    public int initContent() {
        return R.layout.activity_limited_remind;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_limited_remind;
    }

    @Override
    public void initTitle() {
        mSet = (TextView) findViewById(R.id.function_map);
        mSet.setText(R.string.txt_setting);
        mSet.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Nothing below runs without this extra. The presenter, views and EventBus registration
        // all stay unset, so the screen shows only its layout and title.
        mCarInfo = (CarInfoBean) getIntent().getSerializableExtra("key_car_info");
        if (mCarInfo != null) {
            mRemindInfoPresenter = new RemindInfoPresenterImp(this);
            mCountDownDay = (TextView) findViewById(R.id.limited_countdown);
            mRegisterDate = (TextView) findViewById(R.id.register_date);
            mExpiryDate = (TextView) findViewById(R.id.expiry_date);
            mHandleDate = (TextView) findViewById(R.id.handle_date);
            mStatus = (TextView) findViewById(R.id.cur_status);
            mTips = (TextView) findViewById(R.id.tips);
            findViewById(R.id.annual_verification).setOnClickListener(this);
            // Registration happens only in this branch, so events reach this screen only when a
            // car was supplied.
            EventBus.getDefault().register(this);
            initTips();
            loadData();
        }

    }

    private void loadData() {
        // Posting to the view defers the presenter call to a later pass of the UI thread's message
        // queue instead of running it inside initView.
        mTips.post(new Runnable() {
            @Override
            public void run() {
                mRemindInfoPresenter.getLimitedInfo(mCarInfo.getVid());
            }
        });
    }

    /**
     * Refreshes the data whenever another screen reports a car change. MAIN mode delivers it on
     * the UI thread, so loadData may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCurCarInfoEvent update) {
        loadData();
    }

    /**
     * Renders a day count as HTML into the given view. A value of 0 or more becomes a big blue
     * number plus the grey day unit, e.g. 12 shows "12" followed by the unit text. A negative
     * value shows a fixed red label with no number.
     */
    private void setByText(int day, TextView textView) {
        String text;
        if (day >= 0) {
            text = "<font color='#3987EE'><big>" + day + "</big></font><font color='#444444'> " + getString(R.string.txt_day_2) + " </font>";
        } else {
            text = "<font color='#f85170'><big>已逾期</big></font>";
        }

        textView.setText(Html.fromHtml(text));
    }

    /**
     * Builds the tips as HTML: the base text, a blue explanation paragraph, a grey heading
     * paragraph, then two lines split by a line break. Html.fromHtml turns the markup into styled
     * text.
     */
    private void initTips() {
        StringBuffer tip = new StringBuffer(getString(R.string.txt_limited_remind_tips));
        tip.append("<p><font color='#247FF5'>" + getString(R.string.txt_limited_remind_explain_tips) + "</font></p>");
        tip.append("<p><font color='#b3b3b3'>" + getString(R.string.txt_limited_remind_more_title_tips) + "</font></p>");
        tip.append(getString(R.string.txt_limited_remind_more_one_tips));
        tip.append("<br/>" + getString(R.string.txt_limited_remind_more_two_tips));
        mTips.setText(android.text.Html.fromHtml(tip.toString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 546 matches the request code used for the settings screen in onClick. Every result code
        // reloads, including a cancelled one.
        switch (requestCode) {
            case 546:
                loadData();
                break;
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onGetInsureInfo(InsureRemindInfoBean info) {

    }

    @Override
    public void onGetMaintainInfo(MaintainRemindInfoBean info) {

    }

    @Override
    public void onGetLimitedInfo(LimitedInfoBean info) {
        // verifyMaturity is used as a day count. verifyInvalid and canDown are long values
        // formatted by DateUtils.longToString, while lastAnnual is shown as received.
        setByText(info.getVerifyMaturity(), mCountDownDay);
        mRegisterDate.setText(info.getLastAnnual());
        mExpiryDate.setText(DateUtils.longToString(info.getVerifyInvalid()));
        mHandleDate.setText(DateUtils.longToString(info.getCanDown()));
        // The status text is one of two fixed literals, chosen by isHandle.
        mStatus.setText(info.isHandle() ? "可办理" : "无需办理");

    }

    @Override
    public void onGetIllegalInfo(IllegalInfoBean info) {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.function_map:
                // Started for result so that returning from settings reloads the data through
                // onActivityResult.
                intent = new Intent(LimitedRemindActivity.this, AnnualInspectionInfoActivity.class);
                intent.putExtra("car_info", mCarInfo);
                startActivityForResult(intent, 546);
                break;
            case R.id.annual_verification:
                // The proxy screen gets the same car under the same extra key, and this screen
                // finishes so Back does not return to it.
                intent = new Intent(LimitedRemindActivity.this, AnnualInspectionProxyActivity.class);
                intent.putExtra("key_car_info", mCarInfo);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void findStore(String biz, String bizName) {
        EventBus.getDefault().post(new FilterStoreEvent(biz, bizName));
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
