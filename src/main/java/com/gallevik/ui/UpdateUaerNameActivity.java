/*
 * Screen for changing the user's nickname. initData fills the field from the "name" extra of the
 * launching intent, creates a waiting dialog and attaches a watcher to the field and the commit
 * button. On commit, updateUserName posts the trimmed nickname, with the login user's name under
 * "cellphone". The dialog is shown in onStart and dismissed on both success and error. On code 1
 * the activity sets RESULT_OK with the new nickname in the "datas" extra and finishes.
 */
package com.gallevik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.listeners.MyTextWatcher;
import com.gallevik.model.CodeInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class UpdateUaerNameActivity extends BaseActivity{
	@Bind(R.id.get_back)
	LinearLayout getBack;
	@Bind(R.id.top_title)
	TextView topTitle;
	@Bind(R.id.update_username_et)
	ClearEditText updateUsernameEt;
	@Bind(R.id.update_username_commit)
	Button updateUsernameCommit;
	WaitingDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_uaer_name);
		ButterKnife.bind(this);
		initData();

	}

	private void initData() {
		// Without the "name" extra, the field keeps whatever the layout gives it.
		if(getIntent().getStringExtra("name") != null)
		{
			updateUsernameEt.setText(getIntent().getStringExtra("name"));
		}
		// Created once here and reused by every request, so onStart and both result callbacks act
		// on the same dialog instance.
		dialog = new WaitingDialog(this);
		List<EditText> list = new ArrayList<>();
		list.add(updateUsernameEt);
		updateUsernameEt.addTextChangedListener(new MyTextWatcher(list,updateUsernameCommit));
	}

	@OnClick({R.id.get_back,R.id.update_username_commit})
	void setOnClicks(View v)
	{
		switch (v.getId())
		{
			case R.id.get_back:
				finish();
				break;
			case R.id.update_username_commit:	//提交修改
				updateUserName();
				break;
		}
	}
	public void updateUserName()
	{
		RequestMap request = new RequestMap();
		// Trimmed, so " abc " is sent as "abc"; the same trimmed text is returned to the caller on
		// success.
		request.put("nickname",updateUsernameEt.getText().toString().trim());
		request.put("cellphone", CheHHApplication.getInstance().getLoginUser().getName());
		// The dialog is shown in onStart and dismissed in both outcome callbacks, so each request
		// brackets it.
		HttpUtils.doPost(API.updateUserNameApi, request, new RequestListener() {
			@Override
			public void onStart() {
				dialog.show();
				dialog.showInfo("正在修改...");
			}

			@Override
			public void onSuccess(String response) {
				dialog.dismiss();
				CodeInfo info = new Gson().fromJson(response,CodeInfo.class);
				if(info.getCode() == 1)
				{
					ToastUtils.show("修改成功", 3);
					// Reuses the launching intent as the result, so its extras, including "name",
					// come back alongside "datas".
					Intent intent = getIntent();
					intent.putExtra("datas",updateUsernameEt.getText().toString().trim());
					setResult(RESULT_OK,intent);
					finish();
				}else{
					ToastUtils.show("修改失败",3);
				}
			}

			@Override
			public void onError(String errorMsg) {
				// Dismissed before the toast, so the dialog does not stay up after a failed
				// request.
				dialog.dismiss();
				ToastUtils.show("修改失败",3);
			}
		},true);
	}
}
