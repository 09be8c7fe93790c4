/*
 * Shows an account screen with the logged-in user's nickname and name, and opens other screens for
 * editing the nickname, changing the password and managing addresses. onCreate sets the layout,
 * binds the views, then fills them in initData. This order matters because the fields stay null
 * until ButterKnife.bind runs. A click on the nickname row sends the current text in a bundle with
 * request code 1. When that screen returns, onActivityResult writes the returned "datas" string
 * back into the nickname view.
 */
package com.gallevik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.UserInfo;
import com.gallevik.utils.ChhUtils;

public class MyAccountActivity extends BaseActivity {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.account_me_username)
    TextView accountMeUsername;
    @Bind(R.id.account_me_username_ly)
    RelativeLayout accountMeUsernameLy;
    @Bind(R.id.account_me_phone_number)
    TextView accountMePhoneNumber;
    @Bind(R.id.account_me_phone_number_ly)
    RelativeLayout accountMePhoneNumberLy;
    @Bind(R.id.account_me_update_password)
    RelativeLayout accountMeUpdatePassword;
    @Bind(R.id.account_me_manage_address)
    RelativeLayout accountMeManageAddress;
    private Intent intent;
    /**
     * Read once, when the activity object is constructed, so a later login change is not seen
     * until a new instance is created. initData dereferences it and its data without null checks.
     */
    private UserInfo userInfo = CheHHApplication.getInstance().getLoginUser();
    Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_me);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Created once and reused for every nickname click. Each click overwrites the "name" key.
        bundle = new Bundle();
        topTitle.setText(getResources().getString(R.string.my_account));
        //昵称应为Nickname
        accountMeUsername.setText(userInfo.getData().getNickname());
        // The second text view is filled from getName(), not from the nested data object used for
        // the nickname.
        accountMePhoneNumber.setText(userInfo.getName());
    }

    @OnClick({R.id.get_back, R.id.account_me_username_ly, R.id.account_me_phone_number_ly, R.id.account_me_update_password, R.id.account_me_manage_address})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.account_me_username_ly:
                bundle.putString("name",accountMeUsername.getText().toString());
                // Request code 1 must match the case in onActivityResult, or the edited nickname
                // will not be shown on return.
                ChhUtils.SwitchActivity(this, UpdateUaerNameActivity.class, bundle, 1);
                break;
            case R.id.account_me_update_password:
                ChhUtils.SwitchActivity(this, VerificationPhoneNumber.class, null);
                break;
            case R.id.account_me_manage_address:
                ChhUtils.SwitchActivity(this, MyGoodAddressActivity.class, null);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the started screen finishes without setting a result intent, for
        // example on a back press. In that case the nickname view keeps its old text.
        if(data!=null){
            // This local bundle hides the field of the same name. Only the returned extras are
            // read here.
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case 1:
                    // If the returned extras have no "datas" key, getString yields null and the
                    // view is cleared.
                    accountMeUsername.setText(bundle.getString("datas"));
                    break;
            }
        }
    }
}
