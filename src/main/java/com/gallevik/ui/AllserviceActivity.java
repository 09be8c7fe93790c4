/*
 * Screen listing all services in a pull-to-refresh list. The first list comes from an
 * AllServiceInfo parcelable passed in the launching intent under "datas", and the loading frame is
 * swapped for the main layout once the list is shown. Each pull-down then fetches the same data
 * from the server and replaces the adapter's list. The adapter field is shared by both paths, and
 * views must be bound in onCreate before either one runs.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.AllServiceAdapter;
import com.gallevik.app.R;
import com.gallevik.model.AllServiceInfo;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.gallevik.view.PullDownListView;
import com.gallevik.view.PullToRefreshLayout;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

public class AllserviceActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener{

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_commit)
    Button topCommit;
    @Bind(R.id.loading_ly)
    FrameLayout loadingLy;
    @Bind(R.id.pullup_icon)
    ImageView pullupIcon;
    @Bind(R.id.loading_icon)
    ImageView loadingIcon;
    @Bind(R.id.loadstate_tv)
    TextView loadstateTv;
    @Bind(R.id.loadstate_iv)
    ImageView loadstateIv;
    @Bind(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @Bind(R.id.pull_icon)
    ImageView pullIcon;
    @Bind(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @Bind(R.id.state_tv)
    TextView stateTv;
    @Bind(R.id.state_iv)
    ImageView stateIv;
    @Bind(R.id.head_view)
    RelativeLayout headView;
    @Bind(R.id.msg_pull_lv)
    PullDownListView msgPullLv;
    @Bind(R.id.msg_refresh_view)
    PullToRefreshLayout msgRefreshView;
    @Bind(R.id.ll_main)
    LinearLayout llMain;
    /**
     * Built from intent data in getInfos; a refresh reuses it through setList and only builds a
     * new one while it is still null.
     */
    AllServiceAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound ids up in it;
        // initDate then relies on those fields.
        setContentView(R.layout.activity_allservice);
        ButterKnife.bind(this);
        initDate();
    }

    private void initDate() {
        topTitle.setText("全部服务");
        // Registering this activity is what makes a pull-down call onRefresh and so getInfo.
        msgRefreshView.setOnRefreshListener(this);
        loadingLy.setVisibility(View.VISIBLE);
        llMain.setVisibility(View.GONE);
        getInfos();
    }

    public void getInfos() {
        // Reads the list from the intent rather than the network, so the first screen shows
        // whatever the caller passed.
        AllServiceInfo allserviceInfo=getIntent().getParcelableExtra("datas");
        adapter=new AllServiceAdapter(allserviceInfo.getData(),this);
        msgPullLv.setAdapter(adapter);
        loadingLy.setVisibility(View.GONE);
        llMain.setVisibility(View.VISIBLE);
    }

    public void getInfo() {
        HttpUtils.doGet(API.allserviceApi, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // Ends the refresh state with 0 here and with 1 in onError, before the response is
                // parsed.
                msgRefreshView.refreshFinish(0);
                AllServiceInfo allServiceInfo=new Gson().fromJson(response,AllServiceInfo.class);
                if(adapter!=null){
                    adapter.setList(allServiceInfo.getData());
                }else{
                    adapter=new AllServiceAdapter(allServiceInfo.getData(),AllserviceActivity.this);
                    msgPullLv.setAdapter(adapter);
                }
            }

            @Override
            public void onError(String errorMsg) {
                msgRefreshView.refreshFinish(1);
            }
        },true);
    }

    /**
     * Only get_back has a case; a top_commit click matches none and does nothing.
     */
    @OnClick({R.id.get_back, R.id.top_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getInfo();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
