/*
 * Screen where the logged-in user types a new password twice and submits it. onCreate inflates the
 * layout, binds the views through ButterKnife and then calls initData to attach text watchers;
 * setOnClicks handles back and commit. Commit reads the stored password of the login user from the
 * application object. update compares the two fields and, if they match, posts that old password
 * plus an MD5 of the new one, reporting the result in a toast. Back, from the bar or the hardware
 * key, shows a prompt asking whether to abandon the change.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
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
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class UpdatePassWordActivity extends BaseActivity{
	@Bind(R.id.get_back)
	LinearLayout getBack;
	@Bind(R.id.top_title)
	TextView topTitle;
	@Bind(R.id.new_psw)
	ClearEditText newPsw;
	@Bind(R.id.confirm_pwd)
	ClearEditText confirmPwd;
	@Bind(R.id.commit_update_pwd)
	Button commitUpdatePwd;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_psw);
		// Must come after setContentView, because binding looks the views up in the inflated
		// layout, and before initData, which uses the bound fields.
		ButterKnife.bind(this);
		initData();
	}
	private void initData() {
		topTitle.setText(getResources().getString(R.string.update_password));
		// Both fields share one list and one button, so whichever field changes, its watcher is
		// given the same pair.
		List<EditText> list = new ArrayList<>();
		list.add(newPsw);
		list.add(confirmPwd);
		newPsw.addTextChangedListener(new MyTextWatcher(list,commitUpdatePwd));
		confirmPwd.addTextChangedListener(new MyTextWatcher(list,commitUpdatePwd));
	}
	@OnClick({R.id.get_back,R.id.commit_update_pwd})
	void setOnClicks(View v)
	{
		switch (v.getId())
		{
			case R.id.get_back:
				ChhUtils.hintIsSave(this,"提示","是否放弃本次修改");
				break;
			case R.id.commit_update_pwd:	//提交修改
				// The old password comes from the cached login user, not from anything typed; the
				// new one is read from confirmPwd and checked against newPsw inside update.
				String old = CheHHApplication.getInstance().getLoginUser().getPass().toString();
				update(old,confirmPwd.getText().toString());
				break;
		}
	}
	private void update(String oldpwd,String newpwd) {

		// Example: newPsw "abc123" and confirmPwd "abc123" match, so a request is sent; "abc123"
		// against "abc124" shows the mismatch toast and sends nothing. Nothing is trimmed, so
		// trailing spaces count.
		if(newPsw.getText().toString().equals(newpwd))
		{
			RequestMap request = new RequestMap();
			request.put("oldpassword",oldpwd);
			request.put("newpassword",ChhUtils.MD5(newpwd));

			HttpUtils.doPost(API.updatePswApi, request, new RequestListener() {
				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(String response) {
					CodeInfo info = new Gson().fromJson(response,CodeInfo.class);
					// Only code 1 counts as success; any other code shows the same failure toast
					// as a request error.
					if(info.getCode() == 1)
					{
						ToastUtils.show("修改成功",3);
					}else{
						ToastUtils.show("修改失败",3);
					}
				}

				@Override
				public void onError(String errorMsg) {
					ToastUtils.show("修改失败",3);
				}
			},true);
		}else{
			ToastUtils.show("两次密码输入不一致",3);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key shows the same abandon prompt as the back bar.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			ChhUtils.hintIsSave(this,"提示","是否放弃本次修改");
		}

		return false;
	}

}
