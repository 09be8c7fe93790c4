/*
 * Links a WeChat login to a phone number. The WeChat token arrives in the launching intent and is
 * used right away to fetch the WeChat profile, whose avatar is then shown. Each valid phone number
 * entered reloads the image code. The SMS button checks the phone and image code before requesting
 * a text, and the bind button checks every field before calling the WeChat login with the phone,
 * SMS code and profile details. A successful login goes through the base class's onLoginSuccess,
 * and once the user profile arrives the screen posts CloseLoginPageEvent and closes.
 */
package com.gallevik.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.gallevik.app.R;
import com.gallevik.app.bean.UserBean;
import com.gallevik.app.bean.WeChatLoginSecurity;
import com.gallevik.app.bean.WeChatUserInfo;
import com.gallevik.app.bean.WechatLoginToken;
import com.gallevik.app.eventbus.CloseLoginPageEvent;
import com.gallevik.app.mvp.model.IWeChatTokenModel;
import com.gallevik.app.mvp.model.imp.WeChatTokenModelImp;
import com.gallevik.app.mvp.presenter.ISMSAuthCodePresenter;
import com.gallevik.app.mvp.presenter.imp.SMSAuthCodePresenterImp;
import com.gallevik.app.mvp.view.ISMSAuthCodeView;
import com.gallevik.app.mvp.view.IWeChatTokenView;
import com.gallevik.app.utils.ImageUtils;
import com.gallevik.app.utils.RegexUtils;
import com.gallevik.app.widget.CircleImageView;
import com.gallevik.app.widget.ImageVerCodeView;
import com.gallevik.app.widget.TimeDownTextView;

import org.greenrobot.eventbus.EventBus;

public class BindAccountActivity extends BaseLoginActivity implements IWeChatTokenView, ISMSAuthCodeView, View.OnClickListener {
    private IWeChatTokenModel mWeChatTokenModel;
    private ISMSAuthCodePresenter mSMSPresenter;

    private CircleImageView mImageView;
    private ImageView mAccountWarning;
    private EditText mPhoneNum, mVerCode, mSMSVerCode;
    private TimeDownTextView mGetSMSCode;
    private ImageVerCodeView mVerCodeImg;
    private Button mBindBtn;
    private WechatLoginToken mToken;
    private WeChatUserInfo mWeChatUserInfo;

    @Override
    public int setTitleText() {
        return R.string.txt_bind_account;
    }

