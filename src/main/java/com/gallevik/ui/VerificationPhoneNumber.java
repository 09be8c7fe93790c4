/*
 * Phone verification step before the password change screen. The send-code click checks the number
 * with ChhUtils.isMobileNO and calls getCode, which sends a GET with the number in the query
 * string; on success it starts the countdown on the send button and stores the parsed CodeInfo.
 * The next-step click compares the trimmed typed code with that stored CodeInfo's data and, on a
 * match, opens UpdatePassWordActivity. codeInfo is the state the two handlers share, so next-step
 * does nothing until a send has succeeded.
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

public class VerificationPhoneNumber extends BaseActivity{
	@Bind(R.id.get_back)
	LinearLayout getBack;
	@Bind(R.id.top_title)
	TextView topTitle;
	@Bind(R.id.phone_number)
	ClearEditText phoneNumber;
	@Bind(R.id.send_code)
	Button sendCode;
	@Bind(R.id.et_code)
	ClearEditText etCode;

	@Bind(R.id.next_stap_bt)
	Button nextStapBt;

	MyTextWatcher textWatcher;
	private CodeInfo codeInfo;

	WaitingDialog dialog;
	private MyCountTimer timer;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verification_phone);
		ButterKnife.bind(this);
		initData();
	}
	private void initData() {
		dialog = new WaitingDialog(this);
		// The timer is tied to sendCode and is created here, before any click can reach
		// timer.start.
		timer = new MyCountTimer(sendCode);
		// The title uses the update-password string, since this screen leads into the password
		// change.
		topTitle.setText(getResources().getString(R.string.update_password));

		List<EditText> list = new ArrayList<EditText>();
		list.add(phoneNumber);
		list.add(etCode);
		// Both watchers get the same list of two fields and the same next-step button.
		phoneNumber.addTextChangedListener(new MyTextWatcher(list,nextStapBt));
		etCode.addTextChangedListener(new MyTextWatcher(list,nextStapBt));

	}
	@OnClick({R.id.get_back,R.id.next_stap_bt,R.id.send_code})
	void setOnClicks(View view)
	{
		switch (view.getId())
		{
			case R.id.get_back:
				finish();
				break;
			case R.id.send_code:	//验证码
				// An invalid number shows the error toast and sends no request.
				if(ChhUtils.isMobileNO(phoneNumber.getText().toString()))
				{
					getCode(phoneNumber.getText().toString());
				}else{
					ToastUtils.show(R.string.error_phone_number,3);
				}
				break;

			case R.id.next_stap_bt:
				// Until getCode succeeds, codeInfo is null and this branch does nothing.
				if(codeInfo != null)
				{
					// Only the typed code is trimmed: with server data "4821", typed " 4821 "
					// matches, while "4812" shows the wrong-code toast.
					if(etCode.getText().toString().trim().equals(codeInfo.getData()))
					{
						ChhUtils.SwitchActivity(this,UpdatePassWordActivity.class,null);
					}else{
						ToastUtils.show("验证码不正确",3);
					}
				}
			break;
		}
	}
	public void getCode(String phone) {

		// The number is appended to the URL unencoded as the phoneNumber parameter, after
		// isMobileNO has accepted it.
		HttpUtils.doGet(API.send_codeApi +"?phoneNumber=" + phone, new RequestListener() {
			@Override
			public void onStart() {
				ToastUtils.show("正在发送...",2);
			}

			@Override
			public void onSuccess(String response) {
				ToastUtils.show("验证码已发送",3);
				timer.start();
				// Each successful send replaces codeInfo, so only the code from the latest send is
				// compared.
				codeInfo = new Gson().fromJson(response,CodeInfo.class);

			}

			@Override
			public void onError(String errorMsg) {
				ToastUtils.show(errorMsg,3);
			}
		},true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is always non-null here, because initData creates it during onCreate.
		timer.onFinish();
	}
}
