/*
 * Lets the user enter a redeem code, submits it through the redeem model and shows a fading-in
 * success panel that describes the card extension and coupon granted. The redeem button is enabled
 * only while the code field holds text, and it is disabled while a request is running until
 * onRedeem or onError enables it again. After a success the user-info presenter fetches fresh user
 * data. onGetUserInfo copies the new VIP expiry into the app-wide user data and posts
 * UpdateEffDateEvent so other screens can refresh. Links in the success panel open the card and
 * coupon screens.
 */
package com.gallevik.app.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.RedeemSuccessBean;
import com.gallevik.app.bean.UserBean;
import com.gallevik.app.bean.UserData;
import com.gallevik.app.eventbus.UpdateEffDateEvent;
import com.gallevik.app.mvp.model.IRedeemModel;
import com.gallevik.app.mvp.model.imp.RedeemModelImp;
import com.gallevik.app.mvp.presenter.IUserInfoPresenter;
import com.gallevik.app.mvp.presenter.imp.UserInfoPresenterImp;
import com.gallevik.app.mvp.view.IRedeemView;
import com.gallevik.app.mvp.view.IUserInfoView;

import org.greenrobot.eventbus.EventBus;

public class RedeemCodeActivity extends BaseActivity implements IRedeemView,View.OnClickListener,IUserInfoView {
    private Button mRedeemBtn;
    private EditText mCode;
    private ViewGroup mSuccessGroup;
    private Animation mAnimation;
    private IRedeemModel mRedeemModel;
    private TextView mTitle;
    private RadioButton mCard;
    private RadioButton mCoupon;
    private IUserInfoPresenter mUserInfoPresenter;

    @Override
    public int setTitleText() {
        return R.string.txt_redeem_code;
    }

    @Override
    public int initContent() {
        return R.layout.activity_redeem_code;
    }

    @Override
    public void initView() {
        // Both the presenter and the model get this activity as their view, so their results come
        // back through onRedeem, onError and onGetUserInfo.
        mUserInfoPresenter = new UserInfoPresenterImp(this);
        mRedeemModel = new RedeemModelImp(this);
        mCode = (EditText) findViewById(R.id.redeem_code);
        mRedeemBtn = (Button) findViewById(R.id.redeem);
        mSuccessGroup = (ViewGroup) findViewById(R.id.success_group);
        mTitle = (TextView) findViewById(R.id.title);
        mCard = (RadioButton) findViewById(R.id.card);
        mCoupon = (RadioButton) findViewById(R.id.coupon);

        findViewById(R.id.look_card).setOnClickListener(this);
        findViewById(R.id.look_coupon).setOnClickListener(this);
        mCode.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                // Keeps the button off for an empty field, so a blank code is never submitted.
                if(TextUtils.isEmpty(s)){
                    mRedeemBtn.setEnabled(false);
                }else {
                    mRedeemBtn.setEnabled(true);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        mRedeemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputMethod(v);
                mRedeemModel.redeem(getValue(mCode));
                // Disabling the button after sending stops repeat taps from firing duplicate
                // requests. onRedeem or onError enables it again.
                v.setEnabled(false);
            }
        });
    }

    @Override
    public void onError(String msg) {
        // Enables the button again so the user can correct the code and retry.
        mRedeemBtn.setEnabled(true);
        showError(msg);
    }

    public void callChh(View view) {
        doCall("012345678");
    }

    @Override
    public void onRedeem(RedeemSuccessBean bean) {
        hideInputMethod(mCard);
        mRedeemBtn.setEnabled(true);
        // Clearing the field fires the text watcher, which disables the button again. The net
        // result is a disabled button until a new code is typed, despite the line above.
        mCode.setText("");
        setData(bean);
        // The animation is loaded only once. The first success also makes the hidden panel
        // visible, and later successes reuse the same animation on the already visible panel.
        if(mAnimation == null){
            mSuccessGroup.setVisibility(View.VISIBLE);
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        }
        mSuccessGroup.setAnimation(mAnimation);
        // The redeemed card may extend membership, so the user info is fetched again to pick up
        // the new expiry.
        mUserInfoPresenter.getUserInfo();
    }

    /**
     * Fills the success panel. The card and coupon rows are hidden when their values are empty.
     * For example, a card value of "30" gives a card line with the 30-day extension and a visible
     * card row, while an empty coupon hides the coupon row.
     */
    private void setData(RedeemSuccessBean bean) {
        mTitle.setText("恭喜您 "+ bean.getTitle() +" 兑换成功");
        if(TextUtils.isEmpty(bean.getCard())){
            findViewById(R.id.card_group).setVisibility(View.GONE);
        }else {
            mCard.setText("会员卡延期"+ bean.getCard() +"天");
            findViewById(R.id.card_group).setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(bean.getCoupon())){
            findViewById(R.id.coupon_group).setVisibility(View.GONE);
        }else {
            mCoupon.setText(bean.getCoupon());
            findViewById(R.id.coupon_group).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.look_card:
                to(CarkeeperActivity.class);
                break;
            case R.id.look_coupon:
                to(CouponActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetUserInfo(UserBean userData) {
        // The shared user object is updated before the event is posted, so subscribers that read
        // the app user data see the new expiry.
        App.getUserData().getUser().setVipFail(userData.getVipFail());
        EventBus.getDefault().post(new UpdateEffDateEvent(userData.getVipFail()));
    }

    @Override
    public void onGetUserData(UserData uesrData) {

    }
}