    @Override
    public int initContent() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void initView() {
        // The base initView creates the user presenter and preference helper that onLoginSuccess
        // needs later.
        super.initView();
        // The activity must be started with extras holding a serializable WechatLoginToken under
        // wechat_token; the access token and openid are read from it.
        mToken = (WechatLoginToken) getIntent().getExtras().getSerializable("wechat_token");
        mWeChatTokenModel = new WeChatTokenModelImp(this);
        mSMSPresenter = new SMSAuthCodePresenterImp(this);

        mImageView = (CircleImageView) findViewById(R.id.avatar);
        mPhoneNum = (EditText) findViewById(R.id.mobile);
        mVerCode = (EditText) findViewById(R.id.verification_code);
        mSMSVerCode = (EditText) findViewById(R.id.sms_ver_code);
        mGetSMSCode = (TimeDownTextView) findViewById(R.id.get_ver_code);
        mAccountWarning = (ImageView) findViewById(R.id.account_warning);
        mBindBtn = (Button) findViewById(R.id.bind_btn);

        mBindBtn.setOnClickListener(this);
        mGetSMSCode.setOnClickListener(this);

        mVerCodeImg = (ImageVerCodeView) findViewById(R.id.code_img);

        // The profile request is posted so it runs after initView returns; its result fills
        // mWeChatUserInfo, which binding requires.
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                mWeChatTokenModel.getUserInfo(mToken.getAccess_token(), mToken.getOpenid());
            }
        });

        mVerCodeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVerImage();
            }
        });

        mPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNum = s.toString();
                // This runs on every edit, so each time the text forms a valid mobile number the
                // warning hides and a new image code is loaded.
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
    }

    @Override
    public void onGetWeChatLoginToken(WechatLoginToken token) {

    }

    @Override
    public void onGetWeChatUserInfo(WeChatUserInfo info) {
        // Keeps the profile for the bind call; the nickname, avatar URL and sex are all sent from
        // it.
        mWeChatUserInfo = info;
        ImageUtils.loadHttpImage(info.getHeadimgurl(), mImageView);
    }

    @Override
    public void onGetSMSCode() {
        hideLoading();
        // The countdown on the button starts only after the SMS request succeeds.
        mGetSMSCode.start();
    }

    @Override
    public void onCheckedSMSCode() {

    }

    /**
     * Re-enables the bind button and phone field that checkAllInput disabled while the login
     * request was pending.
     */
    @Override
    public void onError(String msg) {
        hideLoading();
        showError(null, msg);
        mBindBtn.setEnabled(true);
        mPhoneNum.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_btn:
                checkAllInput();
                break;
            case R.id.get_ver_code:
                geSMSVerCode();
                break;
        }
    }

    /**
     * Returns false and shows the phone-number hint when the field does not match the exact mobile
     * pattern.
     */
    private boolean checkPhoneNum() {
        boolean isChecked = true;
        String phoneNum = getValue(mPhoneNum);
        if (!RegexUtils.isMobileExact(phoneNum)) {
            showError(getResources().getString(R.string.txt_tips_input_phone_num));
            isChecked = false;
        }
        return isChecked;
    }

    /**
     * Requires a valid phone number and an image code of at least one character; only the first
     * failing check shows its hint.
     */
    private boolean checkPhoneAndVerCode() {
        if (checkPhoneNum()) {
            String verCode = mVerCode.getText().toString();
            if (verCode.length() < 1) {
                showError(getResources().getString(R.string.txt_tips_input_ver_code));
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * The SMS code must have at least 6 characters. If the WeChat profile has not arrived yet, it
     * is requested again and the user must tap bind once more.
     */
    private void checkAllInput() {
        if (checkPhoneAndVerCode()) {
            String smsCode = getValue(mSMSVerCode);
            if (smsCode.length() < 6) {
                showError(getResources().getString(R.string.txt_tips_input_sms_ver_code));
            } else if (mWeChatUserInfo == null) {
                mWeChatTokenModel.getUserInfo(mToken.getAccess_token(), mToken.getOpenid());
            } else {
                showLoading();
                // The button and phone field stay disabled until onError re-enables them or the
                // screen closes after success.
                mBindBtn.setEnabled(false);
                mPhoneNum.setEnabled(false);
                mWeChatTokenModel.weChatLogin(mToken.getOpenid(), getValue(mPhoneNum), smsCode, mWeChatUserInfo.getNickname(), mWeChatUserInfo.getHeadimgurl(), mWeChatUserInfo.getSex());
            }
        }
    }

    @Override
    public void onWeChatLogged(WeChatLoginSecurity s) {
        // The returned security data and its mobile number go to the base class, which saves the
        // login and requests the user profile.
        onLoginSuccess(s, s.getMobile());
    }

    @Override
    public void onGetUserInfo(UserBean userData) {
        // The base handling stores the profile and posts the login events before the login pages
        // are told to close.
        super.onGetUserInfo(userData);
        EventBus.getDefault().post(new CloseLoginPageEvent());
        onBackPressed();
    }

    /**
     * A new image code is requested only for a valid phone number, which is passed to the loader.
     */
    private void loadVerImage() {
        if (checkPhoneNum()) {
            mVerCodeImg.loadImage(getValue(mPhoneNum));
        }
    }

    /**
     * The SMS request needs both the phone number and the typed image code; the spinner is cleared
     * in onGetSMSCode or onError.
     */
    private void geSMSVerCode() {
        if (checkPhoneAndVerCode()) {
            showLoading();
            mSMSPresenter.getSMSAuthCode(getValue(mPhoneNum), getValue(mVerCode));
        }
    }
}
