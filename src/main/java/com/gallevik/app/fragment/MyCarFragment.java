/*
 * Shows the signed-in user's cars as swipeable pages and, for the car on the current page, a
 * dashboard of reminder sections: violations, maintenance, insurance, annual inspection and an OBD
 * device. MyCarPresenterImp loads the car list into onGetList, which builds one page per car,
 * selects the first car and asks CarRemindPresenterImp for its reminder info. onGetCarRemindInfo
 * then caches that info and setData fills every section from it. Page swipes, pull-to-refresh,
 * activities returning RESULT_OK and an UpdateCurCarInfoEvent each re-request the info for
 * mSelectedCar. Taps open detail or setup activities according to the cached info, and the four
 * switches call switchNotice only when the user flips them, not when setData does.
 */
package com.gallevik.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.activity.AnnualInspectionInfoActivity;
import com.gallevik.app.activity.CarBrandActivity;
import com.gallevik.app.activity.CarEditActivity;
import com.gallevik.app.activity.CarManageActivity;
import com.gallevik.app.activity.IllegalDetailActivity;
import com.gallevik.app.activity.InsureRemindInfoActivity;
import com.gallevik.app.activity.LimitedRemindActivity;
import com.gallevik.app.activity.MaintainRemindInfoActivity;
import com.gallevik.app.activity.OBDBindActivity;
import com.gallevik.app.activity.OBDDetailActivity;
import com.gallevik.app.activity.ReplenishCarInfoActivity;
import com.gallevik.app.activity.SetInsuranceRemindActivity;
import com.gallevik.app.activity.SetMaintainRemindActivity;
import com.gallevik.app.bean.CarInfoBean;
import com.gallevik.app.bean.CarRemindInfoBean;
import com.gallevik.app.eventbus.LoginSuccessEvent;
import com.gallevik.app.eventbus.LogoutEvent;
import com.gallevik.app.eventbus.UpdateCarListEvent;
import com.gallevik.app.eventbus.UpdateCurCarInfoEvent;
import com.gallevik.app.mvp.presenter.ICarRemindPresenter;
import com.gallevik.app.mvp.presenter.IMyCarPresenter;
import com.gallevik.app.mvp.presenter.imp.CarRemindPresenterImp;
import com.gallevik.app.mvp.presenter.imp.MyCarPresenterImp;
import com.gallevik.app.mvp.view.ICarRemindView;
import com.gallevik.app.mvp.view.IMyCarView;
import com.gallevik.app.widget.CarRemindInfoStateView;
import com.gallevik.app.widget.CarViewPager;
import com.gallevik.app.widget.ClickSwitch;
import com.gallevik.app.widget.MyCarTransformation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IMyCarView for car-list callbacks and ICarRemindView for reminder callbacks. Both
 * presenters are created in initView with this fragment as their view.
 */
public class MyCarFragment extends BaseFragment implements View.OnClickListener, IMyCarView, ICarRemindView {

    /**
     * Intent extra key under which the car's vid is passed to the reminder pages and the OBD
     * detail page.
     */
    public static final String KEY_CAR_ID = "car_id";
    /**
     * Extra key for the car's number, which is sent only to OBDDetailActivity.
     */
    public static final String KEY_CAR_NUM = "car_num";
    /**
     * Request code for every page opened through toReplenishPage and for the OBD detail page. A
     * RESULT_OK under this code reloads the reminder info in onActivityResult.
     */
    public static final int CODE_REPLENISH_INFO = 0x222;
    /**
     * Tips view whose text and click action change with state: it is a login prompt, an add-car
     * prompt, or hidden.
     */
    private TextView mTipsBtn;
    // true while setData updates the switches, so no switchNotice is sent
    private boolean autoSwitch = false;

    @Override
    public int onCreate() {
        return R.layout.fragment_mycar;
    }

    /**
     * Names which reminder flag switchNotice toggles. Each switch listener passes a fixed value:
     * mWz sends IllegalFlag, mBy sends HealthFlag, mBx sends InsuranceFlag and mNj sends
     * AnnualVerifyFlag.
     */
    public enum SupplyType {IllegalFlag, HealthFlag, AnnualVerifyFlag, InsuranceFlag}

