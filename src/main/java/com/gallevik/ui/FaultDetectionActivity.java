/*
 * Runs a remote vehicle fault check. Tapping the check button opens a socket client with a
 * heartbeat, and each socket reply decides whether the vehicle counts as online: fresh GPS or OBD
 * data, zero speed and engine speed above zero. When it does, two independent HTTP requests keyed
 * by the logged-in user's device id fill a three-column readings table and a fault code list.
 * Otherwise a prompt panel replaces the content and the socket is closed. The waiting dialog and
 * the socket client are shared by all these callbacks, and onDestroy disconnects whichever client
 * is current.
 */
package com.gallevik.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.FaultCodeAdapter;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.CheckupInfo;
import com.gallevik.model.HistoryBugInfo;
import com.gallevik.model.OBDInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.Constant;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.LogUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.socketclient.SocketClient;
import com.libs.socketclient.helper.SocketResponsePacket;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FaultDetectionActivity extends BaseActivity {
    @Bind(R.id.get_back)
    LinearLayout mGetBack;
    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.top_commit)
    Button mTopCommit;
    @Bind(R.id.bug_guzhangtishi)
    TextView mBugGuzhangtishi;
    @Bind(R.id.bug_listview)
    ListView mBugListview;
    @Bind(R.id.bug_detection_num)
    TextView mBugDetectionNum;
    @Bind(R.id.bug_tb_ly)
    TableLayout mBugTbLy;
    @Bind(R.id.bug_detection_time)
    TextView mBugDetectionTime;
    @Bind(R.id.bug_content)
    LinearLayout mBugContent;
    @Bind(R.id.bug_jiance)
    Button mBugJiance;
    @Bind(R.id.bug_prompt)
    LinearLayout mBugPrompt;
    /**
     * Created once in initData and shown while the socket connects; it is dismissed by the socket
     * callbacks and by the readings request, and is handed to FaultCodeAdapter.
     */
    private WaitingDialog mDialog;
    /**
     * The current socket; it is replaced on every check, so only the newest client's disconnect
     * dismisses the dialog.
     */
    private SocketClient mMSocketClient;
    /**
     * Holds the last readings response; each successful carTest call overwrites it.
     */
    private CheckupInfo checkupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fault_detection);
        // Binding must come before initData, which writes to the bound title and commit views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mDialog = new WaitingDialog(this);
        // The commit button is shown and relabelled as the entry to the fault history screen that
        // setOnClicks opens.
        mTopCommit.setVisibility(View.VISIBLE);
        mTopCommit.setText("历史故障");
        mTopTitle.setText("故障检测");

    }

    /**
     * Opens a fresh socket, sends the vehicle-condition request once connected and reacts to each
     * reply; called from the check button.
     */
    private void getSocketClient() {
        mDialog.showInfo("正在获取中......");
        // Disconnecting the previous client first keeps repeated taps from leaving several sockets
        // open.
        if (mMSocketClient != null) {
            mMSocketClient.disconnect();
        }
        mMSocketClient = new SocketClient("203.0.113.10", 8003);
        // Timeout is 15000 ms; the heartbeat sends the same request string as onConnected, every
        // 10000 ms.
        mMSocketClient.setConnectionTimeout(15000);
        mMSocketClient.getHeartBeatHelper().setSendString(Constant.Vehicle_Condition);
        mMSocketClient.getHeartBeatHelper().setHeartBeatInterval(10000);
        mMSocketClient.setCharsetName("UTF-8");
        mMSocketClient.connect();
        // The delegate is registered only when connect() leaves the client in Connecting; any
        // other state right after the call takes the failure branch, which dismisses the dialog
        // and shows a toast.
        if (SocketClient.State.Connecting == mMSocketClient.getState()) {
            mMSocketClient.registerSocketDelegate(new SocketClient.SocketDelegate() {
                @Override
                public void onConnected(SocketClient client) {
                    mMSocketClient.sendString(Constant.Vehicle_Condition);
                }

                @Override
                public void onDisconnected(SocketClient client) {
                    // A disconnect from an older client that a newer check has replaced is
                    // ignored, so it cannot close the dialog of the current attempt.
                    if (client == mMSocketClient) {
                        mDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {
                    mDialog.dismiss();
                    // The reply is parsed as JSON into OBDInfo; its fields are strings that the
                    // checks below parse as numbers.
                    String  msg=responsePacket.getMessage();
                    System.out.println("----"+msg);
                    OBDInfo car=new Gson().fromJson(msg, OBDInfo.class);
                     // Online test: VS must be 0 and ERPM above 0, plus either FreshGps or
                     // FreshObd equal to 1. Example: FreshGps 0, FreshObd 1, VS 0, ERPM 750 fails
                     // this condition and passes the next one.
                     if (Float.parseFloat(car.getFreshGps())==1&&Float.parseFloat(car.getVS())==0&&Float.parseFloat(car.getERPM())>0){
                           // The two requests run independently, so the table and the fault list
                           // may fill in either order.
                           carTest();
                           getFaultDetail();
                           mBugContent.setVisibility(View.VISIBLE);
                         mBugPrompt.setVisibility(View.GONE);
                    }else if (Float.valueOf(car.getFreshObd())==1&&Float.parseFloat(car.getVS())==0&&Float.parseFloat(car.getERPM())>0){
                         carTest();
                         getFaultDetail();
                         mBugContent.setVisibility(View.VISIBLE);
                         mBugPrompt.setVisibility(View.GONE);
                     }else if (Float.parseFloat(car.getFreshObd())==1&&Float.parseFloat(car.getFreshGps())==1&&Float.parseFloat(car.getVS())==0&&Float.parseFloat(car.getERPM())>0){
                         carTest();
                         getFaultDetail();
                         mBugContent.setVisibility(View.VISIBLE);
                         mBugPrompt.setVisibility(View.GONE);
                    } else {
                         // Otherwise the content panel is hidden, the prompt panel is shown, and
                         // the client is disconnected with a "车辆不在线" toast.
                         mBugContent.setVisibility(View.GONE);
                         mBugPrompt.setVisibility(View.VISIBLE);
                         client.disconnect();
                         ToastUtils.show("车辆不在线",3);
                     }
                }
            });
        } else {
                    mDialog.dismiss();
                    ToastUtils.show("连接失败",3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the check button was never tapped.
        if (mMSocketClient != null) {
            mMSocketClient.disconnect();
        }
    }

    @OnClick({R.id.top_commit, R.id.get_back, R.id.bug_jiance})
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.top_commit://历史故障
                ChhUtils.SwitchActivity(this, BugHistoryActivity.class, null);
                break;
            case R.id.get_back:
                finish();
                // The transition override comes right after finish so that closing slides out to
                // the right.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.bug_jiance:
                getSocketClient();
                break;
        }
    }

    /*车辆检测*/
    private void carTest() {
        // Requests the remote check readings for the logged-in user's device id.
        HttpUtils.doGet(API.remotecheckAPI + "?deviceid=" + CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), new RequestListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                mDialog.dismiss();
                mBugContent.setVisibility(View.VISIBLE);
                mBugPrompt.setVisibility(View.GONE);
               
                LogUtils.D(response);
                checkupInfo = new Gson().fromJson(response, CheckupInfo.class);
                // Code 1 with non-null data rebuilds the table; code 1 with null data leaves the
                // previous table as it was; any other code shows a no-data toast.
                if (checkupInfo.getCode() == 1) {
                    if (checkupInfo.getData() != null) {
                        // Clearing first keeps a repeated check from appending a second header and
                        // another set of rows.
                        mBugTbLy.removeAllViews();
                        addWegit(checkupInfo);

                    }
                } else {
                    ToastUtils.show("没有数据",3);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // An error only closes the dialog; the table keeps whatever it showed before.
                mDialog.dismiss();
            }
        }, true);
    }

    /**
     * Builds a header row for name, range and current value, then one row per reading, and updates
     * the count and date labels.
     */
    private void addWegit(CheckupInfo checkupInfo) {


        TableRow tableRow2 = new TableRow(this);
        tableRow2.setBackgroundColor(Color.WHITE);
        TextView tv11 = new TextView(this);
        TextView tv22 = new TextView(this);
        TextView tv33 = new TextView(this);

        tv11.setBackgroundResource(R.drawable.tv_bg);
        tv22.setBackgroundResource(R.drawable.tv_bg);
        tv33.setBackgroundResource(R.drawable.tv_bg);


        tv11.setText("名称");
        tv22.setText("范围");
        tv33.setText("当前值");

        tv11.setSingleLine();
        tv22.setSingleLine();
        tv33.setSingleLine();

       tv11.setGravity(Gravity.CENTER);
        tv22.setGravity(Gravity.CENTER);
        tv33.setGravity(Gravity.CENTER);




        tableRow2.addView(tv11);
        tableRow2.addView(tv22);
        tableRow2.addView(tv33);


        // The header row is added with MATCH_PARENT height; the data rows below use WRAP_CONTENT.
        mBugTbLy.addView(tableRow2, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));


        // The loop skips the first and last entries of the data list. For a list of 5, i runs from
        // 1 to 3 and three rows are added; a list of 2 adds none.
        for (int i = 1; i < checkupInfo.getData().size() - 1; i++) {
            TableRow tableRow = new TableRow(this);
            tableRow.setBackgroundColor(Color.WHITE);

            TextView tv1 = new TextView(this);
            TextView tv2 = new TextView(this);
            TextView tv3 = new TextView(this);


            tv1.setBackgroundResource(R.drawable.tv_bg);
            tv2.setBackgroundResource(R.drawable.tv_bg);
            tv3.setBackgroundResource(R.drawable.tv_bg);


            tv1.setSingleLine();
            tv2.setSingleLine();
            tv3.setSingleLine();

            tv1.setPadding(5, 5, 5, 5);
            tv2.setPadding(5, 5, 5, 5);
            tv3.setPadding(5, 5, 5, 5);


            tv1.setGravity(Gravity.CENTER);
            tv2.setGravity(Gravity.CENTER);
            tv3.setGravity(Gravity.CENTER);


            tv1.setText(checkupInfo.getData().get(i).getName().toString());
            // The range is shown as min~max, so 10 and 90 become 10~90.
            tv2.setText(checkupInfo.getData().get(i).getMin() + "~" + checkupInfo.getData().get(i).getMax());

            String result=String.valueOf(checkupInfo.getData().get(i).getValue());
           tv3.setText(result);

            tableRow.addView(tv1);
            tableRow.addView(tv2);
            tableRow.addView(tv3);
           
            mBugTbLy.addView(tableRow, new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }


        // The count leaves out the two skipped entries, so it matches the rows added: a list of 5
        // reports 3.
        mBugDetectionNum.setText("共检测"+(checkupInfo.getData().size() -2 )+"项");
        // The date is the device's current day formatted as yyyy-MM-dd, not a time taken from the
        // response.
        Date date = new Date();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        mBugDetectionTime.setText("最新车况检查时间:" +mSimpleDateFormat.format(date));


    }

    /*获取车辆故障在接口上*/
    private void getFaultDetail() {
        // Fetches the latest fault codes for the same device and shows them either as a list or as
        // a no-fault message.
        HttpUtils.doGet(API.lasfaultcodeAPI + "?deviceid=" + CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(), new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                HistoryBugInfo historyBugInfo = new Gson().fromJson(response, HistoryBugInfo.class);
                if (historyBugInfo.getCode() == 1) {
                    // Null data and an empty code list both count as no faults; a response code
                    // other than 1 changes nothing on screen.
                    if (historyBugInfo.getData() != null && historyBugInfo.getData().getErrorcodes().size() > 0) {
                        mBugListview.setVisibility(View.VISIBLE);
                        mBugGuzhangtishi.setText("您的车辆有" + historyBugInfo.getData().getErrorcodes().size() + "项故障提示");
                        // The adapter receives the whole response together with the shared waiting
                        // dialog.
                        FaultCodeAdapter faultCodeAdapter = new FaultCodeAdapter(FaultDetectionActivity.this, historyBugInfo, mDialog);
                        mBugListview.setAdapter(faultCodeAdapter);
                    }else {
                        mBugGuzhangtishi.setText("您的车辆没有故障");
                        mBugListview.setVisibility(View.GONE);
                    }
                }
            }

            // Failures are ignored, so the list and message keep their previous state.
            @Override
            public void onError(String errorMsg) {

            }
        }, true);

    }

}
