/*
 * Runs the second registration step: it collects a nickname and a password entered twice, checks
 * them on the device, and posts them together with the phone number and verification code that the
 * first step passed in the intent. A reply with code 1 opens LoginActivity, and any other reply or
 * a network error shows a failure toast.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.R;
import com.gallevik.model.CodeInfo;
import com.gallevik.model.RegisterInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

public class RegistertwoActivity extends BaseActivity {

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_commit)
    Button topCommit;
    @Bind(R.id.tv_username)
    ClearEditText tvUsername;
    @Bind(R.id.tv_password)
    ClearEditText tvPassword;
    @Bind(R.id.tv_repassword)
    ClearEditText tvRepassword;
    @Bind(R.id.next_stap_bt)
    Button nextStapBt;
    WaitingDialog dialog ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registertwo);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        dialog=new WaitingDialog(this);
        topTitle.setText("注册");
    }

    @OnClick({R.id.next_stap_bt, R.id.get_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_stap_bt:
                // The checks run in a fixed order: username, then password, then the repeat. The
                // first one that fails shows its own toast and stops the click.
                if (!tvUsername.getText().toString().equals("") && tvUsername.getText().toString() != null) {
                    if (!tvPassword.getText().toString().equals("") && tvPassword.getText().toString() != null) {
                        // The repeat must equal the password exactly, so "abc" and "abc " count as
                        // different.
                        if(tvRepassword.getText().toString().equals(tvPassword.getText().toString())){
                            register(tvUsername.getText().toString(),tvPassword.getText().toString());
                        }else{
                            ToastUtils.show("两次密码不一致",3);
                        }
                    } else {
                        ToastUtils.show("密码不能为空",3);
                    }
                } else {
                    ToastUtils.show("用户名不能为空",3);
                }
                break;
            case R.id.get_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void register(final String username, final String password) {
        // Both extras come from RegisterActivity under the keys "datas" and "phoneNumber"; info is
        // dereferenced below, so the activity must be started with that parcel.
        final CodeInfo info = getIntent().getParcelableExtra("datas");
        RequestMap parmes = new RequestMap();
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        parmes.put("phoneNumber",phoneNumber);
        // Only the value returned by ChhUtils.MD5 goes into the request, not the typed password.
        parmes.put("pwd", ChhUtils.MD5(password));
        parmes.put("nickname", username);
        // The string concatenation turns whatever getData returns into text, so a null would be
        // sent as the text "null".
        parmes.put("identifying_code", ""+info.getData());     //验证码
        HttpUtils.doPost(API.registrationApi, parmes, new RequestListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                RegisterInfo codeInfo = new Gson().fromJson(response, RegisterInfo.class);
                // On success this activity moves on to LoginActivity without a bundle and does not
                // call finish itself.
                if (codeInfo.getCode() == 1) {
                    ChhUtils.SwitchActivity(RegistertwoActivity.this, LoginActivity.class, null);
                } else {
                    ToastUtils.show("注册失败",3);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // The message always points to the network; errorMsg is not shown.
                ToastUtils.show("注册失败,请检查网络",3);
            }
        },false);
    }


}