    private SwipeRefreshLayout mRefreshLayout;
    private CarViewPager myCarList;
    private TextView mReplenishWz, mReplenishBy, mReplenishBx, mReplenishNj, mReplenishObd;
    private ClickSwitch mWz, mBy, mBx, mNj;
    private TextView mByCountDownDay, mNjCountDownDay;
    private TextView mNjHandleDate, mNjStatus, mAnnualHandleType;
    private TextView mTxtTiao, mTxtRMB, mTxtScore;
    private ImageView mCompanyIcon, mSetInsureInfo;
    private TextView mCompanyName, mCompanyMobile;
    private TextView mMileage, mFuelConsumption, mHealthIndex;
    private CarRemindInfoStateView mWzState, mByState, mBxState, mNjState, mObdState;

    private ViewGroup mTitleGroup,mHandleDateGroup,mInsureInfoGroup,mSetInsuranceGroup;
    private ViewGroup mAnnualStatusGroup;
    /**
     * Cars from the last onGetList, kept in pager order, so a page position indexes this list
     * directly.
     */
    private List<CarInfoBean> mCarList;
    /**
     * Rebuilt on every onGetList; onMessageEvent(LogoutEvent) empties it.
     */
    private IndexPageAdapter mCarListAdapter;

    private IMyCarPresenter mCarPresenter;

