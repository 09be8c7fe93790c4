/*
 * Runs the first registration step: the user enters a phone number, asks the server for a
 * verification code, and types the code in. getCode stores the parsed server reply and the phone
 * number it was requested for, and setOnClicks later compares both against the current input. The
 * Next button does nothing until a reply has arrived. When the code and the number both match, the
 * reply and the number are handed to RegistertwoActivity in a Bundle.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.R;
import com.gallevik.listeners.MyTextWatcher;
import com.gallevik.model.CodeInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.MyCountTimer;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;

    @Bind(R.id.et_code)
    ClearEditText etCode;
    @Bind(R.id.send_code)
    Button sendCode;
    @Bind(R.id.phone_number)
    ClearEditText phoneNumber;
    @Bind(R.id.next_stap_bt)
    Button nextStapBt;
    @Bind(R.id.tv_xieyiqian)
    TextView tvXieyiqian;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;

    MyTextWatcher textWatcher ;
    /**
     * Null until the first successful HTTP reply arrives, so Next stays silent until a code has
     * been requested.
     */
    private CodeInfo codeInfo;
    /**
     * Phone number the current code was requested for; if the user edits the number afterwards,
     * Next reports a wrong code.
     */
    private String codePhone;
    /**
     * Wraps the send-code button and is started only after the server confirms the code was sent.
     */
    private MyCountTimer timer;
    WaitingDialog dialog ;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verification_phone);
        // Must run before initData, which dereferences the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        dialog=new WaitingDialog(this);
        timer = new MyCountTimer(sendCode);
        tvXieyiqian.setText("注册意味着您同意了");
        tvXieyi.setText("用户协议");
        topTitle.setText("注册");
        // Each watcher gets both fields and the Next button, whichever field it listens to.
        List<EditText> editData = new ArrayList<EditText>();
        editData.add(phoneNumber);
        editData.add(etCode);
        phoneNumber.addTextChangedListener(new MyTextWatcher(editData,nextStapBt));
        etCode.addTextChangedListener(new MyTextWatcher(editData,nextStapBt));
    }

    @OnClick({ R.id.next_stap_bt, R.id.get_back, R.id.send_code, R.id.tv_xieyi })
    void setOnClicks(View view){
        switch (view.getId()){
            case R.id.next_stap_bt:
                // With no reply yet, the click ends silently without a toast.
                if(codeInfo!=null) {
                    // The typed code is trimmed before comparison but the phone number is compared
                    // exactly as typed, so " 1234" matches a code of "1234" while a trailing space
                    // on the number does not.
                    if(etCode.getText().toString().trim().equals(codeInfo.getData())
                            && phoneNumber.getText().toString().equals(codePhone)){
                        Bundle bundle = new Bundle();
                        // RegistertwoActivity reads these two values back under the same keys,
                        // "datas" and "phoneNumber".
                        bundle.putParcelable("datas", codeInfo);
                        bundle.putString("phoneNumber",phoneNumber.getText().toString());
                        ChhUtils.SwitchActivity(RegisterActivity.this,RegistertwoActivity.class,bundle);
                    }else {
                        ToastUtils.show("验证码不正确",3);
                    }
                }
                break;
            case R.id.get_back : finish();
                break;
            case R.id.send_code ://get codeinfo
                // Only a number that passes isMobileNO triggers a request; anything else shows the
                // phone-number error.
                if (ChhUtils.isMobileNO(phoneNumber.getText().toString())){
                    getCode(phoneNumber.getText().toString());
                }else{
                    ToastUtils.show(R.string.error_phone_number,3);
                }
                break;
            default:
                break;
        }

    }

    public void getCode(final String phone){
        HttpUtils.doGet(API.getregcaptchapathApi + "?phoneNumber=" + phone, new RequestListener() {
            @Override
            public void onStart() {
                ToastUtils.show("正在发送...",2);
            }

            @Override
            public void onSuccess(String response) {
                // Both fields are replaced on every reply, including replies whose code is not 1,
                // so Next then compares against that reply's data.
                codeInfo = new Gson().fromJson(response, CodeInfo.class);
                codePhone = phone;
                // A code of 1 is the only case that starts the resend timer.
                if(codeInfo.getCode()==1){
                    ToastUtils.show("验证码已发送",3);
                    timer.start();
                }else {
                    ToastUtils.show(codeInfo.getDesc(),3);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(errorMsg,3);
            }
        },false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is always non-null here because initData creates it during onCreate.
        timer.onFinish();
    }
}
