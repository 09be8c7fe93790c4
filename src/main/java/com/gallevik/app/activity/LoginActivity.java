/*
 * Signs a user in by phone number, an image verification code and an SMS code, with a WeChat
 * authorization request as another entry. Typing an exact mobile number loads the image code, and
 * the SMS request needs that number and a non-empty image code. Login needs an SMS code of at
 * least six characters and goes to the login presenter. onLoginSuccess stores the security data in
 * App and asks for the user profile. onGetUserInfo then posts events, saves the data, shows a
 * success snackbar and, once it is dismissed, returns RESULT_OK with CODE_LOGIN_STATE set to true.
 * A CloseLoginPageEvent finishes the screen from elsewhere, and the logo comes from the app theme,
 * which is fetched when missing.
 */
package com.gallevik.app.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.ThemeBean;
import com.gallevik.app.bean.UserBean;
import com.gallevik.app.bean.UserData;
import com.gallevik.app.eventbus.CloseLoginPageEvent;
import com.gallevik.app.eventbus.LoginSuccessEvent;
import com.gallevik.app.eventbus.RegisterEvent;
import com.gallevik.app.http.Security;
import com.gallevik.app.mvp.model.IThemeModel;
import com.gallevik.app.mvp.model.imp.ThemeModelImp;
import com.gallevik.app.mvp.presenter.ILoginPresenter;
import com.gallevik.app.mvp.presenter.ISMSAuthCodePresenter;
import com.gallevik.app.mvp.presenter.IUserInfoPresenter;
import com.gallevik.app.mvp.presenter.imp.LoginPresenterImp;
import com.gallevik.app.mvp.presenter.imp.SMSAuthCodePresenterImp;
import com.gallevik.app.mvp.presenter.imp.UserInfoPresenterImp;
import com.gallevik.app.mvp.view.ISMSAuthCodeView;
import com.gallevik.app.mvp.view.IThemeView;
import com.gallevik.app.mvp.view.IUserInfoView;
import com.gallevik.app.mvp.view.IloginView;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.RegexUtils;
import com.gallevik.app.utils.SPUtils;
import com.gallevik.app.widget.ImageVerCodeView;
import com.gallevik.app.widget.TimeDownTextView;
import com.lc.tsnackbar.TSnackbar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements IloginView, ISMSAuthCodeView, IUserInfoView, View.OnClickListener, IThemeView {
    /**
     * Result extra key, set to true in the success path before the screen goes back.
     */
    public static final String CODE_LOGIN_STATE = "login_state";
    private EditText mPhoneNum;
    private EditText mVerCode;
    private Button mLoginBtn;
    private ILoginPresenter mLoginPresenter;
    private IUserInfoPresenter mUserPresenter;
    private EditText mSMSVerCode;
    private TimeDownTextView mGetSMSCode;
    private ISMSAuthCodePresenter mSMSPresenter;
    private ImageVerCodeView mVerCodeImg;
    private CheckBox mLoginOrRegist;
    private ImageView mAccountWarning;
    private SPUtils spUtils;
    private ImageView mWeChatLogin;
    private ImageView mLoginLogo;
    private IWXAPI wxApi;
    private IThemeModel mThemeModel;

    @Override
    public int initContent() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        mUserPresenter = new UserInfoPresenterImp(this);
        mLoginPresenter = new LoginPresenterImp(this);
        mSMSPresenter = new SMSAuthCodePresenterImp(this);
        // The theme model reports back through onGetTheme, which this activity implements as
        // IThemeView.
        mThemeModel = new ThemeModelImp(this);

        mPhoneNum = (EditText) findViewById(R.id.phone_number);
        mVerCode = (EditText) findViewById(R.id.verification_code);
        mSMSVerCode = (EditText) findViewById(R.id.sms_ver_code);
        mLoginBtn = (Button) findViewById(R.id.login_btn);
        mGetSMSCode = (TimeDownTextView) findViewById(R.id.get_ver_code);
        mVerCodeImg = (ImageVerCodeView) findViewById(R.id.code_img);
        spUtils = new SPUtils(LoginActivity.this);
        mLoginOrRegist = (CheckBox) findViewById(R.id.to_registe);
        mAccountWarning = (ImageView) findViewById(R.id.account_warning);
        mWeChatLogin = (ImageView) findViewById(R.id.wechat_login);
        mLoginLogo = (ImageView) findViewById(R.id.login_logo);
        mWeChatLogin.setOnClickListener(this);

        findViewById(R.id.close_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        mGetSMSCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                geSMSVerCode();
            }
        });
        mVerCodeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVerImage();
            }
        });
        mPhoneNum.setFocusableInTouchMode(true);
        // Runs on every edit. An exact mobile match hides the warning icon and reloads the image
        // code for that number. Anything else shows the warning without clearing the image.
        mPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNum = s.toString();
                if (RegexUtils.isMobileExact(phoneNum)) {
                    mAccountWarning.setVisibility(View.INVISIBLE);
                    loadVerImage();
                } else {
                    mAccountWarning.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only swaps the texts: when checked, the checkbox reads login and the button reads
        // register, and the reverse when unchecked. The click handler still calls login() either
        // way, so both states take the same path.
        mLoginOrRegist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonView.setText(R.string.txt_login);
                    mLoginBtn.setText(R.string.txt_regist);
                } else {
                    buttonView.setText(R.string.txt_regist);
                    mLoginBtn.setText(R.string.txt_login);
                }
            }
        });

        findViewById(R.id.to_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to(AgreementActivity.class);
            }
        });
        setLogo();
        EventBus.getDefault().register(this);
    }

    /**
     * The loading indicator shown here is hidden by onGetSMSCode on success or by onError on
     * failure.
     */
    private void geSMSVerCode() {
        if (checkPhoneAndVerCode()) {
            showLoading();
            mSMSPresenter.getSMSAuthCode(getValue(mPhoneNum), getValue(mVerCode));
        }
    }

    private void login() {
        checkAllInput();
    }

    /**
     * Validates the phone field on its own. On failure it shows the error anchored to the login
     * button and returns false.
     */
    private boolean checkPhoneNum() {
        boolean valid = true;
        String s = getValue(mPhoneNum);
        if (!RegexUtils.isMobileExact(s)) {
            valid = false;
            showError(mLoginBtn, getResources().getString(R.string.txt_tips_input_phone_num));
        }
        return valid;
    }

    /**
     * Requires a valid phone number and at least one character of image code. The phone error
     * takes precedence, so only one message is shown per check.
     */
    private boolean checkPhoneAndVerCode() {
        boolean check = false;
        if (checkPhoneNum()) {
            String verCode = mVerCode.getText().toString();
            if (verCode.length() < 1) {
                showError(mLoginBtn, getResources().getString(R.string.txt_tips_input_ver_code));
            } else {
                check = true;
            }
        }
        return check;
    }

    /**
     * The SMS code must be at least 6 characters, with no upper limit checked: "12345" is rejected
     * and "123456" or longer is sent. The button and phone field stay disabled until onError
     * re-enables them. The success path leaves them disabled while the screen closes.
     */
    private void checkAllInput() {
        if (checkPhoneAndVerCode()) {
            String s = getValue(mSMSVerCode);
            if (s.length() < 6) {
                showError(mLoginBtn, getResources().getString(R.string.txt_tips_input_sms_ver_code));
            } else {
                showLoading();
                mLoginBtn.setEnabled(false);
                mPhoneNum.setEnabled(false);
                mLoginPresenter.doLogin(getValue(mPhoneNum), s);
            }
        }
    }

    /**
     * The image code is requested per phone number, so a new valid number loads a new image.
     */
    private void loadVerImage() {
        if (checkPhoneNum()) {
            mVerCodeImg.loadImage(getValue(mPhoneNum));
        }
    }

    /**
     * With no theme cached, the theme is requested with an empty argument, and onGetTheme stores
     * it and calls this method again, which then takes the else branch. Without a "regisit" logo
     * entry, the layout's own image stays.
     */
    private void setLogo() {
        if (App.getAppTheme() == null) {
            mThemeModel.getTheme("");
        } else {
            ThemeBean.LogoBean logoBean = App.getAppTheme().getLogo().get("regisit");
            if (logoBean != null) {
                ImageUtils.loader(logoBean.getValue(), mLoginLogo);
            }
        }
    }

    /**
     * Builds a UserData holding only the typed mobile number and the returned Security. It is
     * stored in App with the login flag set before the profile request, which answers in
     * onGetUserInfo.
     */
    @Override
    public void onLoginSuccess(Security sec) {
        UserBean userBean = new UserBean();
        userBean.setMobile(getValue(mPhoneNum));
        UserData data = new UserData();
        data.setUser(userBean);
        data.setSecurity(sec);
        App.setLoginState(true);
        App.setUserData(data);
        mUserPresenter.getUserInfo();
    }

    @Override
    public void onGetSMSCode() {
        hideLoading();
        // Starts the countdown on the SMS button once the code has been sent.
        mGetSMSCode.start();
    }

    @Override
    public void onCheckedSMSCode() {

    }

    /**
     * Lets another screen close this one. MAIN mode delivers the event on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseLoginPageEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shared failure callback for the login, SMS and user info presenters. It hides loading, shows
     * the message and re-enables the inputs that checkAllInput disabled.
     */
    @Override
    public void onError(String errorMsg) {
        hideLoading();
        showError(mLoginBtn, errorMsg);
        mPhoneNum.setEnabled(true);
        mLoginBtn.setEnabled(true);
    }

    @Override
    public void onQuickLoginSuccess(Security user) {

    }

    @Override
    public void onQuickLoginFailed(String errorCode, String errorMsg) {
        // Shows the code and message joined by a colon, e.g. "E1:failed".
        showError(mLoginBtn, errorCode + ":" + errorMsg);
    }


    @Override
    public void onGetUserInfo(UserBean userData) {
        hideLoading();
        App.getUserData().setUser(userData);
        LoginSuccessEvent event = new LoginSuccessEvent();
        event.setUserData(App.getUserData());
        EventBus.getDefault().post(event);
        String registerData = App.getUserData().getSecurity().getRegisterDate();
        if (!TextUtils.isEmpty(registerData)) {
            EventBus.getDefault().post(new RegisterEvent());
        }
        spUtils.putObject("UserData", App.getUserData());
        showSuccess(getString(R.string.txt_login_success), new TSnackbar.Callback() {
            // All closing work waits for the snackbar to be dismissed: the listener service
            // starts, the RESULT_OK intent is set, and the screen goes back.
            @Override
            public void onDismissed(TSnackbar transientBottomBar, int event) {
                App.getInstance().startRabbitListenerService();
                Intent intent = new Intent();
                intent.putExtra(CODE_LOGIN_STATE, true);
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
    }

    @Override
    public void onGetUserData(UserData uesrData) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_login:
                // The API object is created and registered on the first tap only and reused for
                // later taps.
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(LoginActivity.this, null);
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                }
                // A WeChat authorization request with the user-info scope. The fixed state string
                // is returned with the authorization response so the two can be matched.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "gallevik_wechat_login  ";
                wxApi.sendReq(req);
                break;
            default:
                break;
        }
    }

    /**
     * Caches the theme globally so later setLogo calls skip the request, then retries the logo.
     */
    @Override
    public void onGetTheme(ThemeBean theme) {
        App.setAppTheme(theme);
        setLogo();
    }
}