    /**
     * The presenters are created first because every listener wired below calls one of them. The
     * EventBus registration made here is undone in onDestroy.
     */
    @Override
    public void initView(View view) {
        mCarRemindPresenter = new CarRemindPresenterImp(this);
        mCarPresenter = new MyCarPresenterImp(this);
        mTitleGroup = findViewById(R.id.mycar_title);
        mTipsBtn = findViewById(R.id.no_car_data);
        paddingStateBarHeight(mTitleGroup);
        myCarList = findViewById(R.id.my_car_list);
        // A negative margin with clipToPadding off lets neighbouring cars draw partly inside this
        // pager's padding. Keeping three pages off screen on each side stops them from being torn
        // down while swiping, and MyCarTransformation is applied to every page as it scrolls.
        myCarList.setPageMargin(-30);
        myCarList.setOffscreenPageLimit(3);
        myCarList.setClipToPadding(false);
        myCarList.setPageTransformer(true, new MyCarTransformation());
        mTxtTiao = findViewById(R.id.txtview_tiao);
        mTxtRMB = findViewById(R.id.txtview_yuan);
        mTxtScore = findViewById(R.id.txtview_socre);
        mByCountDownDay = findViewById(R.id.baoyang_countdown);
        mNjCountDownDay = findViewById(R.id.nj_countdown);
        mNjHandleDate = findViewById(R.id.handle_date);
        mNjStatus = findViewById(R.id.annual_status);
        mAnnualHandleType = findViewById(R.id.handle_type);
        mHandleDateGroup = findViewById(R.id.handle_date_group);
        mAnnualStatusGroup = findViewById(R.id.annual_status_group);
        mInsureInfoGroup = findViewById(R.id.insurance_info_group);
        mSetInsuranceGroup = findViewById(R.id.set_insurance_group);
        mCompanyIcon = findViewById(R.id.company_icon);
        mCompanyName = findViewById(R.id.company_name);
        mCompanyMobile = findViewById(R.id.company_mobile);
        mSetInsureInfo = findViewById(R.id.set_insurance_remind);
        mSetInsureInfo.setOnClickListener(this);
        mWz = findViewById(R.id.switch_wz);
        mBy = findViewById(R.id.switch_by);
        mBx = findViewById(R.id.switch_bx);
        mNj = findViewById(R.id.switch_nj);
        mWzState = findViewById(R.id.wz_state);
        mByState = findViewById(R.id.by_state);
        mBxState = findViewById(R.id.bx_state);
        mNjState = findViewById(R.id.nj_state);
        mObdState = findViewById(R.id.obd_state);
        mMileage = findViewById(R.id.cur_mileage);
        mFuelConsumption = findViewById(R.id.fuel_consumption);
        mHealthIndex = findViewById(R.id.health_no);
        mWz.setOnClickListener(mSwitchClickListener);
        mBy.setOnClickListener(mSwitchClickListener);
        mBx.setOnClickListener(mSwitchClickListener);
        mNj.setOnClickListener(mSwitchClickListener);
        // Each switch reports user changes only. While setData runs autoSwitch is true, and with
        // no selected car there is no vid to send.
        mWz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!autoSwitch && mSelectedCar != null) {
                    mCarRemindPresenter.switchNotice(mSelectedCar.getVid(), SupplyType.IllegalFlag, isChecked);
                }
            }
        });
        mBy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!autoSwitch && mSelectedCar != null) {
                    mCarRemindPresenter.switchNotice(mSelectedCar.getVid(), SupplyType.HealthFlag, isChecked);
                }
            }
        });
        mBx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!autoSwitch && mSelectedCar != null) {
                    mCarRemindPresenter.switchNotice(mSelectedCar.getVid(), SupplyType.InsuranceFlag, isChecked);
                }
            }
        });
        mNj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!autoSwitch && mSelectedCar != null) {
                    mCarRemindPresenter.switchNotice(mSelectedCar.getVid(), SupplyType.AnnualVerifyFlag, isChecked);
                }
            }
        });
        ((View) myCarList.getParent()).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return myCarList.dispatchTouchEvent(motionEvent);
            }
        });
        findViewById(R.id.car_manage).setOnClickListener(this);
        findViewById(R.id.add_car).setOnClickListener(this);
        mReplenishWz = findViewById(R.id.replenish_info_wz);
        mReplenishWz.setOnClickListener(this);
        mReplenishBy = findViewById(R.id.replenish_info_by);
        mReplenishBy.setOnClickListener(this);
        mReplenishBx = findViewById(R.id.replenish_info_bx);
        mReplenishBx.setOnClickListener(this);
        mReplenishNj = findViewById(R.id.replenish_info_nj);
        mReplenishNj.setOnClickListener(this);
        mReplenishObd = findViewById(R.id.replenish_info_obd);
        mReplenishObd.setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        myCarList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing the cached info makes onClick ignore the reminder buttons until the new
                // car's info arrives. The position indexes mCarList because the adapter's views
                // were built from that list in order.
                showLoading();
                mSelectedCar = mCarList.get(position);
                mCurCarRemindinfo = null;
                mCarRemindPresenter.getCarRemindInfo(mSelectedCar.getVid());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no car selected, nothing would call onGetCarRemindInfo or onError to stop
                // the spinner, so it is stopped here.
                if (mSelectedCar == null) {
                    mRefreshLayout.setRefreshing(false);
                } else {
                    mCurCarRemindinfo = null;
                    mCarRemindPresenter.getCarRemindInfo(mSelectedCar.getVid());
                }
            }
        });
        mTipsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any list arrives, the tips view acts as a login button. onGetList and the
                // logout handler later replace this action.
                toLogin();
            }
        });
        EventBus.getDefault().register(this);
        loadCar();
    }

    /**
     * Does nothing when logged out, which leaves the pages empty.
     * onMessageEvent(LoginSuccessEvent) calls it again after login.
     */
    private void loadCar() {
        if (App.isLogin()) {
            showLoading();
            mCarPresenter.getCarList();
        }
    }

    /**
     * Fills each section from info in a fixed order and sets the switches last. Callers must set
     * autoSwitch to true first, because the final line clears it; otherwise each setChecked call
     * would send switchNotice. Each block shows either the loaded data with the show-info text, or
     * zeros, the NotSet state and the to-login text.
     */
    private void setData(CarRemindInfoBean info) {
        // An IllegalCorrect value of 0 or 2 counts as having the data violations need. Any other
        // value, such as the 1 used by the logout placeholder, falls into the zeroed branch.
        if (info.getIllegalCorrect() == 0 || info.getIllegalCorrect() == 2) {
            mWz.setSwitchDisEnable(false);
            mWzState.setModel(CarRemindInfoStateView.Model.Normal);
            mReplenishWz.setText(R.string.txt_show_remind_info);
            // A null count leaves the previous text in place. A count above zero, e.g. 2, upgrades
            // the state from Normal to Overdue.
            if (info.getIllegalCount() != null) {
                mTxtTiao.setText(String.valueOf(info.getIllegalCount()));
                if (info.getIllegalCount() > 0) {
                    mWzState.setModel(CarRemindInfoStateView.Model.Overdue);
                }
            }
            if (info.getIllegalMoney() != null) {
                mTxtRMB.setText(String.valueOf(info.getIllegalMoney()));
            }
            if (info.getIllegalScore() != null) {
                mTxtScore.setText(String.valueOf(info.getIllegalScore()));
            }
        } else {
            mWz.setSwitchDisEnable(true);
            mReplenishWz.setText(R.string.txt_to_login_tips);
            mTxtTiao.setText("0");
            mTxtRMB.setText("0");
            mTxtScore.setText("0");
            mWzState.setModel(CarRemindInfoStateView.Model.NotSet);
        }
        if (info.isHealthIsComplete()) {
            mBy.setSwitchDisEnable(false);
            mReplenishBy.setText(R.string.txt_show_remind_info);
            // The days left pick the state. From 0 to 3 is Overdue, e.g. 2; above 3 is Normal,
            // e.g. 10. A negative value gives NotSet, while setByText then shows the expired text.
            if (info.getHealthDuration() >= 0 && info.getHealthDuration() <= 3) {
                mByState.setModel(CarRemindInfoStateView.Model.Overdue);
            } else if (info.getHealthDuration() > 3) {
                mByState.setModel(CarRemindInfoStateView.Model.Normal);
            } else {
                mByState.setModel(CarRemindInfoStateView.Model.NotSet);
            }
            setByText(info.getHealthDuration(), mByCountDownDay);

        } else {
            mBy.setSwitchDisEnable(true);
            mReplenishBy.setText(R.string.txt_to_login_tips);

            mByState.setModel(CarRemindInfoStateView.Model.NotSet);
            // An incomplete section shows 0 days with the day unit, not the expired text.
            setByText(0, mByCountDownDay);
        }
        if (info.isInsuranceIsComplete()) {
            mBx.setSwitchDisEnable(false);
            // Uses the same bands as maintenance: 0 to 3 days is Overdue, more is Normal, and a
            // negative value is NotSet.
            if (info.getInsuranceMaturityDay() >= 0 && info.getInsuranceMaturityDay() <= 3) {
                mBxState.setModel(CarRemindInfoStateView.Model.Overdue);
            } else if (info.getInsuranceMaturityDay() > 3) {
                mBxState.setModel(CarRemindInfoStateView.Model.Normal);
            } else {
                mBxState.setModel(CarRemindInfoStateView.Model.NotSet);
            }
            mReplenishBx.setText(R.string.txt_show_remind_info);
            // Complete insurance shows the company card and hides the set-reminder prompt; the
            // else branch swaps the two.
            mInsureInfoGroup.setVisibility(View.VISIBLE);
            mSetInsuranceGroup.setVisibility(View.GONE);
            ImageLoader(info.getInsuranceIco(), mCompanyIcon);
            mCompanyName.setText(info.getInsuranceCompany());
            mCompanyMobile.setText(info.getInsurancePhone());
        } else {
            mBx.setSwitchDisEnable(true);
            mReplenishBx.setText(R.string.txt_to_login_tips);
            mBxState.setModel(CarRemindInfoStateView.Model.NotSet);

            mInsureInfoGroup.setVisibility(View.GONE);
            mSetInsuranceGroup.setVisibility(View.VISIBLE);
        }
        if (info.isIntact()) {
            mNj.setSwitchDisEnable(false);
            mReplenishNj.setText(R.string.txt_show_remind_info);
            if (info.getVerifyMaturity() >= 0 && info.getVerifyMaturity() <= 3) {
                mNjState.setModel(CarRemindInfoStateView.Model.Overdue);
            } else if (info.getVerifyMaturity() > 3) {
                mNjState.setModel(CarRemindInfoStateView.Model.Normal);
            } else {
                mNjState.setModel(CarRemindInfoStateView.Model.NotSet);
            }
            // A negative count shows a fixed label in the pink color and hides the day unit. A
            // count of 0 or more shows the number in the primary color with the unit.
            if (info.getVerifyMaturity() < 0) {
                mNjCountDownDay.setText("已逾期");
                mNjCountDownDay.setTextColor(getContext().getResources().getColor(R.color.color_pink));
                findViewById(R.id.annual_day_unit).setVisibility(View.GONE);
            } else {
                mNjCountDownDay.setText(String.valueOf(info.getVerifyMaturity()));
                mNjCountDownDay.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                findViewById(R.id.annual_day_unit).setVisibility(View.VISIBLE);
            }

            // A negative remainder swaps the handle-date row for the status row. For example, -1
            // shows the status text, while 5 shows the date row with 5.
            if (info.getRemainder() < 0) {
                mHandleDateGroup.setVisibility(View.GONE);
                mAnnualStatusGroup.setVisibility(View.VISIBLE);
            } else {
                mHandleDateGroup.setVisibility(View.VISIBLE);
                mAnnualStatusGroup.setVisibility(View.GONE);
            }
            mAnnualHandleType.setText(info.isNotCheck() ? "免检领标" : "上线检测");
            mNjHandleDate.setText(String.valueOf(info.getRemainder()));
            mNjStatus.setText(info.isHandle() ? "可办理" : "无需办理");
        } else {
            mNj.setSwitchDisEnable(true);
            mReplenishNj.setText(R.string.txt_to_login_tips);
            mNjState.setModel(CarRemindInfoStateView.Model.NotSet);
            mNjCountDownDay.setText("0");
        }
        // The device code picks one of three OBD layouts. Empty mileage or fuel strings keep the
        // previous text rather than blanking it.
        if (info.getDevice() == 0) {
            mReplenishObd.setText(R.string.txt_obd_detail);
            mObdState.setModel(CarRemindInfoStateView.Model.Normal);
            if (!TextUtils.isEmpty(info.getMileage())) {
                mMileage.setText(info.getMileage());
            }
            if (!TextUtils.isEmpty(info.getFuel())) {
                mFuelConsumption.setText(info.getFuel());
            }
            mHealthIndex.setText(String.valueOf(info.getHealth()));
        } else if (info.getDevice() == 1) {
            mReplenishObd.setText(R.string.txt_bind_obd);
            mObdState.setModel(CarRemindInfoStateView.Model.NotSet);
            mMileage.setText("0");
            mFuelConsumption.setText("0");
            mHealthIndex.setText("0");
        }else{
            mReplenishObd.setText("获取OBD信息失败");
            mObdState.setModel(CarRemindInfoStateView.Model.NotSet);
            mMileage.setText("0");
            mFuelConsumption.setText("0");
            mHealthIndex.setText("0");
        }

        // The switches are set only after every section is drawn. autoSwitch makes their listeners
        // skip switchNotice, and it is then cleared so later user taps are sent.
        mWz.setChecked(info.isIllegalFlag());
        mBy.setChecked(info.isHealthFlag());
        mBx.setChecked(info.isInsuranceFlag());
        mNj.setChecked(info.isAnnualVerifyFlag());
        autoSwitch = false;
    }

    /**
     * Resets the screen to a signed-out state. The pages are removed and the tips view becomes a
     * login button. A placeholder bean is then drawn in which every section is incomplete, device
     * 1 gives the bind text and zero readings, and all switches end up unchecked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        if (mCarListAdapter != null) {
            mCarListAdapter.removeAll();
        }
        mTipsBtn.setVisibility(View.VISIBLE);
        mTipsBtn.setText(R.string.txt_login_now);
        mTipsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
        CarRemindInfoBean initialInfo = new CarRemindInfoBean();
        initialInfo.setHealthFlag(false);
        initialInfo.setIllegalFlag(false);
        initialInfo.setInsuranceFlag(false);
        initialInfo.setAnnualVerifyFlag(false);

        initialInfo.setHealthIsComplete(false);
        initialInfo.setIllegalCorrect(1);
        initialInfo.setInsuranceIsComplete(false);
        initialInfo.setVerifyIsComplete(false);
        initialInfo.setDevice(1);

        // Clearing the selection first means that refresh, the switch listeners and onClick all
        // act as if no car existed. autoSwitch must be true before setData so the unchecked
        // switches send nothing.
        mCurCarRemindinfo = null;
        mSelectedCar = null;
        autoSwitch = true;

        setData(initialInfo);
    }


    /**
     * Set as each switch's click listener. It only shows a hint, chosen by whether the last loaded
     * list holds at least one car, and sends nothing to a presenter.
     */
    private View.OnClickListener mSwitchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCarList != null && mCarList.size() >= 1) {
                showError(v, R.string.txt_tips_input_carinfo);
            } else {
                showError(v, R.string.txt_add_car_first);
            }
        }
    };

    /**
     * Builds HTML for Html.fromHtml. A day count of 0 or more becomes the large number followed by
     * the day-unit string, so 5 gives a big 5 and then the unit. A negative count becomes the
     * large expired string in another color.
     */
    private void setByText(int day, TextView textView) {
        String str;
        if (day >= 0) {
            str = "<font color='#3987EE'><big>" + day + "</big></font><font color='#444444'> " + getString(R.string.txt_day_2) + " </font>";
        } else {
            str = "<font color='#f85170'><big>" + getString(R.string.txt_expired) + "</big></font>";
        }
        textView.setText(Html.fromHtml(str));
    }


    /**
     * After login the list is loaded, which in turn selects the first car and loads its info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        loadCar();
    }

    /**
     * Reloads the list without the login check or the loading indicator that loadCar uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCarListEvent event) {
        mCarPresenter.getCarList();
    }

    /**
     * Refreshes only the current car; with no car selected the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCurCarInfoEvent event) {
        if (mSelectedCar != null) {
            mCarRemindPresenter.getCarRemindInfo(mSelectedCar.getVid());
        }
    }


    /**
     * Any logged-out tap on a button registered here goes to login. The five reminder buttons need
     * both a selected car and its cached info, so taps made while the info is reloading do
     * nothing. The cached info then decides whether the detail page or the setup page opens.
     */
    @Override
    public void onClick(View v) {
        if (!App.isLogin()) {
            toLogin();
            return;
        }
        switch (v.getId()) {
            case R.id.add_car:
                toCarAdd();
                break;
            case R.id.car_manage:
                toCarManage();
                break;
            case R.id.replenish_info_wz: {
                if(mSelectedCar==null){
                    return;
                }
                if(mCurCarRemindinfo==null){
                    return;
                }
                // Follows the same rule as setData: 0 or 2 opens the violation detail page, and
                // any other value opens the page for supplying car info.
                if (mCurCarRemindinfo.getIllegalCorrect() == 0 || mCurCarRemindinfo.getIllegalCorrect() == 2) {
                    toReplenishPage(mSelectedCar.getVid(), IllegalDetailActivity.class);
                    return;
                }
                toReplenishPage(mSelectedCar.getVid(), ReplenishCarInfoActivity.class);
            }
            break;
            case R.id.replenish_info_by: {
                if(mSelectedCar==null){
                    return;
                }
                if(mCurCarRemindinfo==null){
                    return;
                }
                if(mCurCarRemindinfo.isHealthIsComplete()){
                    toReplenishPage(mSelectedCar.getVid(), MaintainRemindInfoActivity.class);
                    return;
                }
                toReplenishPage(mSelectedCar.getVid(), SetMaintainRemindActivity.class);
                break;
            }
            case R.id.replenish_info_bx: {
                if(mSelectedCar==null){
                    return;
                }
                if(mCurCarRemindinfo==null){
                    return;
                }
                if (!mCurCarRemindinfo.isInsuranceIsComplete()) {
                    toReplenishPage(mSelectedCar.getVid(), SetInsuranceRemindActivity.class);
                    return;
                }
                toReplenishPage(mSelectedCar.getVid(), InsureRemindInfoActivity.class);
                break;
            }
            case R.id.replenish_info_nj:
                if(mSelectedCar==null){
                    return;
                }
                if(mCurCarRemindinfo==null){
                    return;
                }
                Intent intent;
                // Both annual pages receive the car itself, but under different extra keys. Only
                // the incomplete case waits for a result, under REQUEST_CODE_ANNUAL_INFO.
                if(mCurCarRemindinfo.isIntact()){
                    intent = new Intent(getContext(), LimitedRemindActivity.class);
                    intent.putExtra("key_car_info", mSelectedCar);
                    startActivity(intent);
                }else{
                    intent = new Intent(getContext(), AnnualInspectionInfoActivity.class);
                    intent.putExtra("car_info", mSelectedCar);
                    startActivityForResult( intent,REQUEST_CODE_ANNUAL_INFO);
                }
                break;
            case R.id.replenish_info_obd:
                if(mSelectedCar==null){
                    return;
                }

                if(mCurCarRemindinfo==null){
                    return;
                }

                // device: 0 = bound with data, 1 = not bound, 2 = lookup failed
                switch (mCurCarRemindinfo.getDevice()) {
                    case 1:
                        toReplenishPage(mSelectedCar.getVid(), OBDBindActivity.class);
                        break;
                    case 0:
                        // Unlike toReplenishPage, this also passes the car number to the detail
                        // page.
                        intent = new Intent(getActivity(), OBDDetailActivity.class);
                        intent.putExtra(KEY_CAR_ID, mSelectedCar.getVid());
                        intent.putExtra(KEY_CAR_NUM, mSelectedCar.getNumber());
                        startActivityForResult(intent, CODE_REPLENISH_INFO);
                        break;
                    // Code 2 only shows an error, and any code outside 0 to 2 does nothing.
                    case 2:
                        showError(v,"获取OBD绑定信息失败");
                        break;
                }
                break;
            // This button skips the cached-info check and opens insurance setup whenever a car is
            // selected.
            case R.id.set_insurance_remind:
                if(mSelectedCar!=null){
                    toReplenishPage(mSelectedCar.getVid(), SetInsuranceRemindActivity.class);
                }
                break;
        }
    }

    /**
     * Opens clz with only the car's vid and waits for a result under CODE_REPLENISH_INFO, so
     * returning with RESULT_OK reloads the reminder info.
     */
    private void toReplenishPage(long car_id, Class<?> clz) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtra(KEY_CAR_ID, car_id);
        startActivityForResult(intent, CODE_REPLENISH_INFO);
    }

    /**
     * Only RESULT_OK with a car still selected triggers a reload. The request code 0 used by the
     * car manage and add pages matches neither case, so their results change nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(Activity.RESULT_OK==resultCode && mSelectedCar != null){
            switch (requestCode) {
                case CODE_REPLENISH_INFO:
                    mCarRemindPresenter.getCarRemindInfo(mSelectedCar.getVid());
                    break;
                case REQUEST_CODE_ANNUAL_INFO:
                    mCarRemindPresenter.getCarRemindInfo(mSelectedCar.getVid());
                    break;
            }
        }
    }



    private void toCarManage() {
        Intent intent = new Intent(getContext(), CarManageActivity.class);
        startActivityForResult(intent, 0);
    }

    private void toCarAdd() {
        Intent intent = new Intent(getContext(), CarBrandActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onDeleteCarSuccess() {

    }

    @Override
    public void onAddCarSuccess(long carId) {

    }

    /**
     * Replaces the car list and rebuilds every page. An empty list turns the tips view into an
     * add-car button, sets every reminder button to the add-car text, and clears the stored
     * vehicle, the selection and the cache. A non-empty list hides the tips view and drops its
     * click action.
     */
    @Override
    public void onGetList(List<CarInfoBean> carlist) {
        mCarList = carlist;

        mTipsBtn.setOnClickListener(null);
        if (carlist.size() > 0) {
            mTipsBtn.setVisibility(View.GONE);
        } else {
            mTipsBtn.setVisibility(View.VISIBLE);
            mTipsBtn.setText(R.string.txt_add_car);
            mTipsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCarAdd();
                }
            });
            mReplenishWz.setText(R.string.txt_add_car_first);
            mReplenishBy.setText(R.string.txt_add_car_first);
            mReplenishBx.setText(R.string.txt_add_car_first);
            mReplenishNj.setText(R.string.txt_add_car_first);
            mReplenishObd.setText(R.string.txt_add_car_first);
            App.getUserData().setVehicle(null);
            mSelectedCar = null;
            mCurCarRemindinfo = null;
        }
        loadFinish();
        List<View> views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view;
        TextView number, brand;
        ImageView icon;
        boolean hasDefault = false;
        // Each car gets a fresh page view. Every car marked default is tagged, stored as the
        // user's vehicle and posted on EventBus, so with two defaults both are posted and the
        // later one stays stored.
        for (CarInfoBean car : carlist) {
            view = inflater.inflate(R.layout.my_car_list_item, null);
            number = view.findViewById(R.id.car_num);
            brand = view.findViewById(R.id.brand);
            icon = view.findViewById(R.id.car_logo);
            if (!TextUtils.isEmpty(car.getNumber())) {
                number.setText(car.getNumber());
            }

            brand.setText(car.getSeriesName());
            ImageLoader(car.getImg(), icon);
            views.add(view);
            if (car.isDefaults()) {
                view.findViewById(R.id.default_tag).setVisibility(View.VISIBLE);
                hasDefault = true;
                App.getUserData().setVehicle(car);
                EventBus.getDefault().post(car);
            }
        }
        mCarListAdapter = new IndexPageAdapter(views);
        myCarList.setAdapter(mCarListAdapter);

        // The first car, not the default, is selected and its info requested here, since setting a
        // new adapter does not pass through this fragment's page listener. With no default, the
        // first car is also stored and posted; an empty list posts a blank CarInfoBean instead.
        if(carlist.size()>0){
            mSelectedCar = carlist.get(0);
            mCarRemindPresenter.getCarRemindInfo(carlist.get(0).getVid());
            if(!hasDefault){
                App.getUserData().setVehicle(carlist.get(0));
                EventBus.getDefault().post(carlist.get(0));
            }
        }else if(!hasDefault){
            EventBus.getDefault().post(new CarInfoBean());
        }
        hideLoading();
    }

    /**
     * Stops both the loading view and the refresh spinner before showing msg, since either a list
     * load or an info load may be pending.
     */
    @Override
    public void onError(String msg) {
        hideLoading();
        mRefreshLayout.setRefreshing(false);
        showError(msg);
    }

    @Override
    public void onEditCarSuccess(int vid) {

    }

    /**
     * The car whose reminder info is shown, and whose vid every reload and switchNotice uses. It
     * is null when logged out or when the list is empty.
     */
    private CarInfoBean mSelectedCar;


    @Override
    public void onGetCarInfo(CarInfoBean carInfo) {

    }

    @Override
    public void onBindSuccess(CarInfoBean itemData) {

    }

    @Override
    public void updateSuccess(CarEditActivity.Modular modular) {

    }


    /**
     * The info is cached before drawing so that onClick routes by the same data that is shown.
     * autoSwitch is raised just before setData, which lowers it again.
     */
    @Override
    public void onGetCarRemindInfo(CarRemindInfoBean info) {
        mRefreshLayout.setRefreshing(false);
        mCurCarRemindinfo = info;
        autoSwitch = true;
        setData(info);
        hideLoading();
    }

    @Override
    public void onReplenishSuccess() {

    }

    /**
     * Balances the register call in initView so no further events reach this fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reminder info for mSelectedCar as last drawn. It is null while a request after a page change
     * or refresh is pending, and onClick ignores reminder taps then.
     */
    private CarRemindInfoBean mCurCarRemindinfo;
    private ICarRemindPresenter mCarRemindPresenter;

    /**
     * Its pages are the prebuilt views from onGetList. Each view is its own key object, so
     * isViewFromObject compares identity.
     */
    class IndexPageAdapter extends PagerAdapter {
        private List<View> list;

        public IndexPageAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Empties the pager on logout by clearing the view list and notifying the pager.
         */
        public void removeAll() {
            list.clear();
            notifyDataSetChanged();
        }

        /**
         * Swaps in a new view list and notifies the pager.
         */
        public void update(List<View> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Reporting every page as gone makes the pager drop and recreate all pages after
         * notifyDataSetChanged. Without this, removeAll and update would leave stale views on
         * screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Request code for AnnualInspectionInfoActivity. Its value 1 differs from CODE_REPLENISH_INFO
     * and from the 0 used for the car pages, so onActivityResult can tell them apart.
     */
    public final int REQUEST_CODE_ANNUAL_INFO = 1;
}
