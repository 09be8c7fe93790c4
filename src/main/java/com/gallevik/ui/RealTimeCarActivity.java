/*
 * Shows live vehicle readings on four dial views and several text views, fed by a socket
 * connection opened when the activity is created. onCreate binds the views, and initData styles
 * the dials and opens the connection. Each response packet is parsed as JSON into OBDInfo and
 * written to the widgets. The packet handler also sets isOnLine, which the details button reads to
 * choose between opening RealTimeDetailsActivity and showing a toast. onDestroy disconnects the
 * client that getSocketClient created.
 */
package com.gallevik.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.HighlightCR;
import com.gallevik.model.OBDInfo;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.Constant;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.DashboardView;
import com.google.gson.Gson;
import com.libs.socketclient.SocketClient;
import com.libs.socketclient.helper.SocketResponsePacket;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时车况
 */
public class RealTimeCarActivity extends BaseActivity {

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_commit)
    Button topCommit;
    @Bind(R.id.speed_table)
    DashboardView mSpeedTable;
    @Bind(R.id.xudianchi_table)
    DashboardView mXudianchiTable;
    @Bind(R.id.zhuansu_table)
    DashboardView mZhuansuTable;
    @Bind(R.id.shuiwen_table)
    DashboardView mShuiwenTable;
    @Bind(R.id.all_total)
    TextView mAllTotal;
    @Bind(R.id.all_fuel)
    TextView mAllFuel;
    @Bind(R.id.xudianchi)
    TextView mXudianchi;
    @Bind(R.id.zhuansu)
    TextView mZhuansu;
    @Bind(R.id.shuiwen)
    TextView mShuiwen;

    private SocketClient mMSocketClient;

    /**
     * Built during construction from the application's login user, so a logged-in user with data
     * must already exist when this activity is instantiated.
     */
    String outstr = "{\"user\":\"" + CheHHApplication.getInstance().getLoginUser().getData().getId() + "\"," +
            "\"deviceid\":\"" + CheHHApplication.getInstance().getLoginUser().getData().getDeviceid() + "\"" +
            "}" + "\n";
    /**
     * Starts true so the details button works before the first packet arrives. The
     * no-fresh-data branch of onResponse sets it to false; each later packet sets it back to
     * true before that branch is checked.
     */
    private boolean isOnLine=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.real_time_car);
        // Must follow setContentView so the bound ids exist in the inflated layout; initData
        // relies on every field being set.
        ButterKnife.bind(this);

        initData();

    }

    private void initData() {
        topTitle.setText("实时车况");
        topCommit.setVisibility(View.VISIBLE);
        topCommit.setText("详情");

        // Only the speed dial keeps its centre text.
        mXudianchiTable.setShowCenterText(false);
        mShuiwenTable.setShowCenterText(false);
        mZhuansuTable.setShowCenterText(false);

        // Colour bands for the speed dial's stripe; the two numbers in each band are interpreted
        // by DashboardView.
        List<HighlightCR> mSpeedTablehighlight = new ArrayList<>();
        mSpeedTablehighlight.add(new HighlightCR(150, 40, Color.parseColor("#3fd06c")));
        mSpeedTablehighlight.add(new HighlightCR(190, 160, Color.parseColor("#15ccfe")));

        mSpeedTablehighlight.add(new HighlightCR(350, 80, Color.parseColor("#ff519f")));
        mSpeedTable.setStripeHighlightColorAndRange(mSpeedTablehighlight);

        List<HighlightCR> mZhuansuTablehighlight = new ArrayList<>();
        mZhuansuTablehighlight.add(new HighlightCR(130, 250, Color.parseColor("#15ccff")));

        mZhuansuTablehighlight.add(new HighlightCR(380, 110, Color.parseColor("#fe529d")));
        mZhuansuTable.setStripeHighlightColorAndRange(mZhuansuTablehighlight);

        getSocketClient();
    }

    private void getSocketClient() {
        mMSocketClient = new SocketClient("203.0.113.10", 8003);
        mMSocketClient.setConnectionTimeout(1000 * 15); // 15s
        // The heartbeat resends Constant.Vehicle_Condition every 10 s (1000 * 10 ms), the same
        // string sent once on connect, so the request keeps going out while the link lives.
        mMSocketClient.getHeartBeatHelper().setSendString(Constant.Vehicle_Condition);
        mMSocketClient.getHeartBeatHelper().setHeartBeatInterval(1000 * 10);
        mMSocketClient.setCharsetName("UTF-8");
        mMSocketClient.connect();

        // The delegate is registered only when connect() leaves the client in the Connecting
        // state. Any other state shows a failure toast, and no packets are handled.
        if (SocketClient.State.Connecting == mMSocketClient.getState()) {
            mMSocketClient.registerSocketDelegate(new SocketClient.SocketDelegate() {

                @Override
                public void onDisconnected(SocketClient client) {
                }

                @Override
                public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {
                    // Each message is one JSON object mapped onto OBDInfo. Numeric fields are read
                    // as strings, trimmed and parsed with Float.valueOf, so a non-numeric field
                    // throws NumberFormatException.
                    String msg = responsePacket.getMessage();
                    System.out.println( "----"+msg);
                    OBDInfo info = new Gson().fromJson(msg, OBDInfo.class);
                    isOnLine = true;
                    // freshGps is checked first, then freshObd. If either equals 1, the reported
                    // values are shown; otherwise the dials fall back to fixed rest positions and
                    // the vehicle counts as offline.
                    if (Integer.valueOf(info.getFreshGps()) == 1) {
                        mAllTotal.setText(info.getOO() + " KM");
                        mAllFuel.setText(info.getVFU() + " L");
                        mSpeedTable.setRealTimeValue(Float.valueOf(info.getVS().toString().trim()), true, 1000);
                        mXudianchiTable.setRealTimeValue(Float.valueOf(info.getCMV().toString().trim()), true, 1000);
                        // Engine speed is scaled to thousands on the dial while the label shows
                        // the full figure. For example, 2500 sets the dial to 2.5 and the label to
                        // 2500.0 r/min.
                        mZhuansuTable.setRealTimeValue(Float.valueOf(info.getERPM().toString().trim()) / 1000, true, 1000);
                        mShuiwenTable.setRealTimeValue(Float.valueOf(info.getECT().toString().trim()), true, 1000);
                        mShuiwen.setText(Float.valueOf(info.getECT().toString().trim()) + " ℃");
                        mZhuansu.setText(Float.valueOf(info.getERPM().toString().trim()) + " r/min");
                        mXudianchi.setText(Float.valueOf(info.getCMV().toString().trim()) + " V");
                    } else if (Integer.valueOf(info.getFreshObd()) == 1) {
                        mAllTotal.setText(info.getOO() + " KM");
                        mAllFuel.setText(info.getVFU() + " L");
                        mSpeedTable.setRealTimeValue(Float.valueOf(info.getVS().toString().trim()), true, 1000);
                        mXudianchiTable.setRealTimeValue(Float.valueOf(info.getCMV().toString().trim()), true, 1000);
                        mZhuansuTable.setRealTimeValue(Float.valueOf(info.getERPM().toString().trim()) / 1000, true, 1000);
                        mShuiwenTable.setRealTimeValue(Float.valueOf(info.getECT().toString().trim()), true, 1000);
                        mShuiwen.setText(Float.valueOf(info.getECT().toString().trim()) + " ℃");
                        mZhuansu.setText(Float.valueOf(info.getERPM().toString().trim()) + " r/min");
                        mXudianchi.setText(Float.valueOf(info.getCMV().toString().trim()) + " V");
                    } else if (Integer.valueOf(info.getFreshObd()) == 1 && Integer.valueOf(info.getFreshGps()) == 1) {
                        mAllTotal.setText(info.getOO() + " KM");
                        mAllFuel.setText(info.getVFU() + " L");
                        mSpeedTable.setRealTimeValue(Float.valueOf(info.getVS().toString().trim()), true, 1000);
                        mXudianchiTable.setRealTimeValue(Float.valueOf(info.getCMV().toString().trim()), true, 1000);
                        mZhuansuTable.setRealTimeValue(Float.valueOf(info.getERPM().toString().trim()), true, 1000);
                        mShuiwenTable.setRealTimeValue(Float.valueOf(info.getECT().toString().trim()), true, 1000);
                        mShuiwen.setText(Float.valueOf(info.getECT().toString().trim()) + " ℃");
                        mZhuansu.setText(Float.valueOf(info.getERPM().toString().trim()) + " r/min");
                        mXudianchi.setText(Float.valueOf(info.getCMV().toString().trim()) + " V");
                    } else {
                        // Rest positions: speed and engine speed go to 0, the xudianchi dial to 8
                        // and the shuiwen dial to 50, while their three labels all read 0. Total
                        // mileage and fuel keep their last text.
                        mSpeedTable.setRealTimeValue(0, true, 1000);
                        mXudianchiTable.setRealTimeValue(8, true, 1000);
                        mZhuansuTable.setRealTimeValue(0, true, 1000);
                        mShuiwenTable.setRealTimeValue(50, true, 1000);
                        mShuiwen.setText(0 + " ℃");
                        mZhuansu.setText(0 + " r/min");
                        mXudianchi.setText(0 + " V");
                        isOnLine=false;
                    }

                }

                @Override
                public void onConnected(SocketClient client) {
                    // Sends the condition request once as soon as the link is up; later requests
                    // come from the heartbeat.
                    mMSocketClient.sendString(Constant.Vehicle_Condition);
                }
            });
        } else {
            ToastUtils.show("连接失败", 3);
        }
    }

    @OnClick({R.id.get_back, R.id.top_commit})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.top_commit:

                // Opens the details screen with no extras unless the last packet set neither fresh
                // flag.
                if(isOnLine){
                    ChhUtils.SwitchActivity(RealTimeCarActivity.this, RealTimeDetailsActivity.class, null);
                }else{
                    ToastUtils.show("车辆不在线", 3);
                }

                break;
        }
    }

    /**
     * Closes the connection opened in onCreate so packets stop reaching the destroyed views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMSocketClient.disconnect();
    }
}
