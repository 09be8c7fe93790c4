/*
 * Shows three on/off switches for a device's security settings and keeps them in step with a
 * server. On creation it fetches the current states for the logged-in user's device id and sets
 * each switch, with any nonzero field meaning on. When the user flips a switch, the SwitchView
 * callbacks toggleToOn and toggleToOff post the requested state to that switch's endpoint through
 * setLockcar. The switch itself changes only when the reply's code is "1". The type numbers 1, 2
 * and 3 tie each request back to scSv, ysSv and wlSv.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.SwitchView;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityMaxActivity extends BaseActivity implements SwitchView.OnStateChangedListener {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.sc_sv)
    SwitchView scSv;
    @Bind(R.id.ys_sv)
    SwitchView ysSv;
    @Bind(R.id.wl_sv)
    SwitchView wlSv;
    /**
     * Passed as coordinates only in the wl_sv request (type 3); the other types send 0.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_max);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        topTitle.setText("安全卫士");
        // The activity listens on all three switches, and toggleToOn and toggleToOff tell them
        // apart by view id.
        scSv.setOnStateChangedListener(this);
        ysSv.setOnStateChangedListener(this);
        wlSv.setOnStateChangedListener(this);
        // The device id comes from the application's logged-in user, so a user must be logged in
        // before this screen opens.
        HttpUtils.doGet(API.securityAPI + "?deviceid=" + CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), new RequestListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // Gson parses the reply into SecurityInfo. The field enclosure drives wlSv,
                // visiable drives ysSv and locked drives scSv.
                SecurityInfo info = new Gson().fromJson(response, SecurityInfo.class);
                // A code other than 1, or missing data, leaves all switches in their initial
                // state.
                if (info.getCode() == 1 && info.getData() != null) {
                    if (info.getData().getEnclosure() != 0) {
                        wlSv.toggleSwitch(true);
                    } else {
                        wlSv.toggleSwitch(false);
                    }
                    if (info.getData().getVisiable() != 0) {
                        ysSv.toggleSwitch(true);
                    } else {
                        ysSv.toggleSwitch(false);
                    }
                    if (info.getData().getLocked() != 0) {
                        scSv.toggleSwitch(true);
                    } else {
                        scSv.toggleSwitch(false);
                    }
                }

            }

            @Override
            public void onError(String errorMsg) {

            }
        },true);
    }

    /**
     * openOrClose 1 means on here. The type picks the switch and endpoint: 1 is scSv with
     * lockcarAPI, 2 is ysSv with shadowtimeAPI, and 3 is wlSv with enclosureAPI.
     */
    @Override
    public void toggleToOn(View view) {
        switch (view.getId()) {
            case R.id.sc_sv:
                setLockcar(API.lockcarAPI, CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), 1, 1, 0, 0);
                break;
            case R.id.ys_sv:
                setLockcar(API.shadowtimeAPI, CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), 1, 2, 0, 0);
                break;
            case R.id.wl_sv:
                setLockcar(API.enclosureAPI, CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), 1, 3, latitude, longitude);
                break;
        }
    }


    /**
     * Same mapping as toggleToOn, with openOrClose 0.
     */
    @Override
    public void toggleToOff(View view) {
        switch (view.getId()) {
            case R.id.sc_sv:
                setLockcar(API.lockcarAPI, CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), 0, 1, 0, 0);
                break;
            case R.id.ys_sv:
                setLockcar(API.shadowtimeAPI, CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), 0, 2, 0, 0);
                break;
            case R.id.wl_sv:
                setLockcar(API.enclosureAPI, CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), 0, 3, latitude, longitude);
                break;
        }
    }

    @OnClick(R.id.get_back)
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.get_back:
                finish();
                break;
        }

    }

    /**
     * Posts deviceid and openOrClose, plus coordinates for type 3, all as text; for example,
     * openOrClose 1 is sent as "1" and latitude 0.0 as "0.0". On success it updates the switch
     * that matches the type.
     */
    public void setLockcar(String api, String deviceid, int openOrClose, final int type, double latitude, double longitude) {
        RequestMap map = new RequestMap();
        map.put("deviceid", deviceid);
        map.put("openOrClose", openOrClose + "");
        // type 3 is the geofence, which needs coordinates
        if (type == 3) {
            map.put("latitude", latitude + "");
            map.put("longitude", longitude + "");
        }
        HttpUtils.doPost(api, map, new RequestListener() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The code is compared as a string; org.json's getString turns a numeric 1
                    // into "1", so either form matches.
                    if (obj.getString("code").equals("1")) {
                        // The switch is flipped relative to its current state; the requested
                        // openOrClose value is not read here.
                        switch (type) {
                            case 1:
                                if (scSv.isOpened()) {
                                    scSv.toggleSwitch(false);
                                } else {
                                    scSv.toggleSwitch(true);
                                }
                                break;
                            case 2:
                                if (ysSv.isOpened()) {
                                    ysSv.toggleSwitch(false);
                                } else {
                                    ysSv.toggleSwitch(true);
                                }
                                break;
                            case 3:
                                if (wlSv.isOpened()) {
                                    wlSv.toggleSwitch(false);
                                } else {
                                    wlSv.toggleSwitch(true);
                                }
                                break;
                        }
                    } else {
                        // Any other code leaves the switch unchanged and shows a retry toast; a
                        // reply that fails to parse only prints the stack trace.
                        ToastUtils.show("操作失败,请重试", 3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onStart() {

            }
        },true);
    }

    /**
     * Gson target for the state fetch: a code, plus data holding three int flags where nonzero
     * means on.
     */
    class SecurityInfo {
        private int code;
        private DataEntity data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public DataEntity getData() {
            return data;
        }

        public void setData(DataEntity data) {
            this.data = data;
        }

        public class DataEntity {
            private int visiable;
            private int locked;
            private int enclosure;

            public int getVisiable() {
                return visiable;
            }

            public void setVisiable(int visiable) {
                this.visiable = visiable;
            }

            public int getLocked() {
                return locked;
            }

            public void setLocked(int locked) {
                this.locked = locked;
            }

            public int getEnclosure() {
                return enclosure;
            }

            public void setEnclosure(int enclosure) {
                this.enclosure = enclosure;
            }
        }
    }
}
