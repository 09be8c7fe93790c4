/*
 * Hosts the main screen: a pager of four fragments that only the bottom radio group can switch,
 * plus background work that follows the login state. initView builds the presenters, pages and tab
 * listener. It then defers the permission checks, the unread-count fetch, the notification prompt
 * and the theme load by posting them to views. Presenter callbacks come back into this class: the
 * theme feeds the home slider and the mine card, a newer version opens an update dialog, and a new
 * token is stored. EventBus events switch pages, start or stop the token timer and reload the
 * theme; the registration made in initView is undone in onDestroy.
 */
package com.gallevik.app.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.CarNoticeBean;
import com.gallevik.app.bean.OrderNoticeBean;
import com.gallevik.app.bean.SysNoticeBean;
import com.gallevik.app.bean.ThemeBean;
import com.gallevik.app.bean.UnReadMessageBean;
import com.gallevik.app.bean.UserBean;
import com.gallevik.app.bean.UserData;
import com.gallevik.app.bean.VersionBean;
import com.gallevik.app.broadcastreceiver.NetworkBroadcastReceiver;
import com.gallevik.app.eventbus.HomeIndexEvent;
import com.gallevik.app.eventbus.LoginSuccessEvent;
import com.gallevik.app.eventbus.LogoutEvent;
import com.gallevik.app.eventbus.ReCertificationEvent;
import com.gallevik.app.eventbus.RegisterEvent;
import com.gallevik.app.eventbus.UnReadMsgEvent;
import com.gallevik.app.fragment.FindStoreFragment;
import com.gallevik.app.fragment.HomeFragment;
import com.gallevik.app.fragment.MineFragment;
import com.gallevik.app.fragment.MyCarFragment;
import com.gallevik.app.fragment.StoreExhibitionFragment;
import com.gallevik.app.mvp.model.IThemeModel;
import com.gallevik.app.mvp.model.imp.ThemeModelImp;
import com.gallevik.app.mvp.presenter.ICheckVersionPresenter;
import com.gallevik.app.mvp.presenter.IOrderNoticePresenter;
import com.gallevik.app.mvp.presenter.IUpdateTokenPresenter;
import com.gallevik.app.mvp.presenter.IUserInfoPresenter;
import com.gallevik.app.mvp.presenter.imp.CheckVersionPresenter;
import com.gallevik.app.mvp.presenter.imp.OrderNoticePresenterImp;
import com.gallevik.app.mvp.presenter.imp.UpdateTokenPresenterImp;
import com.gallevik.app.mvp.presenter.imp.UserInfoPresenterImp;
import com.gallevik.app.mvp.view.ICheckVersionView;
import com.gallevik.app.mvp.view.IOrderNoticeView;
import com.gallevik.app.mvp.view.IThemeView;
import com.gallevik.app.mvp.view.IUpdateTokenView;
import com.gallevik.app.mvp.view.IUserInfoView;
import com.gallevik.app.service.ReCertificationService;
import com.gallevik.app.utils.APKVersionUtils;
import com.gallevik.app.utils.DateUtils;
import com.gallevik.app.utils.L;
import com.gallevik.app.utils.SPUtils;
import com.gallevik.app.utils.T;
import com.gallevik.app.utils.map.LocationUtils;
import com.gallevik.app.utils.resume.AppStatusConstant;
import com.gallevik.app.widget.AdvertisementPlayerView;
import com.gallevik.app.widget.ControlSlipViewPager;
import com.gallevik.app.widget.FragmentAdapter;
import com.gallevik.app.widget.NewVersionDialog;
import com.gallevik.app.widget.NormalAlertDialog;
import com.gallevik.app.widget.RegisterGuideDialog;
import com.gallevik.app.widget.RewardDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主页面
 */
public class HomeActivity extends BaseActivity implements IOrderNoticeView, EasyPermissions.PermissionCallbacks, ICheckVersionView, IUpdateTokenView, IThemeView, IUserInfoView {

    /**
     * Request code given to EasyPermissions for the combined request; the grant and denial
     * handlers receive it but do not branch on it.
     */
    private static final int RC_LOCATION_STORAGE_PERM = 123;
    private ControlSlipViewPager mViewPager;
    private List<Fragment> mListPage;
    private RadioGroup mIndexGroup;
    private HomeFragment mHomeFragment;
    private FindStoreFragment mFindStoreFragment;
    private MineFragment mMineFragment;
    private MyCarFragment mMyCarFragment;

