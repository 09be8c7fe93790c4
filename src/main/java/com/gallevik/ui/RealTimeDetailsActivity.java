/*
 * Fetches a remote checkup for the logged-in user's device over HTTP and shows it as a table of
 * name, range and current value. initData runs one fetch without refresh and wires pull-to-refresh
 * to run another with refresh set. carTest shows a waiting dialog, parses the reply into
 * CheckupInfo and rebuilds the table through addWegit. The refresh flag decides whether the
 * pull-to-refresh view is told that the fetch finished, and with which code.
 */
package com.gallevik.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.CheckupInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.utils.ToastUtils;
import com.gallevik.view.PullTabLayout;
import com.gallevik.view.PullToRefreshLayout;
import com.gallevik.view.WaitingDialog;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

public class RealTimeDetailsActivity extends BaseActivity {


    @Bind(R.id.get_back)
    LinearLayout mGetBack;
    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.details_test)
    PullTabLayout mDetailsTest;
    @Bind(R.id.test_refresh_view)
    PullToRefreshLayout mTestRefreshView;


    /**
     * Created in initData before the first carTest, which shows it; both the success and the error
     * callbacks dismiss it.
     */
    private WaitingDialog dialog;

    /**
     * Holds the last parsed reply and is replaced on each successful response.
     */
    private CheckupInfo checkupInfo = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.real_time_car_details);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        dialog = new WaitingDialog(this);
        mTopTitle.setText("详情");
        carTest(false);
        mTestRefreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                carTest(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

    }


    /**
     * refresh is true only for pull-to-refresh calls. It decides whether refreshFinish is called:
     * with 0 after rows were shown or when code 1 came with no data, and with 1 after any other
     * code or an HTTP error.
     */
    private void carTest(final boolean refresh) {
        dialog.showInfo("正在获取");

        // The device id comes from the login user and is appended as the deviceid query parameter.
        HttpUtils.doGet(API.remotecheckAPI + "?deviceid=" + CheHHApplication.getInstance()
                .getLoginUser().getData().getDeviceid(), new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                dialog.dismiss();
                checkupInfo = new Gson().fromJson(result, CheckupInfo.class);
                if (checkupInfo.getCode() == 1) {
                    if (checkupInfo.getData() != null) {
                        // Old rows are removed first so each fetch replaces the table instead of
                        // appending to it.
                        mDetailsTest.removeAllViews();
                        addWegit(checkupInfo, refresh);
                    } else if (refresh) {
                        mTestRefreshView.refreshFinish(0);
                    }
                } else {
                    ToastUtils.show("没有数据", 3);
                    if (refresh) {
                        mTestRefreshView.refreshFinish(1);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                dialog.dismiss();
                if (refresh) {
                    mTestRefreshView.refreshFinish(1);
                }
            }
        }, true);

    }

    /**
     * Builds a centred, single-line header row, then one white row of padded cells per listed
     * entry. Each row is added to mDetailsTest with fill-parent layout params.
     */
    private void addWegit(CheckupInfo checkupInfo, boolean refresh) {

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

        mDetailsTest.addView(tableRow2, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT));


        for (int i = 1; i < checkupInfo.getData().size() - 1; i++) {
            TableRow tableRow = new TableRow(this);
            tableRow.setBackgroundColor(Color.WHITE);
            ///用来显示表格每栏信息的textView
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
            // The range cell joins min and max with a tilde, so min 12 and max 14 show as 12~14.
            tv2.setText(checkupInfo.getData().get(i).getMin() + "~" + checkupInfo.getData().get(i).getMax());
            String value =String.valueOf(checkupInfo.getData().get(i).getValue());
            tv3.setText(value);

            //在表格中添加每条数据

            tableRow.addView(tv1);
            tableRow.addView(tv2);
            tableRow.addView(tv3);
            mDetailsTest.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT));


        }

        // The success toast and refreshFinish(0) come only after the rows are added, so they
        // follow only a rebuild that had data.
        if (refresh) {
            mTestRefreshView.refreshFinish(0);
            ToastUtils.show("刷新成功", 3);
        }

    }


    /**
     * Only the back view is handled, and it closes the activity.
     */
    @OnClick(R.id.get_back)
    void setOnClicks(View v) {
        switch (v.getId()) {
            case R.id.get_back:
                finish();
                break;
        }
    }
}
