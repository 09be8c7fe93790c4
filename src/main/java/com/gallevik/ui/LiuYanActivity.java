/*
 * Shows a message board fed by two channels: HTTP calls fetch the whole message list and post new
 * messages, while a socket connection signals when the list has changed. Each socket packet is
 * parsed as MessInfo, and a fresh value of "1" triggers getMess. getMess rebuilds the list adapter
 * and scrolls to the newest entry. Sending posts the text and, on success, reloads the list and
 * clears the input. The socket is connected in initData, connected again in onResume and
 * disconnected in onDestroy.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.ChatLVAdapter;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.ChatInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.LogUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.ClearEditText;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;
import com.libs.http.RequestMap;
import com.libs.socketclient.SocketClient;
import com.libs.socketclient.helper.SocketResponsePacket;

import java.text.SimpleDateFormat;

public class LiuYanActivity extends BaseActivity {

    @Bind(R.id.get_back)
    LinearLayout mGetBack;
    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.message_chat_listview)
    ListView mMessageChatListview;
    @Bind(R.id.input_sms)
    ClearEditText mInputSms;
    @Bind(R.id.send_sms)
    Button mSendSms;
    private ChatLVAdapter mLvAdapter;
    private SimpleDateFormat sd;
    private SocketClient socketclient;
    private WaitingDialog dialog;
    /**
     * Heartbeat payload: a newline-terminated JSON line with the logged-in user's id and type 1.
     * It is built when the activity is constructed, so a logged-in user must already exist then.
     */
    private String outstr = "{\"user\":\"" + CheHHApplication.getInstance().getLoginUser().getData().getId() + "\",\"type\":1}\n";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liuyan);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        dialog = new WaitingDialog(this);
        // getMess dismisses this dialog on both success and error.
        dialog.showInfo("正在获取历史留言");
        mTopTitle.setText("留言板");
        sd = new SimpleDateFormat("MM-dd HH:mm");
        socketclient = new SocketClient("203.0.113.10", 8002);
        socketclient.setConnectionTimeout(15000);
        socketclient.getHeartBeatHelper().setSendString(outstr);
        socketclient.getHeartBeatHelper().setHeartBeatInterval(10000);
        socketclient.setCharsetName("UTF-8");
        socketclient.connect();
        // The delegate is registered only if the client reports Connecting right after connect();
        // otherwise socket packets are not handled, and the list changes only through getMess
        // calls from here and from sending.
        if (socketclient.getState() == SocketClient.State.Connecting) {
            socketclient.registerSocketDelegate(new SocketClient.SocketDelegate() {
                @Override
                public void onConnected(SocketClient client) {

                }

                @Override
                public void onDisconnected(SocketClient client) {

                }

                @Override
                public void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket) {
                    String msg = responsePacket.getMessage();
                    LogUtils.E(msg);
                    MessInfo messInfo = new Gson().fromJson(msg, MessInfo.class);
                    // Any packet whose fresh field is not "1" is ignored.
                    if ("1".equals(messInfo.getFresh())) {//fresh=1的时候更新聊天列表
                        getMess();
                    }
                }
            });
        }
        // Loads the history once, whatever the socket state.
        getMess();
    }

    /**
     * Gson target for socket packets; only fresh is read.
     */
    class MessInfo {
        private String fresh;
        private String type;
        private String user;

        public String getFresh() {
            return fresh;
        }

        public void setFresh(String fresh) {
            this.fresh = fresh;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }

    @OnClick({R.id.get_back, R.id.send_sms})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.send_sms:
                // Empty text shows a hint toast instead of sending; whitespace-only text is still
                // sent.
                if (mInputSms.getText().toString().length() > 0) {
                    sendMess(mInputSms.getText().toString());
                } else {
                    ToastUtils.show("说点什么再发送吧", 3);
                }
                break;
        }
    }

    /**
     * Each successful call replaces the adapter with a new ChatLVAdapter over the whole response,
     * rather than appending. It then selects the last row (row 11 for 12 messages) so the newest
     * message is in view. A code other than 1, or null data, leaves the current list as it is.
     */
    public void getMess() {
        HttpUtils.doGet(API.messlistAPI, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                ChatInfo info = new Gson().fromJson(response, ChatInfo.class);
                if (info.getCode() == 1 && info.getData() != null) {
                    mLvAdapter = new ChatLVAdapter(LiuYanActivity.this, info);
                    mMessageChatListview.setAdapter(mLvAdapter);
                    mMessageChatListview.setSelection(mMessageChatListview.getCount() - 1);
                    mLvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String s) {
                dialog.dismiss();
            }
        }, true);
    }

    public void sendMess(String message) {
        RequestMap map = new RequestMap();
        map.put("content", message);
        HttpUtils.doPost(API.sendmessAPI, map, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // The list is reloaded from the server rather than appended locally. Send errors
                // are ignored, and the input then keeps its text.
                getMess();
                mInputSms.setText("");
            }

            @Override
            public void onError(String s) {


            }
        }, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so connect() is called a second time on first
        // start.
        if (socketclient != null) {
            socketclient.connect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the socket opened in initData and reopened in onResume.
        socketclient.disconnect();
    }
}
