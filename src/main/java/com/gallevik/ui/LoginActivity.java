/*
 * Drives the login screen: it fills in saved credentials and submits them again, posts the phone
 * number and password to the login API, caches the parsed user on success, and registers a push
 * alias before opening MainActivity when the user has a device id. On success, login either
 * switches screens at once or calls setAlias. setAlias sends the alias to the server through
 * setTokens and queues a message for mHandler to register it with the push library. mAliasCallback
 * receives that result and can queue the same message again. The shared waiting dialog covers each
 * login request.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.listeners.MyTextWatcher;
import com.gallevik.model.CodeInfo;
import com.gallevik.model.UserInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.LogUtils;
import com.gallevik.utils.SharedPreferencesUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.ConfirmDialog;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class LoginActivity extends AppCompatActivity {

    @Bind(R.id.login_register) TextView loginRegister;
    @Bind(R.id.login_commit) Button loginCommit;
    @Bind(R.id.et_name) ClearEditText etName;
    @Bind(R.id.et_password) ClearEditText etPassword;
    /**
     * Created in initData; login shows it when the request starts and dismisses it in both
     * onSuccess and onError.
     */
    WaitingDialog dialog;
    ConfirmDialog confirmDialog;
    //设置极光
    private final static int MSG_SET_ALIAS = 1001;
    /**
     * Alphabet for getRndStr: 10 digits plus 26 lowercase letters, 36 characters, each drawn with
     * equal chance.
     */
    private final static String CHARS=  "0123456789abcdefghijklmnopqrstuvwxyz";

    /**
     * Shared by all instances and used only by getRndStr.
     */
    private final static Random RANDOM = new Random();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Binding must run before initData, which reads the bound fields and would otherwise find
        // them null.
        ButterKnife.bind(this);
        initData();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs on every return to this screen, so a cached userinfo triggers a fresh login each time.
     * The cached pass is the value last sent to the server, which is already hashed, so it goes to
     * login unchanged.
     */
    @Override protected void onResume() {
        super.onResume();

        if(SharedPreferencesUtils.getObject("userinfo", UserInfo.class)!=null){
            UserInfo info = SharedPreferencesUtils.getObject("userinfo", UserInfo.class);
            etName.setText(info.getName());
            etPassword.setText(info.getPass());
            if(ChhUtils.isConnected(this)){
                login(info.getName(),info.getPass());
            }else{
                ToastUtils.show("没有网络",3);
            }
        }
    }

    private void initData() {
        dialog = new WaitingDialog(this);
        confirmDialog = new ConfirmDialog(this);
        ChhUtils.setUnderline(this,loginRegister,getResources().getString(R.string.register));
        List<EditText> list = new ArrayList<>();
        list.add(etName);
        list.add(etPassword);
        // Each watcher is given both fields and the commit button, so either field's edits can be
        // checked against both inputs.
        etName.addTextChangedListener(new MyTextWatcher(list, loginCommit));
        etPassword.addTextChangedListener(new MyTextWatcher(list, loginCommit));
        // An optional name extra from the starting intent prefills the phone field.
        if(getIntent().getStringExtra("name")!=null)
            etName.setText(getIntent().getStringExtra("name"));
    }

    @OnClick({R.id.login_commit, R.id.login_register}) void setOnClick(View view) {
        String password;
        switch (view.getId()) {
            case R.id.login_commit:
                if(etName.getText().toString().length()>0&&etPassword.getText().length()>0){
                    String input = etPassword.getText().toString().trim();
                    UserInfo saved = SharedPreferencesUtils.getObject("userinfo", UserInfo.class);
                    // The field may hold the stored hash that onResume filled in. If the typed
                    // text equals that hash, it is sent as-is so it is not hashed twice; otherwise
                    // the plain input is MD5-hashed. An untouched prefilled field resends the
                    // saved value, while a newly typed password sends its MD5.
                    password = (saved != null && input.equals(saved.getPass())) ? input : ChhUtils.MD5(input);
                    if(ChhUtils.isConnected(this))
                    login(etName.getText().toString().trim(),password);
                    else
                    ToastUtils.show("没有网络",3);
                }else
                ToastUtils.show("用户名或密码不能为空",3);
                break;
            case R.id.login_register:
                ChhUtils.SwitchActivity(LoginActivity.this, RegisterActivity.class, null);
                break;
        }
    }

    //登录
    public void login(final String name,final String password) {
        // Sets the waiting text first; onStart then shows the dialog once the request begins.
        dialog.showInfo("正在登录");
        final RequestMap params = new RequestMap();
        params.put("phoneNumber",name);
        params.put("pwd",password);
        params.put("terminalType","2");
        params.put("phoneType","2");
        HttpUtils.doPost(API.loginApi, params, new RequestListener() {
            @Override public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String response) {
                // The name and the password actually sent are written onto the parsed object, so
                // the cached copy can later drive onResume's automatic login.
                UserInfo userInfo = new Gson().fromJson(response,UserInfo.class);
                userInfo.setName(name);
                userInfo.setPass(password);

                userInfo.setLoginOut(true);
                // Only code 1 counts as success; any other code leaves the cache and the screen
                // unchanged and shows a failure toast.
                if(userInfo.getCode()==1){
                    //登陆成功缓存
                    SharedPreferencesUtils.setObject("userinfo", userInfo);
                    CheHHApplication.getInstance().setLoginUser(userInfo);
                    //跳转
                    if(userInfo.getData().getDeviceid()!=null){
                        setAlias(userInfo);
                    }else{
                        ChhUtils.SwitchActivity(LoginActivity.this, MainActivity.class, null);
                        LoginActivity.this.finish();
                    }
                }else{
                    ToastUtils.show("登录失败",3);
                }
                // Dismissed after both branches, including after the screen switch has been
                // requested.
                dialog.dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                dialog.dismiss();
                ToastUtils.show("登录失败",3);
            }
        },false);
    }

    /**
     * Sends the alias as the push token together with the user, vehicle and device ids. Only a
     * response code of 1 opens MainActivity; otherwise the user stays on the login screen, whose
     * dialog login has already dismissed.
     */
    private void setTokens(final UserInfo userInfo,String id) {
        final RequestMap params = new RequestMap();
        params.put("token",id);
        params.put("uid",userInfo.getData().getId());
        params.put("vid",userInfo.getData().getVehicleid());
        params.put("deviceid",userInfo.getData().getDeviceid());
        HttpUtils.doPost(API.sendtokenAPI, params, new RequestListener() {
            @Override public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                CodeInfo info = new Gson().fromJson(response,CodeInfo.class);
                if(info.getCode()==1){
                    ChhUtils.SwitchActivity(LoginActivity.this, MainActivity.class, null);
                    LoginActivity.this.finish();
                }else{
                    ToastUtils.show("登录失败",3);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show("登录失败",3);
            }
        },true);
    }

    /**
     * Reuses the stored alias or creates a 40-character random one, checks it, stores it, then
     * sends it to the server and queues its registration. An empty or invalid alias stops here
     * with a toast, so MainActivity is not opened.
     */
    private void setAlias(UserInfo userInfo) {
        String alias = null;
        if(SharedPreferencesUtils.getString("alias")!=null){
            alias = SharedPreferencesUtils.getString("alias");
        }else {
            alias = getRndStr(40);
        }
        // 调用 Handler 来异步设置别名
        if (TextUtils.isEmpty(alias)) {
            ToastUtils.show("alia不能为空",3);
            return;
        }
        if (!ChhUtils.isValidTagAndAlias(alias)) {
            ToastUtils.show("alia格式不正确",3);
            return;
        }
        // Saved before any request, so later logins reuse the same alias.
        SharedPreferencesUtils.setString("alias", alias);
        setTokens(userInfo, alias);
        // Registration goes through mHandler rather than a direct call, so the retry path in
        // mAliasCallback can post the same message again.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    //极光推送
    //设置标的回调
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        // Code 0 needs no action; any code other than 0 and the retry case is only logged.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    break;

                case 6002:
                    // 超时，60秒后重试
                    if (ChhUtils.isConnected(getApplicationContext())) {
                        // Posts MSG_SET_ALIAS again with the same alias after 1000 * 60 = 60000
                        // ms, which reruns registration through handleMessage; without a
                        // connection it gives up with a toast.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        ToastUtils.show("没有网络",3);
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtils.E(logs);
            }
        }

    };

    /**
     * Handles only MSG_SET_ALIAS, whose obj must be the alias String. It prints the alias and
     * registers it with no tags, and the result goes to mAliasCallback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    System.out.println("设置成功"+msg.obj.toString());
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    LogUtils.E("Unhandled msg - " + msg.what);
            }
        }
    };
    /**
     * Builds an n-character string from independent picks in CHARS; n = 40 gives 36^40 possible
     * values, and n of 0 or less returns an empty string.
     */
    private String getRndStr(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; ++i) {
            char ch = CHARS.charAt(RANDOM.nextInt(CHARS.length()));
            sb.append(ch);
        }
        return sb.toString();
    }
  
}
