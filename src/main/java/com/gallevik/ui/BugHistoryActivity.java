/*
 * Shows the fault-code history for the logged-in user's device. onCreate binds the views, then
 * initData shows a waiting dialog and starts a GET whose callback parses the response into
 * HistoryBugInfo. On code 1 with data, a FaultCodeAdapter fills the list and receives the same
 * waiting dialog. On code 1 without data, a centered text view is attached as the list's empty
 * view.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.FaultCodeAdapter;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.HistoryBugInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

public class BugHistoryActivity extends BaseActivity {
    @Bind(R.id.get_back) LinearLayout getBack;
    @Bind(R.id.top_title) TextView topTitle;
    @Bind(R.id.buglist_lv) ListView buglistLv;
    /**
     * Shown before the request starts, dismissed in both callbacks, and also handed to
     * FaultCodeAdapter.
     */
    WaitingDialog dialog;
    private HistoryBugInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bug_history);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        dialog = new WaitingDialog(this);
        dialog.showInfo("正在获取中");
        topTitle.setText("历史故障");
        getFaultDetail();
    }
    @OnClick({R.id.get_back})
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
        }
    }


    //    获取故障码详情
    private void getFaultDetail() {
        // The device id is read from the login user at call time and appended as the deviceid
        // query parameter.
        HttpUtils.doGet(API.hisfaultcodeAPI+"?deviceid="+
                CheHHApplication.getInstance().getLoginUser().getData().getDeviceid(),
                new RequestListener() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(String response) {
                        // Dismissing first closes the dialog whatever the code is; a code other
                        // than 1 leaves the list empty with no message.
                        dialog.dismiss();
                        info = new Gson().fromJson(response, HistoryBugInfo.class);
                        if(info.getCode()==1) {
                            if(info.getData()!=null){
                                FaultCodeAdapter adapter = new FaultCodeAdapter(BugHistoryActivity.this,info,dialog);
                                buglistLv.setAdapter(adapter);
                            }else{
                                // The empty view must be in the view hierarchy to be drawn, so it
                                // is added to the list's parent before setEmptyView. With no
                                // adapter set, the list counts as empty and shows this view in its
                                // place.
                                TextView emptyView = new TextView(BugHistoryActivity.this);
                                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                                emptyView.setGravity(Gravity.CENTER);
                                emptyView.setTextColor(getResources().getColor(R.color.tab_indicator_color));
                                emptyView.setLayoutParams(params);
                                emptyView.setText("暂无历史故障数据");
                                ((ViewGroup)buglistLv.getParent()).addView(emptyView);
                                buglistLv.setEmptyView(emptyView);
                            }
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                        // An error only closes the dialog; no message or empty view is shown.
                        dialog.dismiss();
                    }
                },true);
    }

}
