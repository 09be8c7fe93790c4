/*
 * Shows the most recent insurance company and the insurance date for one car, whose id arrives in
 * the intent. The presenter request is posted through the title view, and the same load runs again
 * whenever an UpdateCurCarInfoEvent arrives on the main thread. The activity registers with
 * EventBus in initView and unregisters in onDestroy. It offers a buy action and a settings screen
 * for this car.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.IllegalInfoBean;
import com.gallevik.app.bean.InsureRemindInfoBean;
import com.gallevik.app.bean.LimitedInfoBean;
import com.gallevik.app.bean.MaintainRemindInfoBean;
import com.gallevik.app.eventbus.UpdateCurCarInfoEvent;
import com.gallevik.app.mvp.presenter.IRemindInfoPresenter;
import com.gallevik.app.mvp.presenter.imp.RemindInfoPresenterImp;
import com.gallevik.app.mvp.view.IRemindInfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsureRemindInfoActivity extends BaseActivity implements View.OnClickListener, IRemindInfoView {

    private ImageView mIcon;
    private TextView mName, mCarNum, mMobile, mDate;

    /**
     * Car id from the "car_id" extra, 0 when absent; it is sent to the presenter and passed on to
     * the settings screen.
     */
    private long vid;

    TextView mSet;

    @Override
    public int setTitleText() {
        return R.string.txt_insure_remind;
    }

    @Override
    public void initTitle() {
        mSet = (TextView) findViewById(R.id.function_map);
        mSet.setText(R.string.txt_setting);
        mSet.setOnClickListener(this);
    }

    @Override
    public int initContent() {
        return R.layout.activity_insure_remind;
    }

    private IRemindInfoPresenter mRemindInfoPresenter;

    @Override
    public void initView() {
        vid = getIntent().getLongExtra("car_id", 0);
        mIcon = (ImageView) findViewById(R.id.icon);
        mName = (TextView) findViewById(R.id.name);
        mCarNum = (TextView) findViewById(R.id.car_num);
        mMobile = (TextView) findViewById(R.id.company);
        mDate = (TextView) findViewById(R.id.effective_date);

        mRemindInfoPresenter = new RemindInfoPresenterImp(this);

        findViewById(R.id.do_buy).setOnClickListener(this);
        // This registration is paired with the unregister in onDestroy; without that, the default
        // bus would keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);

        loadData();
    }

    private void loadData() {
        // Posting runs the request on the UI message queue after the current setup finishes.
        mSet.post(new Runnable() {
            @Override
            public void run() {
                mRemindInfoPresenter.getInsureInfo(vid);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCurCarInfoEvent update) {
        loadData();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.do_buy:
                to(InsureActivity.class);
                break;

            case R.id.function_map:
                intent = new Intent(this, SetInsuranceRemindActivity.class);
                // Passes the same car id so the settings screen works on this car.
                intent.putExtra("car_id", vid);
                startActivityForResult(intent, 546);
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onGetInsureInfo(InsureRemindInfoBean info) {
        // Every shown field comes from getLastInsuranceCompany except the date; mMobile, bound to
        // R.id.company, shows the company phone.
        ImageLoader(info.getLastInsuranceCompany().getIco(), mIcon);
        mName.setText(info.getLastInsuranceCompany().getName());
        mMobile.setText(info.getLastInsuranceCompany().getPhone());
        mDate.setText(info.getInsuranceTire());
    }

    @Override
    public void onGetMaintainInfo(MaintainRemindInfoBean info) {

    }

    @Override
    public void onGetLimitedInfo(LimitedInfoBean info) {

    }

    @Override
    public void onGetIllegalInfo(IllegalInfoBean info) {

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
