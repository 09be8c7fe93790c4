/*
 * Shows the message-centre summary. On each resume it asks the presenter for unread data, and the
 * presenter answers through onGetUnRead, which fills the order, vehicle and system rows through
 * setRow; a failure goes to onError instead. The presenter is built in initView with this activity
 * as its view, and onResume relies on that field being set. The order, system and vehicle notice
 * callbacks of the shared view interface are left empty here. Tapping a row group starts the
 * matching notice list activity.
 */
package com.gallevik.app.activity;

import android.view.View;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarNoticeBean;
import com.gallevik.app.bean.OrderNoticeBean;
import com.gallevik.app.bean.SysNoticeBean;
import com.gallevik.app.bean.UnReadMessageBean;
import com.gallevik.app.mvp.presenter.IOrderNoticePresenter;
import com.gallevik.app.mvp.presenter.imp.OrderNoticePresenterImp;
import com.gallevik.app.mvp.view.IOrderNoticeView;
import com.gallevik.app.utils.DateUtils;

import java.text.ParseException;

/**
 * 消息中心: one row each for order, vehicle and system notices with the unread count, latest
 * title and time from message/unread. A row opens its notice list.
 */
public class MessageActivity extends BaseActivity implements IOrderNoticeView, View.OnClickListener {

    /**
     * Sent by name as the "type" parameter of message/list.
     */
    public enum Type {
        Order, Vehicle, System
    }

    /**
     * Created in initView with this activity as its view; onResume calls getUnRead on it, so it
     * must be set by then.
     */
    private IOrderNoticePresenter mNoticePresenter;

    /**
     * Each row has three views, the unread count badge, the latest title and the latest time, for
     * orders, vehicles (the car row) and system notices in turn.
     */
    private TextView mOrderCount;
    private TextView mOrderTitle;
    private TextView mOrderTime;
    private TextView mCarCount;
    private TextView mCarTitle;
    private TextView mCarTime;
    private TextView mSystemCount;
    private TextView mSystemTitle;
    private TextView mSystemTime;

    @Override
    public int setTitleText() {
        return R.string.txt_message_center;
    }

    @Override
    public int initContent() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        // Passing this lets the presenter report back through the IOrderNoticeView callbacks
        // below.
        mNoticePresenter = new OrderNoticePresenterImp(this);

        mOrderCount = (TextView) findViewById(R.id.order_count);
        mOrderTitle = (TextView) findViewById(R.id.order_title);
        mOrderTime = (TextView) findViewById(R.id.order_time);
        mCarCount = (TextView) findViewById(R.id.car_count);
        mCarTitle = (TextView) findViewById(R.id.car_title);
        mCarTime = (TextView) findViewById(R.id.car_time);
        mSystemCount = (TextView) findViewById(R.id.system_count);
        mSystemTitle = (TextView) findViewById(R.id.system_title);
        mSystemTime = (TextView) findViewById(R.id.system_time);

        // The whole group is the click target, so a tap anywhere on a row opens its list.
        findViewById(R.id.order_group).setOnClickListener(this);
        findViewById(R.id.car_group).setOnClickListener(this);
        findViewById(R.id.system_group).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the counts are current after a notice list is closed.
        mNoticePresenter.getUnRead();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_group:
                to(OrderNoticeActivity.class);
                break;
            case R.id.car_group:
                to(CarNoticeActivity.class);
                break;
            case R.id.system_group:
                to(SystemNoticeActivity.class);
                break;
        }
    }

    @Override
    public void onGetUnRead(UnReadMessageBean data) {
        // All three rows come from the one bean; the vehicle fields fill the car row.
        setRow(mOrderCount, mOrderTitle, mOrderTime, data.getOrderSize(), data.getOrderTitle(), data.getOrderTime());
        setRow(mCarCount, mCarTitle, mCarTime, data.getVehicleSize(), data.getVehicleTitle(), data.getVehicleTime());
        setRow(mSystemCount, mSystemTitle, mSystemTime, data.getSystemSize(), data.getSystemTitle(), data.getSystemTime());
    }

    /**
     * The count badge shows only for a positive count; a null time leaves the time empty.
     */
    private void setRow(TextView count, TextView title, TextView time, int size, String latestTitle, Long latestTime) {
        // For example, a size of 0 hides the badge and a size of 3 shows "3"; the text is still
        // set while the badge is hidden.
        count.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        count.setText(String.valueOf(size));
        title.setText(latestTitle);
        // Cleared first so an earlier time does not stay on screen when the new time is null or
        // cannot be formatted.
        time.setText("");
        if (latestTime != null) {
            try {
                time.setText(DateUtils.longToString(latestTime, "yyyy-MM-dd HH:mm"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    /**
     * This page shows only the summary, so the notice list callbacks do nothing.
     */
    @Override
    public void onGetOrderNotice(OrderNoticeBean data) {

    }

    @Override
    public void onGetSysNotice(SysNoticeBean data) {

    }

    @Override
    public void onGetCarNotice(CarNoticeBean data) {

    }
}