    private IUserInfoPresenter mUserInfoPresenter;
    private StoreExhibitionFragment mStoreExhibitionFragment;
    /**
     * Fully qualified class names handed to Fragment.instantiate, so each must name the class that
     * the result is cast to in initView.
     */
    public final String FRAGMENG_HOME = "com.gallevik.app.fragment.HomeFragment";//首页
    public final String FRAGMENG_STORE = "com.gallevik.app.fragment.FindStoreFragment";//附近门店
    public final String FRAGMENT_STORE_EXHIBITION = "com.gallevik.app.fragment.StoreExhibitionFragment";//附近门店/店铺展示
    public final String FRAGMENG_MYCAR = "com.gallevik.app.fragment.MyCarFragment";//我的车
    public final String FRAGMENG_EXPERT = "com.gallevik.app.fragment.ExpertFragment";//广场

    public final String FRAGMENG_MINE = "com.gallevik.app.fragment.MineFragment";//我

    private LocationUtils locationUtils;//定位服务
    private NewVersionDialog mNewVersionDialog;//版本更新
    private ICheckVersionPresenter mCheckVersionPresenter;//版本更新
    private IOrderNoticePresenter mOrderNoticePresenter;//消息presenter
    /**
     * Index order matters: [0] gates startLocation, [1] and [2] together gate the version check,
     * and [3] is requested but starts nothing when granted.
     */
    String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NOTIFICATION_POLICY};
    private NetworkBroadcastReceiver netWorkStateReceiver;
    private IUpdateTokenPresenter mPresenter;
    /**
     * Long.MAX_VALUE as the total makes the timer run until cancelled in practice.
     */
    private long time = Long.MAX_VALUE;
    /**
     * 1000 * 60 * 5 = 300000 ms, so onTick asks for a new token about every five minutes.
     */
    private long downTime = 1000 * 60 * 5;
    /**
     * Started only while logged in (startService and LoginSuccessEvent), and cancelled on logout
     * and in onDestroy; mPresenter must exist before the first tick, which initView ensures by
     * creating it before startService runs.
     */
    private CountDownTimer downTimer = new CountDownTimer(time, downTime) {
        @Override
        public void onTick(long millisUntilFinished) {
            L.i("正在请求更新Token=====================");
            mPresenter.updateToken();
        }

        @Override
        public void onFinish() {

        }
    };
    private IThemeModel mThemeModel;
    private RegisterGuideDialog mRegisterGuideDialog;
    private SPUtils spUtils;

    @Override
    public int initContent() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mUserInfoPresenter = new UserInfoPresenterImp(this);
        mPresenter = new UpdateTokenPresenterImp(this);
        mCheckVersionPresenter = new CheckVersionPresenter(this);
        mOrderNoticePresenter = new OrderNoticePresenterImp(this);
        mThemeModel = new ThemeModelImp(this);
        locationUtils = new LocationUtils(this);

        mViewPager = (ControlSlipViewPager) findViewById(R.id.home_index);
        mIndexGroup = (RadioGroup) findViewById(R.id.index_group);
        // Pages are created here and added in the order home, store exhibition, my car, mine,
        // which is the order the tab listener's indices 0 to 3 assume.
        mHomeFragment = (HomeFragment) HomeFragment.instantiate(this, FRAGMENG_HOME);
        mStoreExhibitionFragment = (StoreExhibitionFragment) StoreExhibitionFragment.instantiate(this, FRAGMENT_STORE_EXHIBITION);
        mMyCarFragment = (MyCarFragment) MyCarFragment.instantiate(this, FRAGMENG_MYCAR);
        mMineFragment = (MineFragment) MineFragment.instantiate(this, FRAGMENG_MINE);

        mListPage = new ArrayList<>();
        mListPage.add(mHomeFragment);
        mListPage.add(mStoreExhibitionFragment);
        mListPage.add(mMyCarFragment);
        mListPage.add(mMineFragment);
        // Keeps all four pages alive so that switching tabs does not recreate them; with paging
        // disabled on the next line, the radio group is the only way to change pages.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mListPage));
        // Maps each tab button id to a pager index, with no scroll animation. The mine tab also
        // refetches user info when logged in, which leads through onGetUserInfo to a new theme
        // load.
        mIndexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.index_home:
                        mViewPager.setCurrentItem(0, false);
                        break;
                    case R.id.index_find:
                        mViewPager.setCurrentItem(1, false);
                        break;
                    case R.id.inde_mycar:
                        mViewPager.setCurrentItem(2, false);
                        break;
                    case R.id.index_mine:
                        mViewPager.setCurrentItem(3, false);
                        if (App.isLogin()) {
                            mUserInfoPresenter.getUserInfo();
                        }
                        break;
                }
            }
        });
        // Posted so that the permission check and its possible request run after initView returns.
        mIndexGroup.post(new Runnable() {
            @Override
            public void run() {
                methodRequiresTwoPermission();
            }
        });
        // Registered here and unregistered in onDestroy; until then every @Subscribe handler below
        // receives its events on the main thread.
        EventBus.getDefault().register(this);
        getUnRead();
        startService();
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                // When notifications are switched off for the app, a dialog is shown whose button
                // opens the app's settings screen.
                if (!NotificationManagerCompat.from(HomeActivity.this)
                        .areNotificationsEnabled()) {
                    NormalAlertDialog.show(HomeActivity.this, "车哈哈被禁止使用通知栏权限，请前往设置开启通知，否则您有可能错过重要通知", null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            APKVersionUtils.toSetting(HomeActivity.this);
                        }
                    });
                }
            }
        });
        // A logged-in user gets the theme code stored on their user; otherwise null is passed and
        // the register guide may show.
        if (App.isLogin()) {
            getAppTheme(App.getUserData().getUser().getThemeCode());
        } else {
            getAppTheme(null);
            spUtils = new SPUtils(this);
            String lastDate = spUtils.getString("key_register_guide_date");
            String curDate = DateUtils.getCurDateStr("yyyy-MM-dd");
            // The guide shows when the stored string differs from today's yyyy-MM-dd string, and
            // today's string is saved right after. A logged-out user therefore sees it at most
            // once per calendar day.
            if (!curDate.equals(lastDate)) {
                mRegisterGuideDialog = new RegisterGuideDialog(this);
                mRegisterGuideDialog.show();
                spUtils.putString("key_register_guide_date", curDate);
            }
        }
    }

    /**
     * The theme request is posted to the pager so it runs later on the main thread; the result
     * arrives in onGetTheme.
     */
    private void getAppTheme(final String themeCode) {
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mThemeModel.getTheme(themeCode);
            }
        });
    }

    /**
     * 开启服务
     */
    private void startService() {
        // The listener service and the token timer start only for a logged-in user; for a later
        // login, LoginSuccessEvent starts the timer.
        if (App.isLogin()) {
            App.getInstance().startRabbitListenerService();
            downTimer.start();
        }
    }

    /**
     * Starts what each held group allows; the missing ones are requested together in one request
     * and onPermissionsGranted starts what a grant then allows, so a denial in one group does not
     * block the others.
     */
    private void methodRequiresTwoPermission() {
        // Example: location held, storage missing, notification policy held. startLocation runs
        // now, missing becomes [READ, WRITE], the rationale is the storage text, and a single
        // request is made. The rationale is always the text of the first missing group in the
        // order location, storage, notification.
        List<String> missing = new ArrayList<>();
        String rationale = null;
        if (EasyPermissions.hasPermissions(this, permissions[0])) {
            startLocation();
        } else {
            missing.add(permissions[0]);
            rationale = getString(R.string.txt_location_permission_tips);
        }
        if (EasyPermissions.hasPermissions(this, permissions[1], permissions[2])) {
            mCheckVersionPresenter.checkVersion();
        } else {
            missing.add(permissions[1]);
            missing.add(permissions[2]);
            if (rationale == null) {
                rationale = "请允许车哈哈获取存储文件权限，保证程序的正确运行";
            }
        }
        if (!EasyPermissions.hasPermissions(this, permissions[3])) {
            missing.add(permissions[3]);
            if (rationale == null) {
                rationale = "请允许车哈哈获取弹出通知权限，保证您能及时获取最新消息";
            }
        }
        if (!missing.isEmpty()) {
            EasyPermissions.requestPermissions(this, rationale, RC_LOCATION_STORAGE_PERM, missing.toArray(new String[0]));
        }
    }

    /**
     * Only fetched when logged in; the count comes back in onGetUnRead.
     */
    public void getUnRead() {
        if (App.isLogin()) {
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mOrderNoticePresenter.getUnRead();
                }
            });
        }
    }

    /**
     * 页面跳到指定页面
     */
    public void pageIndex(int index) {
        // Relies on the group's child at this index being the button for the page of the same
        // index. setChecked fires the tab listener, which moves the pager and, for index 3,
        // refreshes user info. An index outside the group's children gives null here.
        RadioButton mRadioButton = (RadioButton) mIndexGroup.getChildAt(index);
        mRadioButton.setChecked(true);
    }

    /**
     * 图文商店,地图切换
     *
     * @param showMap
     */
    public void switchStoreListPattern(boolean showMap) {
        // Forwards to the store exhibition fragment, pager page 1.
        mStoreExhibitionFragment.switchPattern(showMap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeIndexEvent event) {
        pageIndex(event.getIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterEvent event) {
        RewardDialog.getInstance(this).show();
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        locationUtils.start();
    }

    /**
     * 注册网络监听
     */
    private void registWorkStateReceiver() {
        // One receiver instance is reused across calls; each call registers it for connectivity
        // changes.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetworkBroadcastReceiver();
        }
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted and
        // onPermissionsDenied with the granted and denied lists.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (perms.contains(this.permissions[0])) {
            startLocation();
        }
        // The version check needs both storage permissions in this same granted list; a grant of
        // only one starts nothing.
        if (perms.contains(this.permissions[1]) && perms.contains(this.permissions[2])) {
            mCheckVersionPresenter.checkVersion();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (perms.contains(permissions[0])) {
            //定位权限获取失败
            showError(mViewPager, R.string.txt_location_permission_denied_tips);
        }
        // If either storage permission is denied, the error is shown along with a dialog whose
        // button opens the app's settings.
        if (perms.contains(permissions[1]) || perms.contains(permissions[2])) {
            showError(mViewPager, "请允许车哈哈获取存储文件权限，保证程序的正确运行");
            NormalAlertDialog.show(HomeActivity.this, "车哈哈被禁止使用文件读写权限，请前往设置开启权限", null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    APKVersionUtils.toSetting(HomeActivity.this);
                }
            });
        }

    }

    /**
     * Time of the last back press in ms; it starts at 0, so the first press always shows the exit
     * hint.
     */
    long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the hint and stores 10000; a press at 11500 gives
            // 1500 <= 2000 and finishes the activity. A press at 12500 instead shows the hint
            // again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                T.show(getApplicationContext(),
                        getString(R.string.txt_exit_app_tips),
                        Toast.LENGTH_SHORT);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onGetOrderNotice(OrderNoticeBean notice) {

    }

    @Override
    public void onGetCarNotice(CarNoticeBean notice) {

    }

    @Override
    public void onGetUnRead(UnReadMessageBean unReadMessageBean) {
        // Zero counts are not posted, so subscribers keep their previous badge state.
        if (unReadMessageBean.getCount() > 0) {
            EventBus.getDefault().post(new UnReadMsgEvent(unReadMessageBean.getCount()));
        }
    }

    @Override
    public void onGetSysNotice(SysNoticeBean noticeBean) {
    }

    @Override
    public void onCheckVersionFinish(VersionBean version) {
        // Example: server code 12 against installed 11 shows the dialog; 11 against 11 shows
        // nothing.
        if (version.getVersionCode() > APKVersionUtils.getVersionCode(HomeActivity.this)) {
            mNewVersionDialog = new NewVersionDialog(HomeActivity.this, version);
            mNewVersionDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReCertificationEvent event) {
        // Starts ReCertificationService again each time the event arrives.
        Intent reCert = new Intent(HomeActivity.this, ReCertificationService.class);
        startService(reCert);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        // The login state is checked again before the timer starts and the user's theme loads; the
        // log line runs either way.
        if (App.isLogin()) {
            downTimer.start();
            String themeCode = App.getUserData().getUser().getThemeCode();
            getAppTheme(themeCode);
        }
        L.i("【update token timer start============】");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        // Logout stops token refreshes only; the theme and the listener service are left as they
        // are.
        downTimer.cancel();
        L.i("【update token timer cancel============】");
    }

    @Override
    protected void onDestroy() {
        if (locationUtils != null) {
            locationUtils.destroy();
        }
        if (mNewVersionDialog != null) {
            mNewVersionDialog.dismiss();
            mNewVersionDialog = null;
        }
        if (downTimer != null) {
            downTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void protectApp() {
        if (App.Debug)
            Toast.makeText(getApplicationContext(), "应用被回收重启走流程", Toast.LENGTH_LONG).show();
        // Sends the restart through StartActivity and closes this screen.
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Falls back to ACTION_BACK_TO_HOME when the extra is missing; only ACTION_RESTART_APP
        // acts, and other values just deliver the intent.
        int action = intent.getIntExtra("key_home_action", AppStatusConstant.ACTION_BACK_TO_HOME);
        switch (action) {
            case AppStatusConstant.ACTION_RESTART_APP:
                protectApp();
                break;
        }
    }

    @Override
    public void onGetNewToken(String token) {
        // Overwrites the token held in the shared user data, so later requests made through it
        // carry the new value.
        App.getUserData().getSecurity().setToken(token);
        L.i("==【更新token成功】");
    }

    @Override
    public void onGetTheme(ThemeBean theme) {
        // Stores the theme app-wide, then turns each slider entry into a player slider with image
        // and link, keeping the order.
        App.setAppTheme(theme);
        List<AdvertisementPlayerView.Slider> sliderList = new ArrayList<>();
        for (ThemeBean.SliderBean bean : theme.getSlider()) {
            AdvertisementPlayerView.Slider slider = new AdvertisementPlayerView.Slider();
            slider.setImage(bean.getImg());
            slider.setValue(bean.getLink());
            sliderList.add(slider);
        }
        mHomeFragment.setSlider(sliderList);
        // The home slider gets the new list, and then the mine fragment is asked to refresh its
        // card.
        mMineFragment.setCard();
    }

    @Override
    public void onGetUserInfo(UserBean userData) {
        String themeCode = userData.getThemeCode();
        getAppTheme(themeCode);
    }

    @Override
    public void onGetUserData(UserData userData) {

    }
}
