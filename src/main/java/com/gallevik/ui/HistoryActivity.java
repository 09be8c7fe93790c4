/*
 * Shows one category of service history for the logged-in user's vehicle, or the user's
 * complaints, as a pull-to-refresh list. onCreate sets the layout and binds the views, then
 * initData reads the category string from the intent and starts the first fetch. A pull-down calls
 * the same fetch with refresh set. getHistory picks the endpoint and title from the category, and
 * its callback either replaces the shared info and adapter or shows a no-data message. Tapping a
 * row reads the matching entry from info and opens History_Details with that entry, the category
 * and the car.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.adapter.FuwuHistoryAdapter;
import com.gallevik.app.CheHHApplication;
import com.gallevik.app.R;
import com.gallevik.model.FuwuHistoryInfo;
import com.gallevik.model.SimpleCar;
import com.gallevik.utils.API;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.HttpUtils;
import com.gallevik.view.PullDownListView;
import com.gallevik.view.PullToRefreshLayout;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

/**
 * Acts as its own item-click and refresh listener; both are registered in initData.
 */
public class HistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_commit)
    Button topCommit;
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
    @Bind(R.id.msg_refresh_view)
    PullToRefreshLayout msgRefreshView;
    @Bind(R.id.no_data_view)
    TextView mNoDataView;
    /**
     * Category key read from the intent extra "datas". It selects the endpoint and title in
     * getHistory and is forwarded on item clicks.
     */
    private String type;
    /**
     * Stays null for the "tousu" category, where no car is read, and is then passed on as null.
     */
    private SimpleCar simpleCar;
    private String title;
    FuwuHistoryInfo info;
    /**
     * Created on the first non-empty result and dropped on an empty one, so the next non-empty
     * result builds a fresh adapter.
     */
    FuwuHistoryAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuwu_history);
        // Binding must follow setContentView, since the binder requires every view id to exist in
        // the layout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
         type = getIntent().getStringExtra("datas");
        // Only the non-complaint categories read a car parcel from the intent.
        if (type != null && !type.equals("tousu")){
            simpleCar = getIntent().getParcelableExtra("info");
        }
        msgRefreshView.setOnRefreshListener(this);
        msgPullLv.setOnItemClickListener(this);
        // The first load passes false, so the callback does not try to finish a pull animation
        // that never started.
        getHistory(false);
    }


    @OnClick(R.id.get_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_back://返回
                finish();
                break;

        }
    }


    //获取历史记录
    public void getHistory(final boolean refresh) {
        // The vehicle id is read for every category, but only the vehicle endpoints use it;
        // "tousu" sends the user id instead.
        String vehicleidthis = CheHHApplication.getInstance().getLoginUser().getData().getVehicleid();
        String url="";
        // Example: type "weixiu" gives repaireListApi + "?vehicleid=" + the vehicle id and the
        // header 维修历史记录. A type that matches no branch leaves url empty and the header unchanged.
        if (type.equals("baoyang")) {
            url= API.baoyanghistorypApi+"?vehicleid="+vehicleidthis;
            title = "保养";
            topTitle.setText(title + "历史记录");
        }else if (type.equals("weixiu")) {
            url= API.repaireListApi+"?vehicleid="+vehicleidthis;
            title = "维修";
            topTitle.setText(title + "历史记录");
        }else if (type.equals("nianshen")) {
            url= API.annualListpApi+"?vehicleid="+vehicleidthis;
            title = "年审";
            topTitle.setText(title + "历史记录");
        }else if (type.equals("baoxian")) {
            url= API.insuranceListApi+"?vehicleid="+vehicleidthis;
            title = "保险";
            topTitle.setText(title + "历史记录");
        } else if (type.equals("weizhang")) {
            url= API.weizhangListApi+"?vehicleid="+vehicleidthis;
            title = "违章";
            topTitle.setText(title + "历史记录");
        } else if (type.equals("jiuyuan")) {
            url= API.rescueListApi+"?vehicleid="+vehicleidthis;
            title = "救援";
            topTitle.setText(title + "历史记录");
        }else if (type.equals("shigu")) {
            url= API.crashListApi+"?vehicleid="+vehicleidthis;
            title = "事故";
            topTitle.setText(title + "历史记录");
        }else if (type.equals("tousu")) {
            url= API.tousuListAPI+"?uid="+ CheHHApplication.getInstance().getLoginUser().getData().getId();
            title = "投诉";
            topTitle.setText(title + "历史记录");
        }

        // The title is set before the request so that the empty-list message in the callback can
        // reuse it.
        HttpUtils.doGet(url, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // Finishes the pull animation before parsing the response. 0 is passed here, and 1
                // is passed from onError.
                if (refresh) msgRefreshView.refreshFinish(0);
                // onItemClick indexes into info, so it must hold the same list the adapter shows
                // and is replaced only on code 1.
                FuwuHistoryInfo result=new Gson().fromJson(response, FuwuHistoryInfo.class);
                // Any code other than 1 leaves info, the adapter and the no-data view as they
                // were.
                if(result.getCode()==1){
                    info=result;
                    if (info.getData()!=null&&info.getData().size()>0){
                        mNoDataView.setVisibility(View.GONE);
                        if (adapter == null) {
                            adapter = new FuwuHistoryAdapter(HistoryActivity.this, info.getData());
                            msgPullLv.setAdapter(adapter);
                        } else {
                            adapter.setList(info.getData());
                        }
                    }else{
                        // Dropping the adapter and clearing the list keeps rows from an earlier
                        // result out of view while the message shows.
                        if (adapter != null) {
                            adapter = null;
                            msgPullLv.setAdapter(null);
                        }
                        mNoDataView.setText("暂无"+title+"历史记录");
                        mNoDataView.setVisibility(View.VISIBLE);
                    }


                }

            }

            @Override
            public void onError(String errorMsg) {
                // On failure info is kept, so the list still shows the last result that had code
                // 1.
                if (refresh) msgRefreshView.refreshFinish(1);
                Toast.makeText(HistoryActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        },true);



    }


    //列表点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as the index into the data list of info.
        FuwuHistoryInfo.DataBean dataBean = info.getData().get(position);
        Bundle bundle =new Bundle();
        bundle.putParcelable("datas",dataBean);
        bundle.putString("type",type);
        bundle.putParcelable("info",simpleCar);
        // The bundle reuses the key "datas" for the tapped entry, while "type" carries the
        // category string that arrived under "datas".
        ChhUtils.SwitchActivity(HistoryActivity.this,History_Details.class,bundle);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Passes true so the callback finishes the pull animation on both success and failure.
        getHistory(true);

    }

    /**
     * Pulling up sends no request; the list changes only through getHistory.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
