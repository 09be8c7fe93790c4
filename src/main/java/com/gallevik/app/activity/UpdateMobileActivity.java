/*
 * Changes the user's phone number in two steps on a ViewPager. Page 0 verifies the current number
 * with an SMS code; page 1 takes the new number and its SMS code. What the submit button does
 * depends on the visible page: on page 0 the code goes to checkSMSAuthCode, and onCheckedSMSCode
 * then moves to page 1. On page 1 the input is validated and sent to editUserMobile. onEditSuccess
 * updates the cached user, posts UpdateMobileEvent, saves the user data and finishes with
 * RESULT_OK once the success snackbar is dismissed.
 */
package com.gallevik.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.UserBean;
import com.gallevik.app.eventbus.UpdateMobileEvent;
import com.gallevik.app.mvp.presenter.ISMSAuthCodePresenter;
import com.gallevik.app.mvp.presenter.IUserEditPresenter;
import com.gallevik.app.mvp.presenter.imp.SMSAuthCodePresenterImp;
import com.gallevik.app.mvp.presenter.imp.UserEditPresenterImp;
import com.gallevik.app.mvp.view.ISMSAuthCodeView;
import com.gallevik.app.mvp.view.IUserEditView;
import com.gallevik.app.utils.RegexUtils;
import com.gallevik.app.utils.SPUtils;
import com.gallevik.app.widget.ControlSlipViewPager;
import com.gallevik.app.widget.TimeDownTextView;
import com.gallevik.app.widget.ViewPagerAdapter;
import com.lc.tsnackbar.TSnackbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateMobileActivity extends BaseActivity implements ISMSAuthCodeView, View.OnClickListener, IUserEditView {
    private View mStepOne;
    private View mStepTwo;

    private TextView mCurMobile;
    private EditText mCurSMSCode;
    private EditText mNewMobile;
    private EditText mNewSMSCode;

    private TimeDownTextView mCurTimeDown;
    private TimeDownTextView mNewCurTimeDown;

    private ViewPagerAdapter mPagerAdapter;
    private ControlSlipViewPager mViewPager;
    private Button mSubmit;

    private ISMSAuthCodePresenter mSmsCodePresenter;
    private IUserEditPresenter mUserEditPresenter;

    private SPUtils spUtils;

    @Override
    public int initContent() {
        return R.layout.activity_update_mobile;
    }

    @Override
    public int setTitleText() {
        return R.string.txt_update_mobile;
    }

    @Override
    public void initView() {
        spUtils = new SPUtils(this);
        mUserEditPresenter = new UserEditPresenterImp(this);
        mSmsCodePresenter = new SMSAuthCodePresenterImp(this);
        mViewPager = (ControlSlipViewPager) findViewById(R.id.pager);
        // Swiping is turned off; the only page change in this code is setCurrentItem(1) in
        // onCheckedSMSCode.
        mViewPager.setPagingEnabled(false);
        mStepOne = getLayoutInflater().inflate(R.layout.update_mobile_step1, null);
        mCurMobile = (TextView) mStepOne.findViewById(R.id.phone_number);
        mCurTimeDown = (TimeDownTextView) mStepOne.findViewById(R.id.cur_ver_code);
        mCurSMSCode = (EditText) mStepOne.findViewById(R.id.cur_sms_code);
        // Without loaded user data the current-number label stays blank, and both submit and
        // sending codes do nothing.
        if (App.getUserData() != null && App.getUserData().getUser() != null) {
            mCurMobile.setText(RegexUtils.phoneNumPrivacy(App.getUserData().getUser().getMobile()));
        }
        mStepTwo = getLayoutInflater().inflate(R.layout.update_mobile_step2, null);
        mNewMobile = (EditText) mStepTwo.findViewById(R.id.new_mobile);
        mNewCurTimeDown = (TimeDownTextView) mStepTwo.findViewById(R.id.new_ver_code);
        mNewSMSCode = (EditText) mStepTwo.findViewById(R.id.new_sms_code);
        List<View> viewList = new ArrayList<>();
        viewList.add(mStepOne);
        viewList.add(mStepTwo);
        mPagerAdapter = new ViewPagerAdapter(viewList);
        mViewPager.setAdapter(mPagerAdapter);
        mSubmit = (Button) findViewById(R.id.submit);
        mSubmit.setOnClickListener(this);
        mCurTimeDown.setOnClickListener(this);
        mNewCurTimeDown.setOnClickListener(this);
    }

    @Override
    public void onGetSMSCode() {
        // The countdown to start is chosen by the visible page. Each send button is inflated into
        // one page, so this starts the timer next to the button that asked for the code.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                mCurTimeDown.start();
                break;
            case 1:
                mNewCurTimeDown.start();
                break;
        }
    }

    @Override
    public void onCheckedSMSCode() {
        mViewPager.setCurrentItem(1);
        // The submit button is relabelled for the final step; it then drives editUserMobile
        // instead of the code check.
        mSubmit.setText("完成");
    }

    @Override
    public void onError(String errorMsg) {
        showError(errorMsg);
        // Submit is re-enabled here because step two disables it while the edit request is
        // pending.
        mSubmit.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cur_ver_code:
                // The type strings passed here must match the cases in sendSMSCode; any other
                // value sends nothing.
                sendSMSCode("VetifyOldMobile");
                break;
            case R.id.new_ver_code:
                sendSMSCode("UserChangeMobile");
                break;
            case R.id.submit:
                if (App.getUserData() == null || App.getUserData().getUser() == null) {
                    break;
                }
                // The stored mobile is needed only for the page 0 check, which verifies the code
                // against the current number.
                String mobile = App.getUserData().getUser().getMobile();
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        if (TextUtils.isEmpty(getValue(mCurSMSCode))) {
                            showError("请输入短信验证码");
                        } else {
                            mSmsCodePresenter.checkSMSAuthCode(mobile, getValue(mCurSMSCode));
                        }
                        break;
                    case 1:
                        // The new number is validated before the code, and the first failing check
                        // shows its message and stops without a request.
                        if (!RegexUtils.isMobileExact(getValue(mNewMobile))) {
                            showError("请输入正确的新手机号码");
                            break;
                        }
                        if (TextUtils.isEmpty(getValue(mNewSMSCode))) {
                            showError("请输入短信验证码");
                            break;
                        }
                        mUserEditPresenter.editUserMobile(getValue(mNewMobile), getValue(mNewSMSCode));
                        // Submit stays disabled until onError re-enables it or onEditSuccess
                        // finishes the screen, which blocks a second edit request.
                        mSubmit.setEnabled(false);
                        break;
                }
                break;
        }
    }

    private void sendSMSCode(String type) {
        if (App.getUserData() == null || App.getUserData().getUser() == null) {
            return;
        }
        switch (type) {
            case "VetifyOldMobile":
                String mobile = App.getUserData().getUser().getMobile();
                // The code for the old number goes to the stored mobile, so the user never types
                // it.
                mSmsCodePresenter.getSMSAuthCode(mobile, "", type);
                break;
            case "UserChangeMobile":
                // The new number has to pass isMobileExact before a code is requested for it; the
                // countdown starts only when onGetSMSCode reports success.
                if (!RegexUtils.isMobileExact(getValue(mNewMobile))) {
                    showError("请输入正确的新手机号码");
                    return;
                }
                mSmsCodePresenter.getSMSAuthCode(getValue(mNewMobile), "", type);
                break;
        }
    }

    @Override
    public void onEditSuccess() {
        // The code field is locked so it cannot be edited while the success snackbar is showing.
        mNewSMSCode.setEnabled(false);
        mNewSMSCode.setCursorVisible(false);
        mNewSMSCode.setFocusable(false);
        mNewSMSCode.setFocusableInTouchMode(false);
        // There is no null check here; the user data is assumed to be present, as it was when
        // submit was pressed.
        UserBean user = App.getUserData().getUser();
        // The in-memory user is updated first, so the event and the object saved under "UserData"
        // both carry the new number.
        user.setMobile(getValue(mNewMobile));
        EventBus.getDefault().post(new UpdateMobileEvent(getValue(mNewMobile)));
        spUtils.putObject("UserData", App.getUserData());
        showSuccess("更换手机号码成功", new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar transientBottomBar, int event) {
                // The result is set before finish so the caller sees RESULT_OK once the snackbar
                // is dismissed.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
